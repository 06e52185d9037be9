package download.callback

import bf.t_2

interface ResultCallback {
    val response: t_2

    fun onFailure(msg: String)
}
