package commit

/**
 * A record screen told of a cell's commit by its detail page: started, finished with the server's
 * answer (null counts as failed), or refused with a string resource id (0: no message).
 */
interface CommitCallback<T> {
    fun onCommitStart()

    fun onCommitFinished(t: T?)

    fun onRequestError(code: Int = 0)
}
