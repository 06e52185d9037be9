/*
 * Tests HiddenColumnsFragment, the form for a new record, against a test server started once for
 * the class. table() signs in by e-mail, creates a workspace, imports the "tpl-tasks" template and
 * reads the table's views through Apollo, returning the second view's id. open() hosts the form in
 * a plain FragmentActivity, and waitFor() advances the main looper until the form has loaded its
 * rows. One test checks the row order of visible columns, a hidden header and hidden columns, then
 * saves; the other uses unknown ids and expects only an error message.
 */
package com.norlavik.android.app.tables

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.table.columns.HiddenColumnsFragment
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.type.CreateWorkspaceInput
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.workspace.CreateWorkspaceMutation
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.main.Accounts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import table.ApolloClientHolder
import java.time.Duration

/** A new record's form (the walk start's page): the view's columns, then a header over the columns the view hides. */
@RunWith(RobolectricTestRunner::class)
class HiddenColumnsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * A getter, so every use reads ApolloClientHolder.INSTANCE afresh instead of keeping a copy
     * taken at construction.
     */
    private val client get() = ApolloClientHolder.INSTANCE

    /** Signs in and makes the "Tasks" table; gives (workspaceId, tableId, id of its "By status" view, which hides Files and Notes). */
    private fun table(email: String) = runBlocking {
        Accounts.signInByEmail(email)
        val ws = client.mutate(CreateWorkspaceMutation(CreateWorkspaceInput(name = "Team"))).await().data!!.createWorkspace.body.workspaceId
        // body[0] is the first import result; its createdId is taken as the table's id.
        val table = client.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf("tpl-tasks")), ws)))
            .await().data!!.importTemplates.body[0].createdId
        // Only the views are requested; columns, rows and the row count are switched off.
        val views = client.query(GetTableDataQuery(GetTableDataInput(ws, table), includeColumns = false, includeRows = false, includeViews = true, includeRowCount = false))
            .await().data!!.getTableData!!.views!!
        // Index 1 is the table's second view, which the form is expected to show with Files and
        // Notes hidden.
        Triple(ws, table, views[1]!!.id)
    }

    /** Hosts the form as the walk start screen does. */
    private fun open(ws: String, table: String, view: String): HiddenColumnsFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val form = HiddenColumnsFragment.newInstance(ws, table, view)
        // commitNow attaches the form synchronously, so it has begun loading when open returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        return form
    }

    /**
     * Each of up to 100 rounds moves Robolectric's main looper clock 100 ms forward, running any
     * posts that have come due, then checks and sleeps 50 ms of real time. It throws
     * AssertionError("never came") if the check never holds.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("never came")
    }

    @Test
    fun formListsTheViewsColumnsThenTheHiddenOnesAndSavesTheRecord() {
        val (ws, table, view) = table("hidden@example.com")
        val form = open(ws, table, view)
        waitFor { form.rowDataCopy.isNotEmpty() }
        val rows = form.rowDataCopy
        // Worked through: 4 visible titles, then the header at index 4, then 2 hidden titles from
        // index 5, so the form holds exactly 7 rows.
        assertEquals(listOf("Title", "Status", "Due", "Done"), rows.take(4).map { it.title })
        assertTrue(rows[4].isHiddenHeader)
        assertEquals(2, rows[4].hiddenCount)
        assertEquals(listOf("Files", "Notes"), rows.drop(5).map { it.title })
        form.binding.confirmButton.performClick()
        // Saving the record is expected to finish the hosting activity, which the looper must be
        // advanced to see.
        waitFor { form.requireActivity().isFinishing }
    }

    @Test
    fun unknownTableShowsAnErrorTip() {
        val (ws, _, _) = table("hidden-none@example.com")
        // A real workspace with a table id and view id that do not exist.
        val form = open(ws, "tb-none", "vw-none")
        waitFor { form.binding.messageLayout.messageText.text.isNotEmpty() }
        // The error leaves the form with no rows at all.
        assertTrue(form.rowDataCopy.isEmpty())
    }
}
