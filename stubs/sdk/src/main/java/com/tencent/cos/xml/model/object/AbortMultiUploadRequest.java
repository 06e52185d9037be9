// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml) for local runs and tests.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

/** Drops a multipart upload and its parts: DELETE {object}?uploadId=ID. */
public class AbortMultiUploadRequest extends CosXmlRequest {
    public final String uploadId;

    public AbortMultiUploadRequest(String bucket, String cosPath, String uploadId) {
        super(bucket, cosPath);
        this.uploadId = uploadId;
    }
}
