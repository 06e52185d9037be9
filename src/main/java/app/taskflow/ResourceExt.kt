package app.taskflow

import app.navigation.Resource

/** Wraps a fetched value as a SUCCESS Resource. */
fun <T> T.toSuccess(): Resource<T> = Resource.success(this)

/** A thrown exception as an ERROR Resource. */
fun <T> Throwable.toErrorResult(): Resource<T> = Resource.error(this)

/** An error code (a server code or a string resource) as an ERROR Resource. */
fun <T> Int.toErrorResult(): Resource<T> = Resource.errorCode(this)
