package app.bridge

/**
 * A native handler that a web page calls by name through the web view's bridge; the data is what
 * the page sent, the responder answers it.
 */
interface BridgeHandler {
    fun handle(data: String?, responder: BridgeResponder?)
}
