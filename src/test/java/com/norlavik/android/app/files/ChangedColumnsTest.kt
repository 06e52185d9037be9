/*
 * Renames a column through the web API while a TableListFragment shows the table, and expects the
 * page to ask before reloading. The change reaches the app through its socket. The steps therefore
 * run in order: load the workspace, set up the view model, add the page, wait for the socket to
 * connect, then rename. The test passes once the update dialog shows the column-change title and
 * closes after confirm.
 */
package com.norlavik.android.app.files

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.datacenter.DataCenterHandler
import app.file.TableListFragment
import app.filelist.TableViewsViewModel
import app.socket.SocketClient
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.R
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.apollographql.apollo.api.Input
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import table.ApolloClientHolder
import com.norlavik.android.app.files.Steps.waitUntil

/** A table page open while its columns change on the web: the app asks before it reloads. */
@RunWith(RobolectricTestRunner::class)
class ChangedColumnsTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    @Test
    fun aColumnRenamedOnTheWebAsksToRefreshTheOpenTable() {
        // Gives the token used for the web call below and the new workspace's id.
        val (token, ws) = Steps.signInWithWorkspace("13800000731")
        val tableId = runBlocking {
            ApolloClientHolder.client.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf("tpl-tasks")), ws)))
                .await().data!!.importTemplates.body[0].createdId
        }
        // The workspace is opened (the room of its changes joined), then the table's page.
        DataCenterHandler.updateWorkspace(ws)
        // Only columns and views are needed: the first view opens the page, and the first column
        // is the one renamed.
        val data = runBlocking {
            ApolloClientHolder.client.query(GetTableDataQuery(GetTableDataInput(ws, tableId), includeColumns = true, includeRows = false,
                includeViews = true, includeRowCount = false)).await().data!!.getTableData!!
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The activity-scoped TableViewsViewModel is set up with workspace, table and first view
        // before the page is added.
        ViewModelProvider(activity)[TableViewsViewModel::class.java].init(ws, tableId, data.views!![0]!!.id)
        val page = TableListFragment.newInstance(ws, tableId, NodeOutputType.TABLE, data.views!![0]!!.id, false)
        // commitNow adds the page at once rather than in a later transaction.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitUntil("the socket is connected") { SocketClient.instance.isConnected() }
        Thread.sleep(500) // the workspace room is joined once connected

        // The first column is renamed to "Subject" through the web API with the signed-in token.
        WebApp.mutate(token, "updateColumn(updateColumnInput: {tableId: \"$tableId\", columnId: \"${data.columns!![0]!!.fragments.tableColumnField.id}\", name: \"Subject\"})")
        var dialog: DialogFragment? = null
        // Waits until the dialog under this tag exists and is resumed, so its view can be read.
        waitUntil("the change is reported") {
            dialog = page.childFragmentManager.findFragmentByTag("tag_node_update_dialog") as DialogFragment?
            dialog?.isResumed == true
        }
        assertEquals(page.getString(R.string.column_update_tip_title), dialog!!.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        // Confirming must remove the dialog from the page's child manager.
        dialog!!.requireView().findViewById<TextView>(R.id.dialog_confirm)!!.performClick()
        waitUntil("the dialog closes") { page.childFragmentManager.findFragmentByTag("tag_node_update_dialog") == null }
    }
}
