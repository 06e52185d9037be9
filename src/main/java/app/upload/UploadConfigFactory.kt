package app.upload

import com.tencent.qcloud.core.auth.QCloudCredentialProvider

/**
 * Signs the COS service's requests with the temporary keys of the upload token in
 * [UploadTokenCache].
 */
class UploadConfigFactory : QCloudCredentialProvider
