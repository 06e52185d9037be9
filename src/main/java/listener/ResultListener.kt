package listener

/**
 * setLoading reports progress state; onResult delivers the outcome as a string.
 */
interface ResultListener {
    fun onResult(result: String)
    fun setLoading(loading:Boolean)
}
