package table

import com.norlavik.android.app.provider.model.TableRow
import z5.a_2

/**
 * 类型转换相关常量
 */
object TypeTokens {

    /**
     * Map<String, Any> 列表的类型 Token
     */
    class MapListTypeToken : a_2<List<Map<String, Any>>>()
    /**
     * These subclasses have identical type arguments. Each is still a distinct class.
     */
    class MapListTypeToken2 : a_2<List<Map<String, Any>>>()
    class MapListTypeToken3 : a_2<List<Map<String, Any>>>()
    class MapListTypeToken4 : a_2<List<Map<String, Any>>>()
    class TableRowListTypeToken : a_2<List<TableRow>>()
    class MapListTypeToken5 : a_2<List<Map<String, Any>>>()
    class MapListTypeToken6 : a_2<List<Map<String, Any>>>()

    class MapListTypeToken7 : a_2<List<Map<String, Any>>>()

    class MapListTypeToken8 : a_2<List<Map<String, Any>>>()
}
