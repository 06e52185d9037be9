package app.upload

import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import com.tencent.qcloud.core.auth.QCloudCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

/**
 * Signs the COS service's requests with the temporary keys of the upload token in
 * [UploadTokenCache]. The keys are read at each request, so a refreshed token is used at once.
 */
class UploadConfigFactory : QCloudCredentialProvider {
    override fun getCredentials(): QCloudCredentials = SessionQCloudCredentials(
        UploadTokenCache.tmpSecretId,
        UploadTokenCache.tmpSecretKey,
        UploadTokenCache.securityToken,
        UploadTokenCache.expiredTime.toLongOrNull() ?: 0
    )
}
