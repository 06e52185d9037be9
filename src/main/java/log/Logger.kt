/*
 * Logging contract taking a priority, tag, optional throwable and extra arguments.
 */
package log

interface Logger {
    fun log(
        priority: Int,
        tag: String,
        message: Throwable?,
        vararg args: Any?
    )
}
