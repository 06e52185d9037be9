/*
 * Every public function here ends in close, which closes a non-null Closeable and drops any
 * Exception thrown while closing, so callers need no try block around it.
 */
package ioutil

import java.io.Closeable

/** Closes streams and readers, ignoring a failure to close. */
object IoUtils {
    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) = close(closeable)

    @JvmStatic
    fun closeInputStream(closeable: Closeable?) = close(closeable)

    @JvmStatic
    fun closeOutputStream(closeable: Closeable?) = close(closeable)
}
