/*
 * Four upload stages, declared in order from Pending to Finished.
 */
package com.norlavik.android.app.provider.model

enum class UploadStatus {
    Pending, Uploading, UpdateData, Finished
}
