/*
 * Fixed identifiers of the four built-in system filters.
 */
package app.table

object SystemFilters {
    val systemFilters = arrayListOf(
        "_.system.all",
        "_.system.done",
        "_.system.todo",
        "_.system.initiated",
    )
}
