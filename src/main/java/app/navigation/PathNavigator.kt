/*
 * Implemented by WebNavigator's callers to open a tuple path (workspace, node, row) or a table
 * path (workspace, node) parsed from a URL.
 */
package app.navigation

interface PathNavigator {

    fun navigateToTuple(
        rawUrl: String,
        workspaceId: String,
        nodeId: String,
        rowId: String,
        arguments: Map<String, Any?>?,
        callback: NavigationCallback?
    )

    fun navigateToTable(
        rawUrl: String,
        workspaceId: String,
        nodeId: String,
        arguments: Map<String, Any?>?,
        callback: NavigationCallback?
    )
}
