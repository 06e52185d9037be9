package app.taskflow

import com.norlavik.android.app.provider.model.BaseCellItem

internal class ColumnValueAscComparator(
    private val columnValueMap: HashMap<String, Any>,
) : Comparator<BaseCellItem> {

    /**
     * A missing or non-Double value sorts before any Double value; equal values return 0.
     */
    override fun compare(o1: BaseCellItem?, o2: BaseCellItem?): Int {
        val leftValue = columnValueMap[o1?.columnID] as? Double
        val rightValue = columnValueMap[o2?.columnID] as? Double
        if (leftValue == null) return if (rightValue == null) 0 else -1
        if (rightValue == null) return 1
        return leftValue.compareTo(rightValue)
    }
}
