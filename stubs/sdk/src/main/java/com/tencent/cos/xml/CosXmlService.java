// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml) for local runs and tests.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.AbortMultiUploadRequest;
import com.tencent.cos.xml.model.object.CompleteMultiUploadRequest;
import com.tencent.cos.xml.model.object.InitMultipartUploadRequest;
import com.tencent.cos.xml.model.object.InitMultipartUploadResult;
import com.tencent.cos.xml.model.object.UploadPartRequest;
import com.tencent.cos.xml.model.object.UploadPartResult;
import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Object storage over plain HTTP in the COS/S3 XML protocol, unsigned: each request carries the
 * provider's secret id (q-ak of the Authorization header) and, for temporary keys, their session
 * token (x-cos-security-token). The bucket must be given as the URL of the bucket (e.g.
 * "http://127.0.0.1:8080/bucket"); an object's URL is that plus its path. Any other bucket fails
 * with a client exception and nothing is sent.
 */
public class CosXmlService {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "cos-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private static final Pattern CODE = Pattern.compile("<Code>([^<]*)</Code>");
    private static final Pattern UPLOAD_ID = Pattern.compile("<UploadId>([^<]*)</UploadId>");

    /**
     * The config is kept but never read, so its region and HTTPS setting do not change the address
     * here. The real SDK builds each request's host from the bucket name and the configured
     * region, and picks the scheme from the HTTPS setting.
     */
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config,
            QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public void initMultipartUploadAsync(final InitMultipartUploadRequest request,
            CosXmlResultListener listener) {
        runAsync(request, listener, () -> {
            InitMultipartUploadResult result = new InitMultipartUploadResult();
            send("POST", objectUrl(request.bucket, request.cosPath, "uploads"), null, 0, 0, null,
                    null, result);
            Matcher matcher = UPLOAD_ID.matcher(result.body);
            result.initMultipartUpload = new InitiateMultipartUpload();
            result.initMultipartUpload.uploadId = matcher.find() ? matcher.group(1) : "";
            return result;
        });
    }

    public void uploadPartAsync(final UploadPartRequest request, CosXmlResultListener listener) {
        runAsync(request, listener, () -> {
            File file = new File(request.srcPath);
            long length = Math.max(0, Math.min(request.size, file.length() - request.offset));
            UploadPartResult result = new UploadPartResult();
            send("PUT", objectUrl(request.bucket, request.cosPath, "partNumber=" + request.partNumber
                    + "&uploadId=" + encode(request.uploadId)), file, request.offset, length, null,
                    request.getProgressListener(), result);
            return result;
        });
    }

    public void completeMultiUploadAsync(final CompleteMultiUploadRequest request,
            CosXmlResultListener listener) {
        runAsync(request, listener, () -> {
            StringBuilder xml = new StringBuilder("<CompleteMultipartUpload>");
            for (Map.Entry<Integer, String> part :
                    new TreeMap<>(request.partNumberAndETag).entrySet()) {
                xml.append("<Part><PartNumber>").append(part.getKey())
                        .append("</PartNumber><ETag>").append(part.getValue())
                        .append("</ETag></Part>");
            }
            xml.append("</CompleteMultipartUpload>");
            CosXmlResult result = new CosXmlResult();
            send("POST", objectUrl(request.bucket, request.cosPath,
                    "uploadId=" + encode(request.uploadId)), null, 0, 0,
                    xml.toString().getBytes(StandardCharsets.UTF_8), null, result);
            return result;
        });
    }

    public void abortMultiUploadAsync(final AbortMultiUploadRequest request,
            CosXmlResultListener listener) {
        runAsync(request, listener, () -> {
            CosXmlResult result = new CosXmlResult();
            send("DELETE", objectUrl(request.bucket, request.cosPath,
                    "uploadId=" + encode(request.uploadId)), null, 0, 0, null, null, result);
            return result;
        });
    }

    /** Sends the whole file in one PUT and waits for the answer. */
    public CosXmlResult putObject(String bucket, String cosPath, String srcPath,
            CosXmlProgressListener progressListener)
            throws CosXmlClientException, CosXmlServiceException {
        File file = new File(srcPath);
        if (!file.isFile()) {
            throw new CosXmlClientException("No such file: " + srcPath, null);
        }
        CosXmlResult result = new CosXmlResult();
        send("PUT", objectUrl(bucket, cosPath, null), file, 0, file.length(), null,
                progressListener, result);
        return result;
    }

    private interface Call {
        CosXmlResult call() throws CosXmlClientException, CosXmlServiceException;
    }

    private static void runAsync(CosXmlRequest request, CosXmlResultListener listener, Call call) {
        EXECUTOR.execute(() -> {
            CosXmlResult result;
            try {
                result = call.call();
            } catch (CosXmlClientException e) {
                listener.onFail(request, e, null);
                return;
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
                return;
            }
            listener.onSuccess(request, result);
        });
    }

    private static String objectUrl(String bucket, String cosPath, String query)
            throws CosXmlClientException {
        if (bucket == null || !(bucket.startsWith("http://") || bucket.startsWith("https://"))) {
            throw new CosXmlClientException(
                    "The stand-in only uploads to a bucket given as an http(s) URL: " + bucket, null);
        }
        String base = bucket.endsWith("/") ? bucket.substring(0, bucket.length() - 1) : bucket;
        String key = cosPath.startsWith("/") ? cosPath : "/" + cosPath;
        return base + key + (query == null ? "" : "?" + query);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends bytes [offset, offset + length) of the file, or the given body, or nothing, and fills
     * in the result. A status other than 2xx becomes a service exception carrying the body's
     * &lt;Code&gt;.
     */
    private void send(String method, String url, File file, long offset, long length,
            byte[] body, CosXmlProgressListener progress, CosXmlResult result)
            throws CosXmlClientException, CosXmlServiceException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            QCloudCredentials credentials = credentialProvider.getCredentials();
            // Only the secret id goes into the header; no signature is computed. The real SDK
            // signs each request with HMAC-SHA1 over the method, path and headers using the secret
            // key, and sends that as q-signature together with the key time and header and
            // parameter lists.
            connection.setRequestProperty("Authorization", "q-sign-algorithm=sha1&q-ak=" + credentials.getSecretId());
            if (credentials instanceof SessionQCloudCredentials) {
                connection.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
            }
            if (file != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(length);
                try (RandomAccessFile in = new RandomAccessFile(file, "r");
                        OutputStream out = connection.getOutputStream()) {
                    in.seek(offset);
                    byte[] buffer = new byte[64 * 1024];
                    long sent = 0;
                    while (sent < length) {
                        int read = in.read(buffer, 0, (int) Math.min(buffer.length, length - sent));
                        if (read < 0) {
                            throw new IOException("File ended early: " + file);
                        }
                        out.write(buffer, 0, read);
                        sent += read;
                        if (progress != null) {
                            progress.onProgress(sent, length);
                        }
                    }
                }
            } else if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/xml");
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            result.httpCode = status;
            result.eTag = connection.getHeaderField("ETag");
            result.body = in == null ? "" : readAll(in);
            if (status < 200 || status > 299) {
                Matcher matcher = CODE.matcher(result.body);
                throw new CosXmlServiceException(status,
                        matcher.find() ? matcher.group(1) : String.valueOf(status),
                        method + " " + url + " answered " + status);
            }
        } catch (IOException e) {
            throw new CosXmlClientException(method + " " + url + " failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
