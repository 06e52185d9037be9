package com.norlavik.android.app.tasks

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.scene.SceneApi
import app.table.columns.HiddenColumnsFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.walk.R
import com.norlavik.android.app.walk.ui.activity.StartWalkActivity
import com.norlavik.android.app.walk.ui.activity.WalkDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import table.ApolloClientHolder
import java.time.Duration

/** Starting a walk at /walk/start (a new record of the table's view), then opening it at /walk/detail. */
@RunWith(RobolectricTestRunner::class)
class StartWalkTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun until(what: String, check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out: $what")
    }

    @Test
    fun startedWalkIsSavedAndOpensAtItsDetail() {
        val phone = "13800000151"
        val (ws, table, view) = runBlocking {
            Accounts.signIn(phone)
            val ws = SceneApi.createWorkspace("Walks", null, null, null, null, null, null).data!!
            val table = ApolloClientHolder.INSTANCE.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf("tpl-tasks")), ws)))
                .await().data!!.importTemplates.body[0].createdId
            Triple(ws, table, tableData(ws, table).views!![0]!!.id)
        }
        // the table screen's add button opens the walk start with these extras
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ARouter.getInstance().build("/walk/start").withString("arg_table_id", table).withString("arg_view_id", view)
            .withString("arg_workspace_id", ws).navigation(host, 1026)
        val start = AppDriver().start(shadowOf(host).nextStartedActivity) as StartWalkActivity
        val form = start.supportFragmentManager.findFragmentById(R.id.main_container) as HiddenColumnsFragment
        until("form shown") { form.rowDataCopy.isNotEmpty() }
        val list = form.binding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(form.rowDataCopy.indexOfFirst { it.title == "Title" })!!
            .itemView.findViewById<EditText>(R.id.single_edit_text)!!.setText("Evening walk")
        until("typed") { form.rowDataCopy.first { it.title == "Title" }.hasContent }
        form.binding.confirmButton.performClick()
        until("walk saved") { start.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(start).resultCode)

        val data = runBlocking { tableData(ws, table) }
        val titleColumn = data.columns!!.first { it!!.fragments.tableColumnField.name == "Title" }!!.fragments.tableColumnField.id
        val row = data.rows!!.single { (it!!.cells as Map<*, *>)[titleColumn] == "Evening walk" }!!.id
        // a row tap in the table list opens the walk's detail
        ARouter.getInstance().build("/walk/detail").withString("arg_row_id", row).withString("arg_table_id", table)
            .withSerializable("arg_node_type", NodeOutputType.TABLE).withString("arg_workspace_id", ws).withString("arg_view_id", view)
            .navigation(host)
        val detail = AppDriver().start(shadowOf(host).nextStartedActivity) as WalkDetailActivity
        until("detail shown") { detail.mBinding.headerTitle.text.toString() == "Evening walk" }
    }

    private suspend fun tableData(ws: String, table: String) = ApolloClientHolder.INSTANCE.query(GetTableDataQuery(GetTableDataInput(ws, table),
        includeColumns = true, includeRows = true, includeViews = true, includeRowCount = false)).await().data!!.getTableData!!
}
