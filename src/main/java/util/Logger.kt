package util

import android.util.Log

/**
 * The app's log: a tag and a message or a Throwable, written to the Android log at the level that
 * the method names.
 */
object Logger {
    private fun text(message: Any?): String =
        if (message is Throwable) Log.getStackTraceString(message) else message.toString()

    @JvmStatic
    fun d(tag: String, message: Any?) {
        Log.d(tag, text(message))
    }

    @JvmStatic
    fun debug(tag: String, message: Any?) = d(tag, message)

    @JvmStatic
    fun log(tag: String, message: Any?) = d(tag, message)

    @JvmStatic
    fun i(tag: String, message: Any?) {
        Log.i(tag, text(message))
    }

    @JvmStatic
    fun info(tag: String, message: Any?) = i(tag, message)

    @JvmStatic
    fun e(tag: String, message: Any?) {
        Log.e(tag, text(message))
    }

    @JvmStatic
    fun error(tag: String, message: Any?) = e(tag, message)

    @JvmStatic
    fun logError(tag: String, message: Any?) = e(tag, message)

    @JvmStatic
    fun logException(tag: String, e: Throwable) = e(tag, e)
}
