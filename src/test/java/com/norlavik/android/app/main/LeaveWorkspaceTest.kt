/*
 * Tests the workspace rows on the account-deletion screen, reached through the main screen, the
 * user's page and user info. ownAndJoin prepares a user who owns "Home" and is an editor in
 * another user's "Shared" through an approved access request. tapAndConfirm finds a row by its
 * name, checks that only the fitting button shows, taps it and confirms the dialog. The tests
 * compare the names on screen with the server's list and with WorkspaceCenter's last viewed
 * workspace. They also check that a refused request keeps both rows and shows the unauthorized
 * tip.
 */
package com.norlavik.android.app.main

import account.UserCenter
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.api.AuthorizeApi
import app.filehome.FileHomeFragment
import com.norlavik.android.app.login.UserInfoActivity
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.workspace.GetWorkSpacesListQuery
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.android.app.sharing.Sharer
import com.norlavik.android.app.ui.activity.MineActivity
import com.norlavik.android.app.ui.activity.UnregisterAccountActivity
import com.norlavik.androidapp.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import table.ApolloClientHolder

/** Deleting an owned workspace and quitting a joined one, from the rows of the account's workspaces. */
@RunWith(RobolectricTestRunner::class)
class LeaveWorkspaceTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    private val driver = AppDriver()

    @After
    fun signOut() {
        AppDriver.closeAll()
        UserCenter.instance.logout()
    }

    /** Signs in, joins the workspace "Shared" of another user (an approved access request) and owns "Home". */
    private fun ownAndJoin(phone: String): String {
        val owner = Sharer("owner")
        // ws and table are the other user's workspace and table, which the access request names.
        val (ws, table) = owner.workspaceWithTable()
        val me = Accounts.signIn(phone)
        // The request is sent as the signed-in user; then the owner's session approves it, and the
        // user's session is restored before "Home" is created so this user owns it.
        val request = runBlocking { AuthorizeApi.initiateAccessRequest(ws, table, "EDITOR", "please").data!! }
        owner.use()
        runBlocking { AuthorizeApi.processAccessRequest(request, ws, table, true, "EDITOR") }
        me.use()
        // The returned id of "Home" is what the tests compare with WorkspaceCenter's last viewed
        // workspace.
        return Accounts.createWorkspace("Home")
    }

    /** From the start: main screen, the user's page, user info, then the account's workspaces. */
    private fun workspacesScreen(): UnregisterAccountActivity {
        val main = driver.launch() as MainActivity
        Accounts.waitFor { main.supportFragmentManager.fragments.filterIsInstance<FileHomeFragment>().firstOrNull()?.view }
            .findViewById<View>(com.norlavik.android.app.base.R.id.title_bar_avatar)!!.performClick()
        (driver.follow() as MineActivity).binding.userSettings.performClick()
        (driver.follow() as UserInfoActivity).mBinding.unregisterButton.performClick()
        return driver.follow() as UnregisterAccountActivity
    }

    private fun rows(screen: UnregisterAccountActivity): RecyclerView =
        screen.mBinding.contentView.also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }

    private fun names(screen: UnregisterAccountActivity) = (0 until rows(screen).adapter!!.itemCount)
        .map { rows(screen).findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.leading_name)?.text?.toString() }
        .filterNotNull()

    /** Taps a row's button (delete or quit) and confirms the dialog it opens. */
    private fun tapAndConfirm(screen: UnregisterAccountActivity, name: String, button: Int, dialogTag: String) {
        // first throws if no row shows the name, which fails the test.
        val row = (0 until rows(screen).adapter!!.itemCount).map { rows(screen).findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.leading_name)?.text?.toString() == name }
        assertEquals(View.VISIBLE, row.findViewById<View>(button)!!.visibility) // the owner deletes, a member quits
        // The other button must be gone: delete_button when quitting, quit_button otherwise.
        assertEquals(View.GONE, row.findViewById<View>(if (button == R.id.quit_button) R.id.delete_button else R.id.quit_button)!!.visibility)
        row.findViewById<View>(button)!!.performClick()
        AppDriver.idle()
        (screen.supportFragmentManager.findFragmentByTag(dialogTag) as DialogFragment).requireView().findViewById<View>(R.id.home_confirm)!!.performClick()
    }

    /**
     * Reads the workspace names from the server through the app's GraphQL client, apart from what
     * the screen shows.
     */
    private fun serverWorkspaces() = runBlocking { ApolloClientHolder.client.query(GetWorkSpacesListQuery()).await().data!!.workspaces.map { it!!.name } }

    @Test
    fun deletingTheCurrentWorkspaceRemovesItAndMovesToAnother() {
        Accounts.signIn("13800000961")
        val alpha = Accounts.createWorkspace("Alpha")
        val beta = Accounts.createWorkspace("Beta")
        val screen = workspacesScreen()
        Accounts.waitFor { names(screen) == listOf("Alpha", "Beta") }
        // Alpha must be the current workspace before it is deleted, so the test covers deleting
        // the current one.
        Accounts.waitFor { WorkspaceCenter.INSTANCE.accurateWorkspaceId == alpha }
        tapAndConfirm(screen, "Alpha", R.id.delete_button, "tag_delete_workspace_dialog")
        Accounts.waitFor { names(screen) == listOf("Beta") }
        assertEquals(listOf("Beta"), serverWorkspaces())
        // After deletion the last viewed workspace stored locally is Beta's id.
        assertEquals(beta, WorkspaceCenter.INSTANCE.findLocalLastViewWorkspace())
    }

    @Test
    fun quittingAJoinedWorkspaceTakesTheUserOutOfIt() {
        val home = ownAndJoin("13800000962")
        val screen = workspacesScreen()
        Accounts.waitFor { names(screen) == listOf("Home", "Shared") }
        tapAndConfirm(screen, "Shared", R.id.quit_button, "tag_quit_workspace_dialog")
        Accounts.waitFor { names(screen) == listOf("Home") }
        assertEquals(listOf("Home"), serverWorkspaces())
        // After quitting, the last viewed workspace is the owned "Home".
        assertEquals(home, WorkspaceCenter.INSTANCE.findLocalLastViewWorkspace())
    }

    @Test
    fun whenTheServerRefusesBothRowsStayAndTheReasonShows() {
        val phone = "13800000963"
        ownAndJoin(phone)
        val screen = workspacesScreen()
        Accounts.waitFor { names(screen) == listOf("Home", "Shared") }
        Accounts.deleteElsewhere(phone) // the account is deleted on another device: the server refuses this session from now on
        val tip = screen.mBinding.messageLayout.messageText
        for ((name, button, tag) in listOf(Triple("Home", R.id.delete_button, "tag_delete_workspace_dialog"), Triple("Shared", R.id.quit_button, "tag_quit_workspace_dialog"))) {
            // The tip is cleared before each tap, so waiting for non-empty text catches this tap's
            // message and not the one before.
            tip.text = ""
            tapAndConfirm(screen, name, button, tag)
            Accounts.waitFor { tip.text.toString().takeIf { it.isNotEmpty() } }
            assertEquals(screen.getString(R.string.error_unauthorized), tip.text.toString())
            // Neither row is removed when the server refuses.
            assertEquals(listOf("Home", "Shared"), names(screen))
        }
    }
}
