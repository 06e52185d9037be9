package node

/** A record screen told by its detail page that the record's title or a cell changed. */
interface TupleChangedListener {
    fun onTitleChanged(title: String)

    fun onCellChanged() {}

    fun onColumnScroll(dx: Int) {}
}
