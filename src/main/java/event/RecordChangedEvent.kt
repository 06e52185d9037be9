package event

/**
 * Posted when a record of a table changed (a cell saved, a row added or removed), so every list
 * showing the table reloads: [rowId] names the changed row (empty: the whole table), [columnId]
 * and [data] the changed cell, [refilterAll] asks the list to filter and sort all rows again.
 * Written from its callers (TableListFragment, TupleDetailFragment, the cell holders).
 */
class RecordChangedEvent(
    val workspaceId: String,
    val tableId: String,
    val rowId: String = "",
    val columnId: String? = null,
    val data: Any? = null,
    val reloadViews: Boolean = false,
    val refilterAll: Boolean = false,
    val permission: Boolean = false
)
