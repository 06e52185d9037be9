// Stand-in for the Tencent Cloud COS XML SDK (com.tencent.cos.xml) for local runs and tests.
package com.tencent.qcloud.core.auth;

/**
 * Supplies the temporary keys that sign COS requests. The stand-in service does not sign, so it
 * asks nothing of the provider.
 */
public interface QCloudCredentialProvider {
}
