/*
 * Builds a new workspace from the "tpl-tasks" template and turns on REQUIRED_COLUMN for it. It
 * then drives the table screen's add button through the walk start form, back to the table and
 * into the walk detail. The steps must run in order: the workspace is listed in WorkspaceCenter,
 * then chosen, then its flags are read, and its table is stored in the local database. Only then
 * is the table screen opened with that stored node's fields. When the start screen finishes, its
 * result is handed to the table screen by hand; the new row is then found by its drawn text and
 * tapped.
 */
package com.norlavik.android.app.tasks

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.database.DatabaseProvider
import app.datacenter.DataCenterHandler
import app.file.TableListFragment
import app.scene.SceneApi
import app.table.columns.HiddenColumnsFragment
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.ui.activity.TableDetailActivity
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.android.app.walk.R
import com.norlavik.android.app.walk.ui.activity.StartWalkActivity
import com.norlavik.android.app.walk.ui.activity.WalkDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import table.ApolloClientHolder
import java.time.Duration

/** With the REQUIRED_COLUMN flag on, the table screen's add button starts a walk (/walk/start) and a drawn row opens it (/walk/detail). */
@RunWith(RobolectricTestRunner::class)
class StartWalkTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * Each try advances the main looper's clock by 100 ms and then sleeps 50 ms, for up to 100
     * tries, failing with what as the message.
     */
    private fun until(what: String, check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun addButtonStartsAWalkAndItsRowOpensItsDetail() {
        // Signs in, creates the workspace and imports one template into it, keeping the workspace
        // id and the id the import created, which is used below as the table's id.
        val (ws, table) = runBlocking {
            Accounts.signIn("13800000151")
            val ws = SceneApi.createWorkspace("Walks", null, null, null, null, null, null).data!!
            // Only the first body entry of the import is read.
            ws to ApolloClientHolder.INSTANCE.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf("tpl-tasks")), ws)))
                .await().data!!.importTemplates.body[0].createdId
        }
        // The flag is set on the server for this workspace before the workspace is loaded and
        // chosen below.
        TestServer.setFeatureFlag("REQUIRED_COLUMN", ws)
        WorkspaceCenter.INSTANCE.updateWorkspaces() // as the file list loads them
        // The workspace must be present in workspaceMap before DataCenterHandler can choose it.
        until("workspaces listed") { WorkspaceCenter.INSTANCE.workspaceMap.containsKey(ws) }
        DataCenterHandler.updateWorkspace(ws)
        // Waits until isSupportRequireColumn reports true after the workspace is chosen.
        until("workspace chosen, its flags read") { WorkspaceCenter.INSTANCE.isSupportRequireColumn() }
        // Reads the table's node from the local database on the IO dispatcher; it gives null until
        // the node has been stored.
        val stored = { runBlocking(Dispatchers.IO) { DatabaseProvider.database.nodeDao().findByWorkspaceAndId(ws, table) } }
        until("table stored") { stored() != null }
        val node = stored()!!
        val driver = AppDriver()
        // The table screen gets the stored node's favourite flag, id, name and type as extras,
        // plus the workspace id.
        val open = { driver.start(Intent(RuntimeEnvironment.getApplication(), TableDetailActivity::class.java)
            .putExtra("arg_is_favor", node.isFavor).putExtra("arg_node_id", node.id).putExtra("arg_node_title", node.name)
            .putExtra("arg_node_type", node.type).putExtra("arg_workspace_id", ws)) as TableDetailActivity }
        val screen = open()
        until("add button") { screen.binding.actionAdd.isShown }
        screen.binding.actionAdd.performClick()
        // follow gives the activity the click started; the cast fails if that is not the walk
        // start screen.
        val start = driver.follow() as StartWalkActivity
        val form = start.supportFragmentManager.findFragmentById(R.id.main_container) as HiddenColumnsFragment
        until("form drawn") { form.binding.recyclerView.childCount > 0 }
        // Types into the first drawn child that holds a single-line edit text.
        val list = form.binding.recyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<EditText>(R.id.single_edit_text) != null }
            .findViewById<EditText>(R.id.single_edit_text)!!.setText("Evening walk")
        // hasContent on the Title cell turning true shows the typed text reached the form's data.
        until("typed") { form.rowDataCopy.first { it.title == "Title" }.hasContent }
        form.binding.confirmButton.performClick()
        until("walk saved") { start.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(start).resultCode)
        // The result is delivered to the table screen by hand. It goes with the intent the table
        // screen started, or the start screen's own intent if none is recorded, and with the start
        // screen's result intent.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult?.intent ?: start.intent, Activity.RESULT_OK, shadowOf(start).resultIntent)

        // the walk is a drawn row of the open table; a tap opens its detail
        val rows = { screen.supportFragmentManager.fragments.filterIsInstance<TableListFragment>().first { it.isResumed }.requireView()
            .findViewById<RecyclerView>(com.norlavik.android.app.file.R.id.content_view)!! }
        // rows finds the resumed list fragment afresh on each call, so rows redrawn after the
        // result are seen; row gives null until some row's joined texts include the walk's title.
        val row = { (0 until rows().childCount).map { rows().getChildAt(it) }.firstOrNull { texts(it).contains("Evening walk") } }
        until("walk drawn") { row() != null }
        row()!!.performClick()
        // The tap must open WalkDetailActivity; the cast fails otherwise.
        val detail = driver.follow() as WalkDetailActivity
        until("detail shown") { detail.mBinding.headerTitle.text.toString() == "Evening walk" }
    }

    /**
     * Joins the texts of every TextView under v, depth first and separated by spaces; other leaf
     * views add an empty string.
     */
    private fun texts(v: View): String = when (v) {
        is android.widget.TextView -> v.text.toString()
        is android.view.ViewGroup -> (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) }
        else -> ""
    }
}
