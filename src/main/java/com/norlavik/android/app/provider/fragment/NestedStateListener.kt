package com.norlavik.android.app.provider.fragment

/**
 * A host (parent fragment or activity) told how a nested page's load went: loading, done (with
 * the loaded data, or without), failed (with a message resource, or without: 0, no message).
 */
interface NestedStateListener<T> {
    fun onLoading() {}
    fun onSuccess() = onSuccess(null)
    fun onSuccess(data: T?)
    fun onContentShown() {}
    fun onFailure() = onFailure(0)
    fun onFailure(code: Int)
}
