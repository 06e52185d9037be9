package com.norlavik.android.app.sharing

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.api.AuthorizeApi
import app.api.ShareApi
import app.dialog.AuthorizeDialogFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.ui.activity.TableDetailActivity
import com.norlavik.android.app.files.WebApp
import com.norlavik.android.app.main.WorkspaceListTest
import com.norlavik.android.app.graphql.type.AccessRequestStatus
import com.norlavik.android.app.node.R as NR
import com.norlavik.android.app.notification.R as N
import com.norlavik.android.app.provider.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A member kept from a table asking for access to it and the owner granting or refusing it. */
@RunWith(RobolectricTestRunner::class)
class AccessRequestTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    @After
    fun signOut() {
        AppDriver.closeAll()
        account.UserCenter.instance.logout()
    }

    /** The owner's workspace with its table and a folder "Projects" that members are let into; gives (workspace, folder, table). */
    private fun workspace(owner: Sharer): Triple<String, String, String> {
        val (ws, table) = owner.workspaceWithTable()
        return Triple(ws, WebApp.mutate(owner.token, "createFolder(createFolderInput: {workspaceId: \"$ws\", name: \"Projects\"})"), table)
    }

    /** A member of the workspace (let into its folder) whom the owner, on the web app, keeps from the table. */
    private fun keptMember(owner: Sharer, ws: String, folder: String, table: String, name: String): Sharer {
        val member = Sharer(name)
        val request = runBlocking { AuthorizeApi.initiateAccessRequest(ws, folder, "EDITOR", "") }.data!!
        owner.use()
        runBlocking { AuthorizeApi.processAccessRequest(request, ws, folder, true, "EDITOR") }
        WebApp.mutate(owner.token, "removeNodeMember(nodeId: \"$table\", userId: \"${member.userId}\")")
        return member
    }

    /** As [member] from the start: the main screen (the table is not in its tree), then the table's link, whose screen draws the
     *  access request form; picks the role of the dialog's row [role], gives [reason] and sends the request. */
    private fun askFromTheForm(member: Sharer, ws: String, table: String, role: Int, reason: String) {
        member.use()
        val driver = AppDriver()
        val main = driver.launch() as MainActivity
        Sharer.waitFor { WorkspaceListTest.files(main).takeIf { it == listOf("Projects") } }
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("norlavik://localhost/$ws/$table")).addCategory(Intent.CATEGORY_BROWSABLE)
        driver.start(link.setComponent(ComponentName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)))
        val screen = Sharer.waitFor { driver.follow() as? TableDetailActivity }
        val form = Sharer.waitFor { screen.binding.authorizeView.binding.takeIf { it.authorizeSelect.isShown && it.authorizeSelect.height > 0 } }
        form.authorizeSelect.performClick()
        val dialog = Sharer.waitFor { screen.supportFragmentManager.findFragmentByTag("tag_permissions_dialog") as AuthorizeDialogFragment? }
        val rows = Sharer.drawnRows(4, NR.id.select_text) { dialog.view?.findViewById(NR.id.recycler_view) }
        val name = rows[role].findViewById<TextView>(NR.id.select_text)!!.text
        rows[role].performClick()
        assertEquals(name, form.roleName.text)
        form.authorizeMessage.setText(reason)
        assertEquals(View.GONE, form.root.findViewById<View>(NR.id.hint_view)!!.visibility)
        form.authorizeBtn.performClick()
        // The screen closes a second after "Request sent" shows.
        Sharer.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); screen.takeIf { it.isFinishing } }
    }

    @Test
    fun ownerAnswersTwoRequestsFromTheFormInTheNotificationsTabAndTheViewerOnlyReads() {
        val owner = Sharer("owner")
        val (ws, folder, table) = workspace(owner)
        val viewer = keptMember(owner, ws, folder, table, "viewer")
        val commenter = keptMember(owner, ws, folder, table, "commenter")
        askFromTheForm(viewer, ws, table, 3, "to read")
        askFromTheForm(commenter, ws, table, 2, "to comment")
        owner.use()

        val text = { row: View, id: Int -> row.findViewById<TextView>(id)!! }
        // The two requests for the table (below them, the answered ones for the folder).
        val rows = Sharer.notificationRows(AppDriver(), 2, "Tasks")
        val rowOf = { who: Sharer -> rows.first { text(it, N.id.title).text.startsWith(who.nickName) } }
        assertEquals("${viewer.nickName} requested access to [FILE] Tasks as Viewer", text(rowOf(viewer), N.id.title).text.toString())
        assertEquals("${commenter.nickName} requested access to [FILE] Tasks as Commenter", text(rowOf(commenter), N.id.title).text.toString())
        for (row in rows) for (button in listOf(N.id.permission_approve, N.id.permission_reject))
            assertEquals(View.VISIBLE, row.findViewById<View>(button)!!.visibility)
        rowOf(viewer).findViewById<View>(N.id.permission_approve)!!.performClick()
        rowOf(commenter).findViewById<View>(N.id.permission_reject)!!.performClick()
        // The list reloads and the rows show how each request was answered.
        Sharer.waitFor { rows.takeIf { text(rowOf(viewer), N.id.permission_status).text == "Approved" && text(rowOf(commenter), N.id.permission_status).text == "Rejected" } }
        assertEquals(View.GONE, rowOf(viewer).findViewById<View>(N.id.permission_approve)!!.visibility)

        // Each hears the answer in their own Notifications list, beside the folder's invitation.
        commenter.use()
        assertEquals("Your request for [FILE] Tasks as Commenter was rejected",
            text(Sharer.notificationRows(AppDriver(), 1, "Tasks").single(), N.id.title).text.toString())
        // The viewer opens the table read-only: no adding rows, no sharing, and the server refuses a share.
        viewer.use()
        assertEquals("${owner.nickName} invited you to table [FILE] Tasks",
            text(Sharer.notificationRows(AppDriver(), 1, "Tasks").single(), N.id.title).text.toString())
        val screen = Sharer.openTable(AppDriver(), ws, table)
        assertEquals("Viewer", screen.binding.toolBar.binding.titleBarRole.text.toString())
        assertEquals(View.GONE, screen.binding.actionAdd.visibility)
        assertEquals(View.GONE, screen.binding.toolBar.binding.titleBarShare.visibility)
        assertTrue(runBlocking { ShareApi.shareTable(ws, table) }.isError)
    }

    private fun ask(allow: Boolean): Pair<AccessRequestStatus?, Int?> = runBlocking {
        val owner = Sharer("owner")
        val (ws, folder, table) = workspace(owner)
        val asker = keptMember(owner, ws, folder, table, "asker")
        asker.use()
        // The kept table is neither in the member's tree nor open to them.
        Sharer.loadWorkspace(ws, folder)
        assertNull(Sharer.stored(ws, table))
        assertEquals(R.string.file_forbid_error, AuthorizeApi.verifyNode(ws, table).data)
        val id = AuthorizeApi.initiateAccessRequest(ws, table, "EDITOR", "please").data!!
        owner.use()
        val status = AuthorizeApi.processAccessRequest(id, ws, table, allow, "EDITOR").data
        asker.use()
        Pair(status, AuthorizeApi.verifyNode(ws, table).data)
    }

    @Test
    fun grantedRequestOpensTheTable() {
        val (status, denied) = ask(true)
        assertEquals(AccessRequestStatus.APPROVED, status)
        assertNull(denied)
    }

    @Test
    fun refusedRequestKeepsItClosed() {
        val (status, denied) = ask(false)
        assertEquals(AccessRequestStatus.REJECTED, status)
        assertEquals(R.string.file_forbid_error, denied)
    }

    @Test
    fun requestForMissingNodeFails() = runBlocking {
        Sharer("lost")
        assertTrue(AuthorizeApi.initiateAccessRequest("ws-none", "tb-none", "EDITOR", null).isError)
        assertEquals(R.string.file_unfound_error, AuthorizeApi.verifyNode("ws-none", "tb-none").data)
    }
}
