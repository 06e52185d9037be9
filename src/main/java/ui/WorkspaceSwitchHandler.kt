package ui

import app.socket.SocketEventHandler

/**
 * Work done by the main screen once the user has picked another workspace.
 */
object WorkspaceSwitchHandler {

    /**
     * The socket leaves the old workspace's rooms and forgets the user room, so the next join
     * records the rooms of the new workspace.
     */
    fun onWorkspaceSelected() {
        SocketEventHandler.reset()
    }
}
