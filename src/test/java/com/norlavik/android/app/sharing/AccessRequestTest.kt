package com.norlavik.android.app.sharing

import android.view.View
import android.widget.TextView
import app.api.AuthorizeApi
import app.api.ShareApi
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.type.AccessRequestStatus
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

/** Asking for access to a table and the owner granting or refusing it. */
@RunWith(RobolectricTestRunner::class)
class AccessRequestTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    @After
    fun signOut() = account.UserCenter.instance.logout()

    @Test
    fun ownerAnswersTwoRequestsInTheNotificationsTabAndTheViewerOnlyReads() {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        val viewer = Sharer("viewer")
        runBlocking { AuthorizeApi.initiateAccessRequest(ws, table, "ENTITY_VIEWER", "to read") }
        val editor = Sharer("editor")
        runBlocking { AuthorizeApi.initiateAccessRequest(ws, table, "ENTITY_EDITOR", "to write") }
        owner.use()

        val rows = Sharer.notificationRows(AppDriver(), 2)
        val text = { row: View, id: Int -> row.findViewById<TextView>(id)!! }
        val rowOf = { who: Sharer -> rows.first { text(it, N.id.title).text.startsWith(who.nickName) } }
        assertEquals("${viewer.nickName} requested access to [FILE] Tasks as Viewer", text(rowOf(viewer), N.id.title).text.toString())
        assertEquals("${editor.nickName} requested access to [FILE] Tasks as Editor", text(rowOf(editor), N.id.title).text.toString())
        for (row in rows) for (button in listOf(N.id.permission_approve, N.id.permission_reject))
            assertEquals(View.VISIBLE, row.findViewById<View>(button)!!.visibility)
        rowOf(viewer).findViewById<View>(N.id.permission_approve)!!.performClick()
        rowOf(editor).findViewById<View>(N.id.permission_reject)!!.performClick()
        // The list reloads and the rows show how each request was answered.
        Sharer.waitFor { rows.takeIf { text(rowOf(viewer), N.id.permission_status).text == "Approved" && text(rowOf(editor), N.id.permission_status).text == "Rejected" } }
        assertEquals(View.GONE, rowOf(viewer).findViewById<View>(N.id.permission_approve)!!.visibility)

        editor.use()
        assertEquals(R.string.file_forbid_error, runBlocking { AuthorizeApi.verifyNode(ws, table).data })
        // The viewer opens the table read-only: no adding rows, no sharing, and the server refuses a share.
        viewer.use()
        assertEquals("${owner.nickName} invited you to table [FILE] Tasks",
            Sharer.notificationRows(AppDriver(), 1).single().findViewById<TextView>(N.id.title)!!.text.toString())
        val screen = Sharer.openTable(AppDriver(), ws, table)
        assertEquals("Viewer", screen.binding.toolBar.binding.titleBarRole.text.toString())
        assertEquals(View.GONE, screen.binding.actionAdd.visibility)
        assertEquals(View.GONE, screen.binding.toolBar.binding.titleBarShare.visibility)
        assertTrue(runBlocking { ShareApi.shareTable(ws, table) }.isError)
    }

    private fun ask(allow: Boolean): Pair<AccessRequestStatus?, Int?> = runBlocking {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        val asker = Sharer("asker")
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
