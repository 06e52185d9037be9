package socketio

import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.emitter.Emitter

/**
 * One Socket.IO connection (a namespace socket of the io.socket client) as the app uses it.
 */
class SocketConnection(private val socket: Socket) {

    private val manager = SocketManager(socket.io())

    fun id(): String? = socket.id()

    fun connected(): Boolean = socket.connected()

    fun manager(): SocketManager = manager

    fun connect() {
        socket.connect()
    }

    fun close() {
        socket.close()
    }

    fun on(event: String, listener: Emitter.Listener): SocketConnection {
        socket.on(event, listener)
        return this
    }

    fun off(event: String): SocketConnection {
        socket.off(event)
        return this
    }

    fun emit(event: String, vararg args: Any): SocketConnection {
        socket.emit(event, *args)
        return this
    }

    /** The connection's manager; open while its engine connection is open. */
    class SocketManager(manager: Manager) {
        @Volatile
        var isOpen = false
            private set

        init {
            manager.on(Manager.EVENT_OPEN) { isOpen = true }
            manager.on(Manager.EVENT_CLOSE) { isOpen = false }
        }
    }
}
