/*
 * Callback contract exposing an OkHttp Interceptor and a hook for failure messages.
 */
package download.callback

import okhttp3.Interceptor

interface ResultCallback {
    val response: Interceptor

    fun onFailure(msg: String)
}
