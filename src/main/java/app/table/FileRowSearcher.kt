/*
 * Filters file rows by keyword. A keyword that contains Chinese is matched against each row's raw
 * cell text, and any other keyword against a pinyin form of that text; both comparisons ignore
 * case. The pinyin form is computed once and cached on the row itself, so a call also mutates the
 * rows in the input list.
 */
package app.table

import android.text.TextUtils
import com.norlavik.android.app.provider.model.FileRowData
import app.util.PinyinUtils

object FileRowSearcher {
    /**
     * 按关键字过滤行：关键字含中文时匹配原文，否则匹配拼音。
     */
    fun filterFileRows(keyWord: String?, list: ArrayList<FileRowData>): ArrayList<FileRowData> {
        val returns = ArrayList<FileRowData>()
        // A null or empty keyword returns a new list holding every row in its original order.
        if (TextUtils.isEmpty(keyWord)) {
            for (fileRowData in list) {
                returns.add(fileRowData)
            }
        } else {
            val isChinese = PinyinUtils.containsChinese(keyWord!!)
            for (fileRowData in list) {
                // Rows with empty text get an empty pinyin form, and pinyin is computed only when
                // it is not already cached.
                if (TextUtils.isEmpty(fileRowData.allCellsStringValue)) {
                    fileRowData.allCellsStringValuePinyin = ""
                } else if (TextUtils.isEmpty(fileRowData.allCellsStringValuePinyin)) {
                    fileRowData.allCellsStringValuePinyin =
                        PinyinUtils.formatPinyinPositions(fileRowData.allCellsStringValue)
                }
                // For example, keyword "zh" has no Chinese and is matched against the pinyin
                // string, while a Chinese keyword is matched against the original text.
                if (isChinese) {
                    if (!TextUtils.isEmpty(fileRowData.allCellsStringValue) &&
                        fileRowData.allCellsStringValue.contains(keyWord, true)
                    ) {
                        returns.add(fileRowData)
                    }
                } else {
                    if (!TextUtils.isEmpty(fileRowData.allCellsStringValuePinyin) &&
                        fileRowData.allCellsStringValuePinyin.contains(keyWord, true)
                    ) {
                        returns.add(fileRowData)
                    }
                }
            }
        }
        return returns
    }
}
