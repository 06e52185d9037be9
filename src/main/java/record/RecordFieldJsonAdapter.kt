/*
 * Holds only a deprecated static factory that returns a new RecordFieldJsonAdapter instance.
 */
package record

class RecordFieldJsonAdapter {
    companion object {
        @JvmStatic
        @Deprecated(
            message = "Use property instead",
            replaceWith = ReplaceWith("RecordFieldJsonAdapter()")
        )
        fun create(): RecordFieldJsonAdapter = RecordFieldJsonAdapter()
    }
}
