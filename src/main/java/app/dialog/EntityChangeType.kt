/*
 * Names four kinds of entity change as plain enum constants.
 */
package app.dialog

enum class EntityChangeType {
    TaskUpdated,
    DraftCommit,
    ColumnUpdated,
    TupleRemoved
}
