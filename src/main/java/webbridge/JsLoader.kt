package webbridge

/** Whatever runs script in the page: the web view (a "javascript:" address). */
interface JsLoader {
    fun loadJs(js: String)
}
