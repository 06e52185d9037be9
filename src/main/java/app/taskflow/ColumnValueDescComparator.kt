package app.taskflow

import com.norlavik.android.app.provider.model.BaseCellItem

internal class ColumnValueDescComparator(
    private val columnValueMap: HashMap<String, Any>,
) : Comparator<BaseCellItem> {

    /**
     * A missing or non-Double value returns -1; otherwise 2.0 vs 3.0 gives 1.
     */
    override fun compare(o1: BaseCellItem?, o2: BaseCellItem?): Int {
        val leftValue = columnValueMap[o1?.columnID] as? Double ?: return -1
        val rightValue = columnValueMap[o2?.columnID] as? Double ?: return -1
        return if (rightValue - leftValue < 0) -1 else 1
    }
}
