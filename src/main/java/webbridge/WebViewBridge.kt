package webbridge

import app.bridge.BridgeHandler

/**
 * The bridge between a page's script and the app. The page queues its calls and signals with a
 * "yy://" address; the web view client hands those addresses here.
 */
interface WebViewBridge {
    fun registerHandler(handlerName: String, handler: BridgeHandler?)

    /** The page signalled queued calls: ask it for the queue. */
    fun flushMessageQueue()

    /** The page answered with its queue ("yy://return/_fetchQueue/<messages>"). */
    fun handleReturnData(url: String)

    /** A page finished loading: give it the script side of the bridge. */
    fun onPageFinished()
}
