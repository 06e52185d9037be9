package socketio

import io.socket.client.IO
import io.socket.client.SocketOptionBuilder

/**
 * Builds realtime connections on the Socket.IO client library (io.socket): options as the app
 * sets them, and one [SocketConnection] per url.
 */
object SocketIOFactory {

    class Options private constructor() {

        class Builder {
            private val builder = SocketOptionBuilder.builder()
            private val headers = LinkedHashMap<String, List<String>>()

            fun setSecure(secure: Boolean) = apply { builder.setSecure(secure) }

            fun setReconnection(reconnection: Boolean) = apply { builder.setReconnection(reconnection) }

            fun setTransports(transports: Array<String>) = apply { builder.setTransports(transports) }

            @Deprecated("Use setHeaders")
            fun setExtraHeaders(extraHeaders: Map<String, List<String>>) = apply { headers.putAll(extraHeaders) }

            /** One value a header; replaces what setExtraHeaders set for the same name. */
            fun setHeaders(values: Map<String, String>) = apply {
                values.forEach { (name, value) -> headers[name] = listOf(value) }
            }

            fun build(): IO.Options = builder.setExtraHeaders(LinkedHashMap(headers)).build()
        }

        companion object {
            fun builder() = Builder()
        }
    }

    fun create(url: String, options: IO.Options): SocketConnection = SocketConnection(IO.socket(url, options))
}
