/*
 * Maps each enum constant to a Socket.IO event name, then sends, subscribes or unsubscribes
 * through the socket held by SocketClient. Emitter names are defined only for joinRoom and
 * leaveRoom, and listener names only for joinedRoom, event and leftRoom.
 */
package com.norlavik.android.app.provider.eventcenter

import org.json.JSONObject
import app.socket.SocketClient
import util.Logger

/**
 * SOCKET.IO的事件 统一使用此枚举定义
 **/
enum class SocketEvent {

    joinRoom, joinedRoom, leaveRoom, leftRoom, event;

    private fun getEmitterName(): String {
        return when (this) {
            joinRoom -> joinRoom.name
            leaveRoom -> leaveRoom.name
            else -> ""
        }
    }

    private fun getListenerName(): String {
        return when (this) {
            joinedRoom -> joinedRoom.name
            event -> event.name
            leftRoom -> leftRoom.name
            else -> ""
        }
    }

    // 发射事件
    fun emit(params: JSONObject) {
        Logger.d("Socket.IO", "emit (${getEmitterName()}) (${params})")
        // When getSocket returns null nothing is sent, but the log line above is still written.
        SocketClient.instance.getSocket()?.emit(getEmitterName(), params)
    }

    // 监听事件
    fun listen(completion: (Array<Any>) -> Unit) {
        // Each call adds another handler under the listener name; off uses that same name.
        SocketClient.instance.getSocket()?.on(getListenerName()) { args ->
            completion(args)
        }
    }

    // 关闭事件监听
    fun off() {
        SocketClient.instance.getSocket()?.off(getListenerName())
    }
}
