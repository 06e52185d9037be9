// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml) for local runs and tests.
package com.tencent.qcloud.core.auth;

/**
 * Temporary keys: a secret id and key with the session token they were issued under. The stand-in
 * service sends the id and the token and does not sign, so the key and the expiry are not kept.
 */
public class SessionQCloudCredentials implements QCloudCredentials {
    private final String secretId;
    private final String token;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long expiredTime) {
        this.secretId = secretId;
        this.token = token;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    public String getToken() {
        return token;
    }
}
