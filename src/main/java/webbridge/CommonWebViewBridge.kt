/*
 * Runs one round trip per page signal. flushMessageQueue makes the page run _fetchQueue, and the
 * page navigates to RETURN_DATA with its encoded queue. handleReturnData then calls each message's
 * handler by name, and a responder answers through dispatchMessage into the page's
 * _handleMessageFromNative. onPageFinished must run first on each page, since its script defines
 * that page-side object.
 */
package webbridge

import app.bridge.BridgeHandler
import app.bridge.BridgeResponder
import com.norlavik.android.app.base.jsbridge.Message
import util.Logger
import java.net.URLDecoder

/**
 * The app's side of the page bridge: runs the page's queued calls through the handler registered
 * under each call's name, and sends each answer back to the page's callback.
 */
class CommonWebViewBridge(private val loader: JsLoader) : WebViewBridge {

    private val messageHandlers = HashMap<String, BridgeHandler>()

    override fun registerHandler(handlerName: String, handler: BridgeHandler?) {
        // One handler per name: registering again replaces it, null removes it.
        if (handler == null) messageHandlers.remove(handlerName) else messageHandlers[handlerName] = handler
    }

    override fun flushMessageQueue() {
        loader.loadJs("javascript:WebViewJavascriptBridge._fetchQueue();")
    }

    override fun handleReturnData(url: String) {
        // Reverses the page's encodeURIComponent of the JSON queue.
        val data = URLDecoder.decode(url.removePrefix(RETURN_DATA), "UTF-8")
        val messages = Message.parseList(data) ?: return
        for (message in messages) {
            val callbackId = message.callbackId
            // Only a message with a callbackId gets a responder; without one the handler gets null
            // and nothing goes back.
            val responder = if (callbackId == null) null else object : BridgeResponder {
                override fun respond(data: String?) {
                    val response = Message()
                    response.responseId = callbackId
                    response.responseData = data
                    dispatchMessage(response)
                }
            }
            val handler = messageHandlers[message.handlerName]
            if (handler == null) {
                Logger.d(TAG, "no handler for ${message.handlerName}")
                // Still answers with null so the page's waiting callback runs and is deleted.
                responder?.respond(null)
            } else {
                handler.handle(message.data, responder)
            }
        }
    }

    private fun dispatchMessage(message: Message) {
        // Backslashes first, then quotes, so the JSON fits a single-quoted script string: it's
        // becomes it\'s. The other order would double the quote's new backslash.
        val json = message.toJSON().replace("\\", "\\\\").replace("'", "\\'")
        loader.loadJs("javascript:WebViewJavascriptBridge._handleMessageFromNative('$json');")
    }

    override fun onPageFinished() {
        // The script returns early if the bridge already exists, so injecting again keeps the
        // page's queue and callbacks.
        loader.loadJs("javascript:$BRIDGE_JS")
    }

    companion object {
        const val TAG = "WebViewBridge"
        const val SCHEME = "yy://"
        /**
         * Must match the address _fetchQueue builds in BRIDGE_JS.
         */
        const val RETURN_DATA = "yy://return/_fetchQueue/"

        /** The page's side: callHandler(name, data, callback) queues a call and signals the app. */
        private const val BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;" +
            "var q=[],cbs={},n=0,f=document.createElement('iframe');f.style.display='none';" +
            "document.documentElement.appendChild(f);window.WebViewJavascriptBridge={" +
            "callHandler:function(h,d,cb){var m={handlerName:h,data:d};if(cb){var id='cb_'+(++n)+'_'+Date.now();" +
            "cbs[id]=cb;m.callbackId=id;}q.push(m);f.src='yy://__QUEUE_MESSAGE__/';}," +
            "_fetchQueue:function(){var s=JSON.stringify(q);q=[];f.src='yy://return/_fetchQueue/'+encodeURIComponent(s);}," +
            "_handleMessageFromNative:function(j){var m=JSON.parse(j);var cb=cbs[m.responseId];" +
            "if(cb){delete cbs[m.responseId];cb(m.responseData);}}};" +
            "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();"
    }
}
