package app.cell

// Display states of a cell's content area.
enum class UserContentMode {
    /**
     * The user cell selects only five of these modes; see bindState.
     */
    CONTENT_INPUT,
    CONTENT_INPUT_DISABLE,
    CONTENT_INPUT_DISABLE_ARROW,
    PLACEHOLDER_INPUT,
    PLACEHOLDER_INPUT_DISABLE,
    PLACEHOLDER_INPUT_DISABLE_ARROW,
    PLACEHOLDER_ONLY,
    CONTENT_ONLY,
    CONTENT_EDIT_ADD,
    CONTENT_EDIT,
    ADD_ONLY,
    CONTENT_ARROW,
    PLACEHOLDER_ARROW
}

/** The cell holders name these content states CellEditMode. */
typealias CellEditMode = UserContentMode
