/*
 * Holds one lazily created, process-wide executor with a fixed pool of two threads, each named
 * after the class. Callers hand runnables to execute().
 */
package app.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CommonExecutor private constructor() {

    companion object {

        private fun newThread(r: Runnable): Thread {
            return Thread(r).apply {
                name = CommonExecutor::class.java.simpleName
            }
        }

        @Volatile
        private var instance: CommonExecutor? = null

        val instanced: CommonExecutor
            get() {
                // The volatile field lets this unlocked check see a finished instance, and the
                // second check inside the lock stops two threads from each creating one.
                if (instance == null) {
                    synchronized(CommonExecutor::class.java) {
                        if (instance == null) {
                            instance = CommonExecutor()
                        }
                    }
                }
                return instance!!
            }
    }

    var executor: ExecutorService? = Executors.newFixedThreadPool(2) { newThread(it) }

    fun execute(runnable: Runnable) {
        // Throws NullPointerException if executor has been set to null.
        executor!!.execute(runnable)
    }

}
