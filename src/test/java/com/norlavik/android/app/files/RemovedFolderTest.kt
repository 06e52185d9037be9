/*
 * Signs in, creates a folder named Projects through the web app, hosts the file home in a bare
 * FragmentActivity, and waits for both the tree row and the socket connection. One test opens the
 * folder and deletes it on the web. It expects a removal dialog whose confirm closes the folder
 * view while the tree tab stays attached. The other test deletes the folder without opening it and
 * expects the row to leave the tree. The token and fragment fields are set by the shared setup and
 * read by the tests after it.
 */
package com.norlavik.android.app.files

import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import app.dialog.FolderRemovedDialogFragment
import app.file.AllFileListFragment
import app.file.FileListContainerFragment
import app.file.FolderDetailFragment
import app.filehome.FileHomeFragment
import app.socket.SocketClient
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.norlavik.android.app.files.Steps.waitUntil

/** A folder the user has open is removed on the web: the server pushes it and the app says so. */
@RunWith(RobolectricTestRunner::class)
class RemovedFolderTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * Set during setup so the tests can make later web changes as the same user.
     */
    private lateinit var token: String

    private lateinit var home: FileHomeFragment
    private lateinit var all: AllFileListFragment

    /** The tree's drawn row of the folder "Projects". */
    private fun projects(): View? = all.mBinding.recyclerView.takeIf { it.isShown }?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.file_name)!!.text.toString() == "Projects" } }

    /** Signs in, makes a folder on the web and opens the file home; gives the folder's id. */
    private fun fileHomeWithAFolder(phone: String): String {
        val (token, ws) = Steps.signInWithWorkspace(phone)
        this.token = token
        // mutate gives the id the server answers for the new folder, which the tests use later to
        // delete it.
        val folder = WebApp.mutate(token, "createFolder(createFolderInput: {workspaceId: \"$ws\", name: \"Projects\"})")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        home = FileHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val container = home.childFragmentManager.findFragmentById(R.id.file_home_fragment_container) as FileListContainerFragment
        all = container.childFragmentManager.fragments.filterIsInstance<AllFileListFragment>().single()
        // projects() gives null while the list is hidden or the row is not drawn, so the wait
        // simply keeps polling.
        waitUntil("all files draws the folder") { projects() != null }
        // The tests expect the deletion to arrive as a socket push, so setup waits for the
        // connection first.
        waitUntil("the socket is connected") { SocketClient.instance.isConnected() }
        Thread.sleep(500) // the workspace room is joined once connected
        return folder
    }

    @Test
    fun anOpenFolderRemovedOnTheWebIsReportedAndClosed() {
        val folder = fileHomeWithAFolder("13800000721")
        projects()!!.performClick()
        waitUntil("the folder opens") { home.childFragmentManager.fragments.any { it is FolderDetailFragment } }

        WebApp.mutate(token, "deleteFolder(deleteFolderInput: {folderId: \"$folder\"})")
        val detail = home.childFragmentManager.fragments.filterIsInstance<FolderDetailFragment>().single()
        var dialog: FolderRemovedDialogFragment? = null
        waitUntil("the removal is reported") {
            // Re-read every round, because the dialog is added only when the push arrives; the
            // cast to a nullable type gives null while no fragment has the tag.
            dialog = detail.childFragmentManager.findFragmentByTag("tag_folder_removed_dialog") as FolderRemovedDialogFragment?
            dialog?.isResumed == true
        }
        dialog!!.mBinding.dialogConfirm.performClick()
        waitUntil("the folder closes") { home.childFragmentManager.fragments.none { it is FolderDetailFragment } }
        // Closing the folder must leave the tree tab attached.
        assertTrue(all.isAdded)
    }

    @Test
    fun aFolderRemovedOnTheWebWhileNotOpenLeavesTheTree() {
        val folder = fileHomeWithAFolder("13800000722")
        WebApp.mutate(token, "deleteFolder(deleteFolderInput: {folderId: \"$folder\"})")
        // With nothing open, the push should just drop the row from the drawn tree.
        waitUntil("the folder leaves the drawn tree") { projects() == null }
    }
}
