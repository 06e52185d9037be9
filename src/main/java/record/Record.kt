/*
 * Holds one cache record: a key, a mutable field map and an optional mutation id, with a builder
 * for copies. mergeFrom overwrites differing fields in place and returns each one as "key.field".
 * It passes each change to bumpVersion and then takes the other record's mutation id.
 */
package record

import com.apollographql.apollo.cache.normalized.internal.RecordWeigher
import java.util.UUID

class Record(
    val key: String,
    val fields: MutableMap<String, Any>,
    @Volatile var mutationId: UUID?,
) {
    @Synchronized
    fun bumpVersion(newValue: Any?, oldValue: Any?) {
        if (version != -1) {
            version += RecordWeigher.byteChange(newValue, oldValue)
        }
    }

    fun getField(name: String): Any? = fields[name]

    fun hasField(name: String): Boolean = fields.containsKey(name)

    @Deprecated(
        message = "Use property instead",
        replaceWith = ReplaceWith("key")
    )
    val legacyKey: String
        get() = key

    class Builder(
        val key: String,
        fields: Map<String, Any>,
        private var mutationId: UUID?,
    ) {
        private val fields: MutableMap<String, Any> = fields.toMutableMap()

        fun putField(name: String, value: Any): Builder = apply { fields[name] = value }

        fun setMutationId(id: UUID?): Builder = apply {
            mutationId = id
        }

        fun build(): Record = Record(key, fields, mutationId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(key: String): Builder = Builder(key, mutableMapOf(), mutationId = null)
    }

    fun toBuilder(): Builder = Builder(key, fields, mutationId)


    /**
     * Starts at -1, which bumpVersion treats as untracked. Only after a caller sets another value
     * do merges add RecordWeigher.byteChange to it.
     */
    var version: Int = -1

    /**
     * 合并 [other] 中与本地不同的字段，返回发生变化的字段路径。
     */
    fun mergeFrom(other: Record): Set<String> {
        val changed = mutableSetOf<String>()
        for ((k, value) in other.fields) {
            val prior = fields[k]
            // A field counts as changed if it is missing or unequal. For example, record "A" with
            // {x=1} merging {x=1, y=2} returns {"A.y"}.
            if (k !in fields || prior != value) {
                fields[k] = value
                changed.add("$key.$k")
                bumpVersion(value, prior)
            }
        }
        mutationId = other.mutationId
        return changed
    }

    override fun toString(): String {
        return "Record(key='$key', fields=$fields, mutationId=$mutationId)"
    }
}
