package com.norlavik.android.app.cells

import app.api.TableApi
import app.navigation.Resource
import app.reference.CommentListFragment
import app.viewmodel.CommentViewModel
import app.viewmodel.TupleViewModel
import app.widget.LoadMoreAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.provider.model.CellItemData
import com.norlavik.android.app.provider.model.CommentItem
import com.norlavik.android.app.provider.model.TextCellItem
import app.scene.SceneApi
import event.CommentAddedEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import table.ApolloClientHolder

/** A record of a template table: its cells load, an edited text cell is saved, and a comment shows in its comment list. */
@RunWith(RobolectricTestRunner::class)
class RecordTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /** Signs in, makes a workspace with the "Tasks" table and adds a row; gives (workspaceId, tableId, rowId). */
    private fun record(phone: String): Triple<String, String, String> = runBlocking {
        Accounts.signIn(phone)
        val ws = SceneApi.createWorkspace("Team", null, null, null, null, null, null).data!!
        val table = ApolloClientHolder.INSTANCE.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf("tpl-tasks")), ws)))
            .await().data!!.importTemplates.body[0].createdId
        val view = ApolloClientHolder.INSTANCE.query(GetTableDataQuery(GetTableDataInput(ws, table),
            includeColumns = true, includeRows = true, includeViews = true, includeRowCount = false))
            .await().data!!.getTableData!!.views!![0]!!.id
        Triple(ws, table, TableApi.addRow(ws, table, view).data!!)
    }

    private fun <T> await(live: MutableLiveData<Resource<T>>, done: (Resource<T>) -> Boolean = { !it.isLoading }): Resource<T> {
        repeat(100) {
            AppDriver.idle()
            live.value?.let { if (done(it)) return it }
            Thread.sleep(100)
        }
        throw AssertionError("no result")
    }

    private fun cells(vm: TupleViewModel, ws: String, table: String, row: String): CellItemData {
        vm.loadCells(ws, table, listOf(row), false, "")
        return await(vm.cellItems).also { assertTrue("${it.status} ${it.code}", it.isSuccess) }.data!!
    }

    @Test
    fun editedTextCellIsSaved() {
        val (ws, table, row) = record("13800000801")
        val vm = TupleViewModel(RuntimeEnvironment.getApplication())
        val cell = cells(vm, ws, table, row).itemList.filterIsInstance<TextCellItem>().first()
        cell.text = "Buy milk"
        vm.updateCell(cell.newUpdateCellInput())
        assertTrue(await(vm.mutationResult).isSuccess)
        val saved = cells(vm, ws, table, row).itemList.first { it.columnID == cell.columnID } as TextCellItem
        assertEquals("Buy milk", saved.text)
    }

    @Test
    fun editOfAnUnknownRowFails() {
        val (ws, table, row) = record("13800000802")
        val vm = TupleViewModel(RuntimeEnvironment.getApplication())
        val cell = cells(vm, ws, table, row).itemList.filterIsInstance<TextCellItem>().first()
        cell.rowId = "row-none"
        vm.updateCell(cell.newUpdateCellInput())
        assertTrue(await(vm.mutationResult).isError)
    }

    @Test
    fun addedCommentShowsInTheCommentList() {
        val (ws, table, row) = record("13800000803")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = CommentListFragment.newInstance(ws, table, row, true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // the record screen's send button: add through the view model, then tell the list
        val vm = CommentViewModel(RuntimeEnvironment.getApplication())
        vm.addComment("Looks good", table, row, ws)
        assertTrue(await(vm.addCommentResult).isSuccess)
        EventBus.getDefault().post(CommentAddedEvent(activity.hashCode()))
        @Suppress("UNCHECKED_CAST")
        val adapter = list.mBinding.contentView.adapter as LoadMoreAdapter<CommentItem>
        repeat(100) {
            AppDriver.idle()
            if (adapter.getItemList().any { it.text == "Looks good" }) return
            Thread.sleep(100)
        }
        throw AssertionError("comment not listed")
    }
}
