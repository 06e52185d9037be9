/*
 * Searches the current workspace's nodes for a keyword on the IO dispatcher and records where each
 * result matches. search chooses a DAO query by whether the keyword contains Chinese.
 * filterEntities then parses each entity's fileNameSpell and writes match ranges into
 * fitRangeArray, using toSegmentRange for full-spelling hits and escapeRegex to make the keyword
 * literal. Each posted result carries the keyword it answers.
 */
package app.filelist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.database.DatabaseProvider
import app.util.Logger
import app.util.PinyinUtils
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class SearchViewModel(application: Application) : AndroidViewModel(application) {

    //分割子母索引，不是拼音字
    private val SEPARATOR_HEADER = "\u222E\u222E\u222E"

    //分割多音字与拼音
    private val NAME_SEPARATOR_HEADER = "\u222B"

    /**
     * Each emission pairs the keyword as typed, not lowercased, with the entities it matched; an
     * empty list stands for both no hits and a failed query.
     */
    val results = MutableLiveData<Pair<String, List<NodeEntity>>>()

    fun search(keywordStr: String) {

        viewModelScope.launch(Dispatchers.IO) {

            // An empty keyword posts nothing, so observers keep the previous results.
            if (keywordStr.isNotEmpty()) {
                val keyword = keywordStr.lowercase(Locale.ROOT)
                try {
                    // Without Chinese characters the keyword is matched against spellings and
                    // highlighted by initials or full spelling; with them, it is matched by name
                    // directly.
                    if (!PinyinUtils.containsChinese(keyword)) {
                        val entityList = DatabaseProvider.getDatabase().nodeDao()
                            .searchByFileNameSpell(workspaceId = WorkspaceCenter.INSTANCE.getCurWorkspaceId(), name = keyword)
                        // filterEntities mutates the entities in place and runs before postValue,
                        // so observers receive them with their ranges already set; its return
                        // value is the same list.
                        filterEntities(entityList, keyword, false)
                        results.postValue(Pair(keywordStr, entityList))
                    } else {
                        val entityList = DatabaseProvider.getDatabase().nodeDao()
                            .searchNonViewByName(workspaceId = WorkspaceCenter.INSTANCE.getCurWorkspaceId(), name = keyword)
                        filterEntities(entityList, keyword, true)
                        results.postValue(Pair(keywordStr, entityList))
                    }
                } catch (e: Exception) {
                    // Any exception, including a non-numeric character index in fileNameSpell,
                    // lands here and yields an empty list for this keyword.
                    results.postValue(Pair(keywordStr, arrayListOf()))
                    Logger.d("SearchListViewModel", e)
                }
            }
        }
    }

    /**
     * 匹配得到范围数组，原串，字符数组从0开始
     * nameSingleArray、fitRangeArray组成匹配的名字   fitRangeArray存数组下标
     * nameSingleArray存放当前名称切割出得文本单元（这里的文本单元可能是字或拼音字母）
     */
    private fun filterEntities(
        list: List<NodeEntity>,
        str: String,
        isShowSpell: Boolean
    ): List<NodeEntity> {
        val keyword = str
        if (keyword.isEmpty()) return list
        var spellList: List<String>
        for (item in list) {//分割名称
            val spellStr = item.fileNameSpell
            // fileNameSpell is expected to hold four parts joined by SEPARATOR_HEADER: segments,
            // initials, full spelling and character indexes. Entries not in that shape keep
            // whatever their fields held before.
            if (spellStr.contains(SEPARATOR_HEADER)) {

                spellList = spellStr.split(SEPARATOR_HEADER)
                if (spellList.size == 4) {//命名规范

                    var nameStr = spellList.firstOrNull() ?: ""

                    if (nameStr.contains(NAME_SEPARATOR_HEADER)) {
                        item.nameSingleArray = ArrayList(nameStr.split(NAME_SEPARATOR_HEADER))
                    } else {
                        item.nameSingleArray = ArrayList()
                        item.nameSingleArray.add(nameStr)
                    }

                    item.nameHeaderString = spellList[1]
                    item.nameFullString = spellList[2]
                    nameStr = spellList.lastOrNull() ?: ""

                    if (nameStr.contains("-")) {
                        item.nameChineseIndex = ArrayList(nameStr.split("-"))
                    } else {
                        item.nameChineseIndex = ArrayList()
                        item.nameChineseIndex.add(nameStr)
                    }
                }
            }
        }

        // 关键字转义后不区分大小写匹配
        val p: Pattern = Pattern.compile(escapeRegex(keyword), Pattern.CASE_INSENSITIVE)
        if (isShowSpell) {
            // 含中文，直接匹配名称
            var matcher: Matcher?
            val localList = ArrayList<IntRange>()
            var idx: IntRange
            for (item in list) {

                localList.clear()
                matcher = p.matcher(item.name)
                while (matcher.find()) {
                    // Ranges hold the matcher end, which is exclusive, as last; a match of "ab" in
                    // "xab" gives 1..3.
                    idx = IntRange(matcher.start(), matcher.end())
                    localList.add(idx)
                }
                item.fitRangeArray = ArrayList(localList)
            }
        } else {
            // 不含中文，匹配首字母或全拼
            var matcher: Matcher?
            val localList = ArrayList<IntRange>()
            for (item in list) {
                localList.clear()
                val nameHeaderString = item.nameHeaderString
                val nameFullString = item.nameFullString
                // In an initials match, each matched initial position is looked up in
                // nameChineseIndex to get the character in the name. E.g. initials "zs", indexes
                // ["0","1"] and keyword "s" match at 1, giving range 1..2.
                if (nameHeaderString.contains(keyword)) {
                    matcher = p.matcher(nameHeaderString)
                    while (matcher.find()) {
                        val offset = matcher.start()
                        for (i in 0 until matcher.end() - matcher.start()) {
                            // Positions past the end of nameChineseIndex are skipped rather than
                            // throwing.
                            if (offset + i < item.nameChineseIndex.size) {
                                val parseInt = item.nameChineseIndex[offset + i].toInt()
                                localList.add(IntRange(parseInt, parseInt + 1))
                            }
                        }
                    }
                    item.fitRangeArray = ArrayList(localList)
                } else {//匹配全拼，未命中则匹配名称
                    // Full-spelling hits are converted to segment ranges by toSegmentRange, so
                    // ranges here index nameSingleArray, not characters of name.
                    matcher = p.matcher(nameFullString)
                    while (matcher.find()) {
                        localList.add(
                            toSegmentRange(
                                item,
                                range = IntRange(matcher.start(), matcher.end())
                            )
                        )
                    }

                    // Only when the full spelling gives nothing is the raw name searched, and its
                    // ranges are character offsets.
                    if (localList.isEmpty()) {
                        matcher = p.matcher(item.name)
                        while (matcher.find()) {
                            localList.add(IntRange(matcher.start(), matcher.end()))
                        }
                    }
                    item.fitRangeArray = ArrayList(localList)
                }
            }
        }
        return list
    }

    /**
     * 全拼情况，将命中原FullPinYin下标的索引范围转换成SingleArray中的索引范围，便于展示
     * 命中范围:包含关系
     */
    fun toSegmentRange(
        item: NodeEntity,
        range: IntRange
    ): IntRange {
        // Walks the segments summing their lengths. first counts segments that end at or before
        // the match start, and last counts segments up to and including the one that reaches the
        // match end. E.g. segments ["zhang","san"] and range 5..8: after "zhang" the sum 5 makes
        // first 1 and last 1; after "san" the sum 8 reaches the end, so the result is 1..2. Range
        // 0..5 gives 0..1.
        var first = 0
        var last = 0
        var i = 0
        val iterator: Iterator<String> = item.nameSingleArray.iterator()
        val headIndex = range.first
        val tailIndex = range.last
        while (iterator.hasNext()) {
            i += iterator.next().length
            if (i <= headIndex) {
                first++
            }
            if (i >= tailIndex) {
                last += 1
                break
            } else {
                last++
            }
        }
        return IntRange(first, last)
    }

    /**
     * Escapes backslash first so the backslashes inserted for later characters are not doubled;
     * e.g. "a.b" becomes a\.b. The full-width question mark is escaped too.
     */
    fun escapeRegex(str: String): String {
        var str = str
        if (str.contains("\\")) {
            str = str.replace("\\", "\\\\")
        }
        if (str.contains("$")) {
            str = str.replace("$", "\\$")
        }
        if (str.contains("^")) {
            str = str.replace("^", "\\^")
        }
        if (str.contains("*")) {
            str = str.replace("*", "\\*")
        }
        if (str.contains("(")) {
            str = str.replace("(", "\\(")
        }
        if (str.contains(")")) {
            str = str.replace(")", "\\)")
        }
        if (str.contains("-")) {
            str = str.replace("-", "\\-")
        }
        if (str.contains("=")) {
            str = str.replace("=", "\\=")
        }
        if (str.contains("+")) {
            str = str.replace("+", "\\+")
        }
        if (str.contains("[")) {
            str = str.replace("[", "\\[")
        }
        if (str.contains("{")) {
            str = str.replace("{", "\\{")
        }
        if (str.contains("]")) {
            str = str.replace("]", "\\]")
        }
        if (str.contains("}")) {
            str = str.replace("}", "\\}")
        }
        if (str.contains("|")) {
            str = str.replace("|", "\\|")
        }
        if (str.contains(".")) {
            str = str.replace(".", "\\.")
        }
        if (str.contains("?")) {
            str = str.replace("?", "\\?")
        }
        if (str.contains("？")) {
            str = str.replace("？", "\\？")
        }
        return str
    }

    companion object
}
