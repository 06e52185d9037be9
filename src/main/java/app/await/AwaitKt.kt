/*
 * Suspends the coroutine until the Apollo call delivers a response or a failure, then resumes it
 * once with that result. Cancelling the waiting coroutine cancels the call.
 */
package app.await

import com.apollographql.apollo.exception.ApolloException

import com.apollographql.apollo.ApolloCall

import com.apollographql.apollo.api.Response

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> awaitResult(call: ApolloCall<T>) = suspendCancellableCoroutine<Response<T>> { continuation ->
    continuation.invokeOnCancellation {
        call.cancel()
    }

    call.enqueue(object : ApolloCall.Callback<T>() {
        // Only the first callback resumes the continuation and any later onResponse or onFailure
        // is dropped, because resuming a continuation twice throws.
        private val called = AtomicBoolean(false)

        override fun onFailure(e: ApolloException) {
            if (!called.getAndSet(true)) {
                continuation.resumeWithException(e)
            }
        }

        override fun onResponse(response: Response<T>) {
            if (!called.getAndSet(true)) {
                continuation.resume(response)
            }
        }
    })
}

/** The same wait, for callers that write call.awaitResult(). */
@JvmName("awaitCallResult")
suspend fun <T> ApolloCall<T>.awaitResult(): Response<T> = awaitResult(this)
