// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml) for local runs and tests.
package com.tencent.qcloud.core.auth;

/** Supplies the temporary keys that COS requests carry. */
public interface QCloudCredentialProvider {
    QCloudCredentials getCredentials();
}
