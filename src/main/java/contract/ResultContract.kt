package contract

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(
        context: Context,
        input: I
    ): ResultBox<O>? {
        return null
    }

    /**
     * The box lets a null O count as a real synchronous result, distinct from returning no box.
     */
    class ResultBox<T>(val value: T)
}
