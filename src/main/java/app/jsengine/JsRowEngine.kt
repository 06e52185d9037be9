/*
 * Runs row filtering and row sorting through one shared V8 JavaScript runtime that loads a bundled
 * common-logic script from the app assets. ensureEngine must run first: it creates the runtime,
 * installs a native-backed Intl.Collator stub, evaluates the script, then defines global wrapper
 * functions that forward to the script's exported object. The filter and sort methods convert
 * Kotlin maps and lists into V8 values, call a wrapper, copy the result back and release the
 * handles they created. The async variants run the same work on the application executor and block
 * the caller until it finishes, while string comparisons made by the script call back into
 * compareText.
 */
package app.jsengine

import account.UserCenter
import android.content.Context
import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.utils.V8ObjectUtils
import com.norlavik.android.app.base.BaseApplication
import app.datacenter.CollaboratorCache
import ioutil.IoUtils
import util.Logger
import app.util.PinyinUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.FutureTask

class JsRowEngine {

    /**
     * The single runtime behind every call; filterRow and sortRowIds return false or an empty list
     * while it is still null.
     */
    @Volatile
    private var engine: V8? = null

    /**
     * Selects the workspace whose user map compareText uses to swap ids for nicknames. An empty value
     * turns the swap off.
     */
    @Volatile
    var workspaceId: String = ""

    companion object {
        private const val TAG = "JSTool"

        /**
         * Renames the Java getter of this property so it does not clash with the explicit
         * getInstance() declared below.
         */
        @get:JvmName("instanceValue")
        val instance: JsRowEngine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JsRowEngine() }

