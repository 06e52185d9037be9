package app.taskflow

import com.norlavik.android.app.provider.model.BaseCellItem

internal class ColumnValueDescComparator(
    private val columnValueMap: HashMap<String, Any>,
) : Comparator<BaseCellItem> {

    /**
     * A missing or non-Double value sorts before any Double value; otherwise 2.0 vs 3.0 gives 1.
     */
    override fun compare(o1: BaseCellItem?, o2: BaseCellItem?): Int {
        val leftValue = columnValueMap[o1?.columnID] as? Double
        val rightValue = columnValueMap[o2?.columnID] as? Double
        if (leftValue == null) return if (rightValue == null) 0 else -1
        if (rightValue == null) return 1
        return rightValue.compareTo(leftValue)
    }
}
