/*
 * Thin wrapper over the shared SocketClient instance: connects only when it is not already online,
 * and exposes release and a logged close.
 */
package com.norlavik.android.app.provider.workspace

import app.socket.SocketClient
import util.Logger

object SocketConnector {

    const val TAG = "SocketConnector"

    fun checkAndStartSocketIO() {
        if (SocketClient.instance.isOnline()) return
        SocketClient.instance.connect()
    }

    fun release() {
        SocketClient.instance.release()
    }

    fun stop() {
        SocketClient.instance.closeSocket()
        Logger.info(TAG, "stop event")
    }
}
