package app.bridge

/** Sends a native handler's answer back to the web page that called it. */
interface BridgeResponder {
    fun respond(data: String?)
}
