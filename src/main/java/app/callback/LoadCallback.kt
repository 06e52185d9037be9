/*
 * Reports load progress, success data or a failure code.
 */
package app.callback

interface LoadCallback<T> {

    fun  onSuccess(data: T? = null)

    fun onFailure(code: Int = 0)

    fun onLoading(loading: Boolean = false)
}
