/*
 * A read-only lookup over header name-value pairs; keys must match exactly, and EMPTY holds none.
 */
package settings

class Headers private constructor(
    @JvmField val values: Map<String, String>
) {

    fun contains(name: String) = name in values

    operator fun get(key: String): String? = values[key]

    companion object {
        @JvmField
        val EMPTY = Headers(emptyMap())
    }
}
