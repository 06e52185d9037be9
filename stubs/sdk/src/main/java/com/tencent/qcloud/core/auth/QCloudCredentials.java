// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml) for local runs and tests.
package com.tencent.qcloud.core.auth;

/** Keys that identify the caller to COS. */
public interface QCloudCredentials {
    String getSecretId();
}