        @JvmStatic
        fun getInstance(): JsRowEngine = instance
    }

    /**
     * Runs filterRow on the application executor and blocks in task.get() until it returns; meId
     * defaults to the current user's id, and filterRow returns false when that id is null or
     * empty.
     */
    fun filterRowAsync(rowCells: Map<String, Any>,
                       filter: Map<String, Any>,
                       columns: List<Map<String, Any>>,
                       allUsers: List<Map<String, Any>>,
                       meId: String? = UserCenter.instance.getMyUserId()): Boolean {

        val task = FutureTask {
            return@FutureTask filterRow(rowCells, filter, columns, allUsers, meId)
        }

        BaseApplication.getExecutor().execute(task)

        return task.get()
    }

    /**
     * Creates the runtime on the first call; once engine is set, later calls do nothing.
     */
    fun ensureEngine(context: Context) {
        if (engine == null) {
            Logger.info(TAG, "start init v8 engine")
            initEngine(context)
        }
    }

    private fun registerConsole() {
        // The script's console.log is routed to the native _consoleLog registered on the next
        // line, which is resolved only when log is called.
        engine?.executeScript("var console = { log: function(message) { _consoleLog(message) } }")
        engine?.registerJavaMethod({ v8Object: V8Object, v8Array: V8Array ->
            logConsole(v8Object, v8Array)
        }, "_consoleLog")
    }

    private fun registerDumbTest(){
        // Global wrapper that forwards its five arguments to dumbTest on the object stored under
        // globalThis["@norlavik/common-logic"].
        engine?.executeScript("""function _norlavik_mobile_dumbTest(rowIdStringArray, rowInfo, sort, columns, allUsers) { return globalThis["@norlavik/common-logic"].dumbTest(rowIdStringArray, rowInfo, sort, columns, allUsers);}""".trimIndent())
    }

    private fun registerRowFilter() {
        engine?.executeScript("""function _norlavik_mobile_isRowPassFilter(rowCells, filter, columns, allUsers, meId) { return globalThis["@norlavik/common-logic"].isRowPassFilter(rowCells, filter, columns, allUsers, meId);}""")
    }

    private fun registerCompareLocale() {
        // The callback receives the two arguments of collator.compare(a, b) in v8Array.
        engine?.registerJavaMethod(JavaCallback { v8Object: V8Object, v8Array: V8Array ->
            return@JavaCallback compareLocale(v8Object, v8Array)
        }, "_norlavik_compareLocale")

        // Replaces Intl with a stub whose Collator ignores locale and config, so any compare call
        // on a collator the script builds lands in compareLocale; it runs before the script is
        // evaluated.
        engine?.executeScript("var Intl = { };Intl.Collator = function(locale, config) { };Intl.Collator.prototype.compare = _norlavik_compareLocale")
    }

    private fun registerSortRows() {
        engine?.executeScript("""function _norlavik_mobile_sortRowsByControl(sortRowId, rowInfo, sort, columns, allUsers) { return globalThis["@norlavik/common-logic"].sortRowsByControl(sortRowId, rowInfo, sort, columns, allUsers);}""")
    }

    /**
     * Each map is pushed and its local handle released right away, since the array keeps its own
     * reference; the caller owns the returned array and must release it.
     */
    private fun toV8ArrayOfMaps(list: List<Map<String, Any>>): V8Array {
        val v8Array = V8Array(engine!!)
        list.forEach{
            toV8Object(it).let { v8Object -> v8Array.push(v8Object); v8Object.release() }
        }
        return v8Array
    }

    private fun toV8StringArray(list: List<String>): V8Array {
        val v8Array = V8Array(engine!!)
        list.forEach {
            v8Array.push(it)
        }
        return v8Array
    }

    /**
     * V8ObjectUtils converts nested maps and lists into V8 objects and arrays.
     */
    private fun toV8Object(map: Map<String, Any>): V8Object
    {
        return V8ObjectUtils.toV8Object(engine!!, map)
    }

    private fun initEngine(context: Context) {
        var inputStreamReader: BufferedReader? = null
        try {
            engine = V8.createV8Runtime()

            // Lets code that looks up `global` find the same object as globalThis.
            engine?.executeScript("global = globalThis;")

            registerCompareLocale()

            inputStreamReader = BufferedReader(InputStreamReader(context.assets.open("common-logic.umd.production.min.js")))

            // Evaluating the bundle must come before the wrappers registered below are called,
            // since they read its exported object at call time.
            engine?.executeScript(inputStreamReader.readText())
            Logger.info(TAG, "engine = $engine")

            registerConsole()
            registerRowFilter()
            registerSortRows()
            registerDumbTest()

            Logger.info(TAG, "init v8 engine success")
        } catch (e: Exception) {
            Logger.error(TAG, e)
        } finally {
            IoUtils.close(inputStreamReader)
            Logger.info(TAG, "init v8 engine over latch countDown")
        }
    }

    /**
     * Returns false for an empty meId, a missing runtime or any exception; otherwise the script's
     * verdict.
     */
    private fun filterRow(rowCells: Map<String, Any>, filter: Map<String, Any>, columns: List<Map<String, Any>>, allUsers: List<Map<String, Any>>, meId: String?): Boolean {
        if (meId.isNullOrEmpty()) {
            Logger.info(TAG, "filterValue meId is empty")
            return false
        }
        if (engine == null) {
            Logger.info(TAG, "engine is STILL null")
            return false
        }
        var v8Array: V8Array? = null
        try {
            v8Array = V8Array(engine!!)

            // Push order must match the wrapper's parameters: rowCells, filter, columns, allUsers,
            // meId.
            toV8Object(rowCells).let { v8Array.push(it); it.release() }
            toV8Object(filter).let { v8Array.push(it); it.release() }
            toV8ArrayOfMaps(columns).let { v8Array.push(it); it.release() }
            toV8ArrayOfMaps(allUsers).let { v8Array.push(it); it.release() }
            v8Array.push(meId)

            val filterValue = engine!!.executeBooleanFunction("_norlavik_mobile_isRowPassFilter", v8Array)

            Logger.info(TAG, if (filterValue) "通过" else "不通过")

            return filterValue
        } catch (e: Exception) {
            Logger.error(TAG, e)
        } finally {
            v8Array?.release()
        }
        return false
    }

    /**
     * Returns row ids in the order the script gives back; the list is empty when the runtime is
     * missing, and on an exception it keeps only the ids read before it.
     */
    fun sortRowIds(rowCells: List<Map<String, Any>>,
                   sortRowId: List<String>,
                   viewRows: List<Map<String, Any>>,
                   sort: List<Map<String, Any>>,
                   columns: List<Map<String, Any>>,
                   allUsers: List<Map<String, Any>>): ArrayList<String> {
        val rowIds = ArrayList<String>()
        if (engine == null) {
            Logger.info(TAG, "engine is STILL null")
            return rowIds
        }

        val mapRowCells = HashMap<String, Any>()
        for (row in rowCells) {
            val rID = row["id"]

            // Rows without a string id share the key "", so of two such rows only the later one
            // reaches the script.
            val rRowID = if (rID is String) rID else ""

            // Rows with no cells entry are left out of the map entirely.
            val rCells = row["cells"] ?: continue
            val mapRowCellValues = HashMap<String, Any>()
            mapRowCellValues["id"] = rRowID

            // A cells map holding only one empty string value is sent as an empty map
            if (rCells is MutableMap<*, *>) {
                @Suppress("UNCHECKED_CAST") val mapCells = rCells as MutableMap<Any?, Any?>
                // This clears the caller's own map in place: {"c1": ""} becomes {}, while {"c1":
                // "", "c2": "x"} is kept as is.
                if (mapCells.size == 1) {
                    for (key in mapCells.keys) {
                        val value = mapCells[key]
                        if (value is String && value.isEmpty() )
                        {
                            mapCells.clear()
                        }
                    }
                }
            }

            mapRowCellValues["cells"] = rCells
            mapRowCells[rRowID] = mapRowCellValues
        }

        var v8Array: V8Array? = null
        var jsvalue: V8Array? = null
        try {
            v8Array = V8Array(engine!!)

            // Push order must match the wrapper's parameters: sortRowId, rowInfo, sort, columns,
            // allUsers.
            toV8StringArray(sortRowId).let { v8Array.push(it); it.release() }
            toV8Object(mapRowCells).let { v8Array.push(it); it.release() }
            toV8ArrayOfMaps(sort).let { v8Array.push(it); it.release() }
            toV8ArrayOfMaps(columns).let { v8Array.push(it); it.release() }
            toV8ArrayOfMaps(allUsers).let { v8Array.push(it); it.release() }

            jsvalue = engine!!.executeArrayFunction("_norlavik_mobile_sortRowsByControl", v8Array)
            // Each element is read as a string; a non-string element throws into the catch below.
            val count = jsvalue.length()
            for (index in 0 until count) {
                val jsItem = jsvalue.getString(index)
                rowIds.add(jsItem)
            }

            Logger.info(TAG, "jsvalue $rowIds")

        } catch (e: Exception) {
            Logger.error(TAG, e)
        } finally {
            // Both the argument array and the returned array are released even when the call
            // throws.
            v8Array?.release()
            jsvalue?.release()
        }
        return rowIds
    }


    /**
     * Runs sortRowIds on the application executor and blocks in task.get() until the sorted ids
     * are ready.
     */
    fun sortRowIdsAsync(rowCells: List<Map<String, Any>>,
                        sortRowId: List<String>,
                        viewRows: List<Map<String, Any>>,
                        sort: List<Map<String, Any>>,
                        columns: List<Map<String, Any>>,
                        allUsers: List<Map<String, Any>>): ArrayList<String> {
        val task = FutureTask {
            return@FutureTask sortRowIds(rowCells, sortRowId, viewRows, sort, columns, allUsers)
        }

        BaseApplication.getExecutor().execute(task)

        return task.get()
    }

    private fun logConsole(@Suppress("UNUSED_PARAMETER") v8Object: V8Object, v8Array: V8Array) {
        try {
            // Prints the first argument to standard output instead of Logger; a missing or
            // non-string argument is caught and logged.
            print("console.log: " + v8Array.getString(0))
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Null or empty text sorts first, so ("", "") yields -1 rather than 0; any exception also
     * yields -1.
     */
    private fun compareLocale(@Suppress("UNUSED_PARAMETER") v8Object: V8Object, v8Array: V8Array): Any {
        try {
            val text1 = v8Array.getString(0)
            val text2 = v8Array.getString(1)

            Logger.info(TAG, "compareLocale: text1 = $text1, text2 = $text2")

            if (text1.isNullOrEmpty()) {
                return -1
            }

            if (text2.isNullOrEmpty()) {
                return 1
            }

            return compareText(text1, text2)

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return -1
    }

    /**
     * Returns a negative, zero or positive value, like compareTo. The nickname swap happens only
     * when both texts are keys in the workspace user map.
     */
    fun compareText(contentA: String, contentB: String): Int
    {
        var content1 = contentA
        var content2 = contentB
        // With an empty workspaceId both texts are compared exactly as given.
        if(workspaceId.isNotEmpty()) {
            val userMap = CollaboratorCache.instance.allUserMaps[workspaceId]
            userMap?.let {
                val userA = it[content1]
                val userB = it[content2]
                // An id compared against plain text is left unchanged on both sides, so the swap
                // needs both lookups to hit.
                if( (userA != null) && (userB != null)) {
                    content1 = userA.nickName
                    content2 = userB.nickName
                }
            }
        }

        // After the swap an empty nickname sorts first, again giving -1 when both are empty.
        if (content1.isEmpty()) {
            return -1
        }

        if (content2.isEmpty()) {
            return 1
        }

        Logger.info(TAG, "compareLocale: contentA = $content1, contentB = $content2")

        val hasCNA = PinyinUtils.containsChinese(content1)
        val hasCNB = PinyinUtils.containsChinese(content2)
        // With no Chinese on either side this is a plain case-insensitive compare: "apple" vs
        // "Banana" is negative.
        if (!hasCNA && !hasCNB) {
            return content1.compareTo(content2, true)
        }

        // A text whose first character is not Chinese sorts before one that starts with Chinese
        val firstCA = content1[0]
        val firstCB = content2[0]
        // For example "张三" against "Zoe" returns 1, as judged by PinyinUtils.isChineseChar on the
        // first characters.
        if (PinyinUtils.isChineseChar(firstCA) && !PinyinUtils.isChineseChar(firstCB)) {
            return 1
        }

        if (!PinyinUtils.isChineseChar(firstCA) && PinyinUtils.isChineseChar(firstCB)) {
            return -1
        }

        // Only texts that contain Chinese go through formatPinyinPositions; the other side stays
        // as is.
        if(hasCNA){
            content1 = PinyinUtils.formatPinyinPositions(content1)
        }
        if(hasCNB) {
            content2 = PinyinUtils.formatPinyinPositions(content2)
        }

        Logger.info(TAG, "compareLocale: pinyinA = $content1, pinyinB = $content2")

        // Compare the pinyin forms case-insensitively
        return content1.compareTo(content2, ignoreCase = true)
    }

}
