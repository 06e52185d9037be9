/*
 * Adapts the callback-style ResultListener to a suspended coroutine: onSuccess resumes it with the
 * data, and onError makes the suspended call throw the throwable.
 */
package app.datacenter

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationListener<T>(private val continuation: Continuation<T>) : ResultListener<T> {
    override fun onSuccess(data: T) {
        continuation.resume(data)
    }

    override fun onError(throwable: Throwable) {
        continuation.resumeWithException(throwable)
    }
}
