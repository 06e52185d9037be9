package app.upload

import app.api.TupleApi
import com.norlavik.android.app.graphql.file.UploadTokenV2Query

/**
 * The temporary upload keys (uploadTokenV2) that the file uploads sign with; filled by
 * [TupleApi.fetchUploadToken], emptied by [reset] when the keys are refused.
 */
object UploadTokenCache {

    var region: String = ""
    var bucket: String = ""
    var tmpSecretId: String = ""
    var tmpSecretKey: String = ""
    var securityToken: String = ""
    var expiredTime: String = ""
    var keyTime: String = ""

    interface UploadListener {
        fun onSuccess()
        fun onFailure()
    }

    fun parseToken(body: UploadTokenV2Query.Body) {
        region = body.region
        bucket = body.bucket
        tmpSecretId = body.tmpSecretId
        tmpSecretKey = body.tmpSecretKey
        securityToken = body.securityToken
        expiredTime = body.expiredTime
        keyTime = body.keyTime
    }

    fun reset() {
        parseToken(UploadTokenV2Query.Body("", "", "", "", "", "", ""))
    }

    fun fetchToken(listener: UploadListener) {
        TupleApi.fetchUploadToken(listener)
    }
}
