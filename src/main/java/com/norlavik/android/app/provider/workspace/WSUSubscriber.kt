package com.norlavik.android.app.provider.workspace

import app.socket.SocketClient
import util.Logger

object WSUSubscriber {

    const val TAG = "WSUSubscriber"

    fun checkAndStartSocketIO() {
        // Returns early while online, so repeated calls reach connect only when offline.
        if (SocketClient.instance.isOnline()) return
        SocketClient.instance.connect()
    }

    fun startCleanTask() {
        SocketClient.instance.release()
    }

    fun stop() {
        SocketClient.instance.closeSocket()
        Logger.info(TAG, "stop event")
    }
}
