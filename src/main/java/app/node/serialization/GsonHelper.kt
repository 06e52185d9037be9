/*
 * Wraps one Gson in a single instance that is created lazily under synchronization; instance,
 * lazyInstance, getInstance and getLazyInstance all return that same object. toJson and both
 * fromJson forms pass straight through to that Gson.
 */
package app.node.serialization

import com.google.gson.Gson
import java.lang.reflect.Type

/** The one Gson the app reads and writes its stored and sent JSON with. */
class GsonHelper private constructor() {
    val gson: Gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    fun <T> fromJson(json: String?, cls: Class<T>): T = gson.fromJson(json, cls)

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    companion object {
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GsonHelper() }

        @get:JvmName("instanceValue")
        val instance: GsonHelper
            get() = holder

        @get:JvmName("lazyInstanceValue")
        val lazyInstance: GsonHelper
            get() = holder

        @JvmStatic
        fun getInstance(): GsonHelper = holder

        @JvmStatic
        fun getLazyInstance(): GsonHelper = holder
    }
}
