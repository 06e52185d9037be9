/*
 * Lists the results and states an upload can report, including size-limit, network and token
 * outcomes.
 */
package com.norlavik.android.app.provider.model

enum class UploadFileStatus {
    SingleFileOverMaxSize, PartFileOverMaxSize, NetworkError, Success, UserCancelled,
    RefreshTokenSuccess, RefreshTokenFailure, Uploading, AccessDeny, Unknown
}
