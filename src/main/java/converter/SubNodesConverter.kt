package converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores NodeEntity.subNodes (child ids) in the space_node table as JSON text, and reads it back.
 */
class SubNodesConverter {
    private val gson = Gson()

    fun serialize(value: MutableList<String>?): String = gson.toJson(value ?: mutableListOf<String>())

    fun deserialize(value: String?): MutableList<String> {
        if (value.isNullOrEmpty()) return mutableListOf()
        return gson.fromJson(value, object : TypeToken<MutableList<String>>() {}.type) ?: mutableListOf()
    }
}
