/*
 * Turns characters above code 0x80 into toneless lowercase pinyin through pinyin4j, treating every
 * such character as Chinese. formatPinyinPositions first records the positions of those
 * characters. It then rebuilds the string with each one swapped for its pinyin through
 * charToPinyin. Failures are logged and fall back to the input.
 */
package app.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

object PinyinUtils {
    private val pinyinFormat: HanyuPinyinOutputFormat
    /**
     * The shared format is set once, so every lookup returns lowercase syllables without tone
     * marks or numbers.
     */
    init {
        pinyinFormat = HanyuPinyinOutputFormat()
        pinyinFormat.caseType = HanyuPinyinCaseType.LOWERCASE
        pinyinFormat.toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    fun charToPinyin(c: Char): String {
        // Only the first reading of a character is used. Any exception from the lookup is logged
        // and the character itself is returned.
        if(c.toInt()>0x80){
            try {
                return PinyinHelper.toHanyuPinyinStringArray(c,pinyinFormat)[0]
            } catch (e :Exception){
                Logger.d("PinyinUtils", e);
            }
        }
        return c.toString()
    }

    fun containsChinese(keyword:String):Boolean{
        // Stops at the first match; an empty keyword returns false.
        for(it in keyword.toCharArray()){
            if(isChineseChar(it)){
                return true
            }
        }
        return false
    }
    fun isChineseChar(c:Char):Boolean{
        // The test is only a code above 0x80, so a character such as é also counts as Chinese.
        if(c.toInt()>0x80){
            return true
        }
        return false
    }
    /**
     * 将原始字符串中的中文字符替换成拼音
     * 不含中文或出错时返回原字符串
     */
    fun formatPinyinPositions(origin:String):String{
        try {
            var mWords = StringBuilder("")
            var containsChineseChars = false
            // Builds a dash-separated list of matching indices, so "a中b文" gives "1-3".
            for (i in origin.indices){
                if (origin[i].toInt() > 0x80) {
                    containsChineseChars = true
                    if (mWords.isEmpty()){
                        mWords.append(String.format("%d",i))
                    } else {
                        mWords.append(String.format("-%d",i))
                    }
                }
            }
            // Text without such characters is returned unchanged, skipping the rebuild.
            if(!containsChineseChars){
                return origin
            }

            var dstWords: MutableList<String> = arrayListOf()
            //分开存入数组，为方便替换
            for (i in origin.indices) {
                dstWords.add(origin.substring(i, i + 1))
            }
            if (mWords.isNotEmpty()) {
                if (mWords.contains("-")) {
                    val splits = mWords.split("-")
                    for (s in splits) {
                        s.toInt().let {
                            val pinyin = charToPinyin(origin.substring(it,it+1)[0])
                            if (pinyin.isNotEmpty()&&pinyin.length>0) {
                                val first = pinyin.substring(0, 1)
                            }
                            if(it<dstWords.size){
                                dstWords[it] = pinyin
                            }
                        }
                    }
                } else {
                    // With no dash there is exactly one index to replace.
                    val i = mWords.toString().toInt()
                    val pinyin = charToPinyin(origin.substring(i,i+1)[0])
                    if (pinyin.isNotEmpty()&&pinyin.length>0) {
                        val first = pinyin.substring(0, 1)
                    }
                    if(i<dstWords.size){
                        dstWords[i] = pinyin
                    }
                }
                var builder = StringBuilder("")
                for (word in dstWords) {
                    builder.append(word)
                }
                return builder.toString()
            }
        } catch (e: Exception) {
            Logger.d("PinyinUtils", e);
        }
        return origin
    }
}
