package listener

/**
 * onTaskAction: approve passes true, reject or submit false; onResult delivers the outcome as a string.
 */
interface ResultListener {
    fun onResult(result: String)
    fun onTaskAction(approved: Boolean)
}
