// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml) for local runs and tests.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlRequest;

/**
 * Sends bytes [offset, offset + size) of the file (fewer at its end) as one part:
 * PUT {object}?partNumber=N&amp;uploadId=ID.
 */
public class UploadPartRequest extends CosXmlRequest {
    public final int partNumber;
    public final String srcPath;
    public final long offset;
    public final long size;
    public final String uploadId;
    private CosXmlProgressListener progressListener;

    public UploadPartRequest(String bucket, String cosPath, int partNumber, String srcPath,
            long offset, long size, String uploadId) {
        super(bucket, cosPath);
        this.partNumber = partNumber;
        this.srcPath = srcPath;
        this.offset = offset;
        this.size = size;
        this.uploadId = uploadId;
    }

    public CosXmlProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
