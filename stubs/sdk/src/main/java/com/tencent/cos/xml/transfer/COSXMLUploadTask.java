// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml) for local runs and tests.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * One file being uploaded on its own thread. The outcome goes to the result listener once, even
 * when the listener is set after the upload ended; after cancel nothing more is reported.
 */
public class COSXMLUploadTask {
    private final CosXmlService service;
    private final String bucket;
    private final String cosPath;
    private final String srcPath;
    private final CosXmlRequest request;

    private CosXmlResultListener resultListener;
    private volatile CosXmlProgressListener progressListener;
    private boolean finished;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private volatile boolean cancelled;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.srcPath = srcPath;
        this.request = new CosXmlRequest(bucket, cosPath) {
        };
    }

    void start() {
        Thread thread = new Thread(this::upload, "cos-upload " + cosPath);
        thread.setDaemon(true);
        thread.start();
    }

    private void upload() {
        CosXmlResult uploaded = null;
        CosXmlClientException client = null;
        CosXmlServiceException server = null;
        try {
            // The whole file always goes up in one PUT, whatever its size. The real transfer
            // manager switches to a multipart upload (init, parts, complete) once the file is
            // above its slice threshold.
            uploaded = service.putObject(bucket, cosPath, srcPath, (complete, target) -> {
                CosXmlProgressListener listener = progressListener;
                if (listener != null && !cancelled) {
                    listener.onProgress(complete, target);
                }
            });
        } catch (CosXmlClientException e) {
            client = e;
        } catch (CosXmlServiceException e) {
            server = e;
        }
        CosXmlResultListener listener;
        synchronized (this) {
            finished = true;
            result = uploaded;
            clientException = client;
            serviceException = server;
            listener = resultListener;
        }
        report(listener);
    }

    private void report(CosXmlResultListener listener) {
        if (listener == null || cancelled) {
            return;
        }
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean ended;
        synchronized (this) {
            resultListener = listener;
            ended = finished;
        }
        if (ended) {
            report(listener);
        }
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void cancel() {
        cancelled = true;
    }
}
