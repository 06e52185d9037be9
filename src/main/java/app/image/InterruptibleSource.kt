/*
 * Wraps an okio Source so that cancelling a coroutine interrupts the thread that built the
 * wrapper. An atomic state machine coordinates the cancelling thread with that thread. A cancel
 * that arrives while the state is interruptible interrupts at once. One that arrives while
 * uninterruptible is only recorded as pending, and it is delivered on the next setReading call.
 * The interrupt flag is cleared again by complete(), or by setReading once the state is
 * interrupted. Only the building thread is ever interrupted, so it is the one that must read and
 * call complete().
 */
package app.image

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CancellableContinuation

import okio.Buffer
import okio.ForwardingSource
import okio.Source

@PublishedApi
internal class InterruptibleSource(
    continuation: CancellableContinuation<*>,
    delegate: Source,
) : ForwardingSource(delegate), (Throwable?) -> Unit {

    private val state = AtomicInteger(STATE_UNINTERRUPTIBLE)
    private val thread: Thread = Thread.currentThread()

    init {
        // This is registered while the state is still uninterruptible. If the continuation is
        // already cancelled, the handler runs here at once, records a pending interrupt, and the
        // loop below breaks without losing it, so the first read delivers it.
        continuation.invokeOnCancellation(this)
        while (true) {
            val current = state.get()
            when (current) {
                STATE_UNINTERRUPTIBLE -> if (state.compareAndSet(current, STATE_INTERRUPTIBLE)) {
                    break
                }
                STATE_PENDING_INTERRUPT, STATE_INTERRUPTING, STATE_INTERRUPTED -> break
                else -> illegalState(current)
            }
        }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            setReading(false)
            return super.read(sink, byteCount)
        } finally {
            setReading(true)
        }
    }

    fun complete() {
        while (true) {
            when (val current = state.get()) {
                STATE_INTERRUPTIBLE, STATE_PENDING_INTERRUPT -> if (state.compareAndSet(current, STATE_COMPLETED)) {
                    return
                }
                // Another thread has claimed the interrupt but not yet sent it. Spinning until it
                // lands lets the flag be cleared below instead of arriving after return.
                STATE_INTERRUPTING -> continue
                STATE_INTERRUPTED -> {
                    // Clears this thread's interrupt flag so it does not carry over into whatever
                    // the thread runs next.
                    Thread.interrupted()
                    return
                }
                else -> illegalState(current)
            }
        }
    }

    fun illegalState(state: Int): Nothing = throw IllegalStateException("Illegal state: $state")

    override operator fun invoke(e: Throwable?) = cancel(e)

    fun cancel(e: Throwable?) {
        while (true) {
            when (val current = state.get()) {
                STATE_INTERRUPTIBLE -> if (state.compareAndSet(current, STATE_INTERRUPTING)) {
                    // The state passes through INTERRUPTING so that complete() and setReading can
                    // wait for interrupt() to finish before clearing the flag.
                    thread.interrupt()
                    state.set(STATE_INTERRUPTED)
                    return
                }
                // The interrupt is deferred until the state becomes interruptible again.
                STATE_UNINTERRUPTIBLE -> if (state.compareAndSet(current, STATE_PENDING_INTERRUPT)) {
                    return
                }
                STATE_COMPLETED, STATE_PENDING_INTERRUPT, STATE_INTERRUPTING, STATE_INTERRUPTED -> return
                else -> illegalState(current)
            }
        }
    }

    fun setReading(reading: Boolean) {
        while (true) {
            when (val current = state.get()) {
                // Once complete() has set COMPLETED, this falls through to illegalState, so a read
                // after completion throws IllegalStateException.
                STATE_INTERRUPTIBLE, STATE_UNINTERRUPTIBLE -> if (state.compareAndSet(current, if (reading) STATE_INTERRUPTIBLE else STATE_UNINTERRUPTIBLE)) {
                    return
                }
                STATE_PENDING_INTERRUPT -> if (state.compareAndSet(current, STATE_INTERRUPTING)) {
                    thread.interrupt()
                    state.set(STATE_INTERRUPTED)
                    return
                }
                STATE_INTERRUPTING -> continue
                STATE_INTERRUPTED -> {
                    Thread.interrupted()
                    return
                }
                else -> illegalState(current)
            }
        }
    }

    companion object {
        private const val STATE_INTERRUPTIBLE = 0
        private const val STATE_UNINTERRUPTIBLE = 1
        private const val STATE_COMPLETED = 2
        private const val STATE_PENDING_INTERRUPT = 3
        private const val STATE_INTERRUPTING = 4
        private const val STATE_INTERRUPTED = 5
    }
}
