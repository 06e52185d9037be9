package workspace

/**
 * What the workspace-creation host offers the fragments it stacks: the confirm button's state and
 * the root layout of its header buttons.
 */
interface WorkspaceCallback {

    fun setConfirmEnabled(enabled: Boolean)

    fun resetButtons()
}
