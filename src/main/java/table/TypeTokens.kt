/*
 * Declares Gson TypeToken subclasses whose generic supertype keeps the full list type despite
 * erasure, so Gson can deserialize JSON arrays into List<Map<String, Any>> or List<TableRow>. A
 * caller passes an instance's type, for example MapListTypeToken().type, to Gson.
 */
package table

import com.norlavik.android.app.provider.model.TableRow
import com.google.gson.reflect.TypeToken

/**
 * 类型转换相关常量
 */
object TypeTokens {

    /**
     * Map<String, Any> 列表的类型 Token
     */
    class MapListTypeToken : TypeToken<List<Map<String, Any>>>()
    class MapListTypeToken2 : TypeToken<List<Map<String, Any>>>()
    class MapListTypeToken3 : TypeToken<List<Map<String, Any>>>()
    class MapListTypeToken4 : TypeToken<List<Map<String, Any>>>()
    /**
     * The only token here whose element type is TableRow rather than a map.
     */
    class TableRowListTypeToken : TypeToken<List<TableRow>>()
    class MapListTypeToken5 : TypeToken<List<Map<String, Any>>>()
    class MapListTypeToken6 : TypeToken<List<Map<String, Any>>>()

    class MapListTypeToken7 : TypeToken<List<Map<String, Any>>>()

    class MapListTypeToken8 : TypeToken<List<Map<String, Any>>>()
}
