package app.await

import exception.ApolloException

import log.ApolloCallbacks

import response.ApolloResponse

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> awaitResult(call: ApolloCallbacks<T>) = suspendCancellableCoroutine<ApolloResponse<T>> { continuation ->
    continuation.invokeOnCancellation {
        call.cancel()
    }

    // called lets only the first callback resume, since resuming the continuation twice throws
    // IllegalStateException.
    call.enqueue(object : ApolloCallbacks.ApolloCallback<T> {
        private val called = AtomicBoolean(false)

        override fun onFailure(e: ApolloException) {
            if (!called.getAndSet(true)) {
                continuation.resumeWithException(e)
            }
        }

        override fun onResponse(response: ApolloResponse<T>) {
            if (!called.getAndSet(true)) {
                continuation.resume(response)
            }
        }
    })
}
