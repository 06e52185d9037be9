package com.norlavik.android.app.cells

import account.UserCenter
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.api.TableApi
import app.login.LoginApi
import app.navigation.Resource
import app.reference.ReferenceSelectFragment
import app.scene.SceneApi
import app.viewmodel.TupleViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.type.LoginType
import com.norlavik.android.app.graphql.type.UserAction
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.node.R
import com.norlavik.android.app.node.ui.activity.SubTableAddActivity
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.CheckBoxCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.TaskColumnConfig
import com.norlavik.android.app.provider.model.TextCellItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import table.ApolloClientHolder
import java.time.Duration

/**
 * The cells of a new sub-table row at /node/subtable: each cell type is edited through its holder
 * and the dialog it opens, and the row is saved to the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class CellFormTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    class Fixture(val ws: String, val table: String, val row: String, val columns: Map<String, String>)

    /** Signs in, makes a workspace with the "Cells" table (a column of each type) and a row in it. */
    private fun fixture(phone: String): Fixture = runBlocking {
        LoginApi.sendCaptcha(LoginType.SMS, phone, "ticket", "rand", UserAction.REGISTER_OR_LOGIN)
        val body = LoginApi.verifyCaptchaLogin(phone, TestServer.lastCaptcha(phone)).data!!
        UserCenter.instance.login(body.token!!, body.userId!!, phone, phone)
        val ws = SceneApi.createWorkspace("Team", null, null, null, null, null, null).data!!
        val table = ApolloClientHolder.INSTANCE.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf("tpl-cells")), ws)))
            .await().data!!.importTemplates.body[0].createdId
        val data = ApolloClientHolder.INSTANCE.query(GetTableDataQuery(GetTableDataInput(ws, table),
            includeColumns = true, includeRows = true, includeViews = true, includeRowCount = false)).await().data!!.getTableData!!
        val columns = data.columns!!.associate { it!!.fragments.tableColumnField.name to it.fragments.tableColumnField.id }
        Fixture(ws, table, TableApi.addRow(ws, table, data.views!![0]!!.id).data!!, columns)
    }

    private fun idle(ms: Long = 0) {
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) else AppDriver.idle()
    }

    private fun until(what: String, check: () -> Boolean) {
        repeat(100) {
            idle()
            if (check()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out: $what")
    }

    /** Opens the sub-table screen the way the sub-table cell does, through the app's route. */
    private fun openForm(f: Fixture, subFields: ArrayList<TaskColumnConfig> = arrayListOf()): Pair<SubTableAddActivity, ReferenceSelectFragment> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ARouter.getInstance().build("/node/subtable")
            .withString("arg_workspace_id", f.ws).withString("arg_node_id", f.table)
            .withString("arg_column_id", f.columns["Parts"]).withInt("arg_position", 0)
            .withString("arg_symmetric_column_id", f.columns["Parts"]).withString("arg_parent_row_id", f.row)
            .withSerializable("arg_sub_fields", subFields).navigation(host)
        val screen = AppDriver().start(shadowOf(host).nextStartedActivity) as SubTableAddActivity
        val form = screen.supportFragmentManager.findFragmentById(R.id.main_container) as ReferenceSelectFragment
        return screen to form
    }

    private fun cells(form: ReferenceSelectFragment): List<BaseCellItem> {
        until("cells shown") { form.rowDataCopy.isNotEmpty() }
        return form.rowDataCopy
    }

    /** The row of the cell titled [title], laid out. */
    private fun row(form: ReferenceSelectFragment, title: String): View {
        val index = cells(form).indexOfFirst { it.title == title }
        val list = form.mBinding.recyclerView
        list.scrollToPosition(index)
        idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /** Saves the form; gives the new row's id from the result the screen returns. */
    private fun save(screen: SubTableAddActivity, form: ReferenceSelectFragment): String {
        form.mBinding.confirmButton.performClick()
        until("row saved") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        return (shadowOf(screen).resultIntent.getSerializableExtra("arg_new_row") as ReferenceTypeData).id
    }

    private fun saved(f: Fixture, row: String): Map<String, BaseCellItem> {
        val vm = TupleViewModel(RuntimeEnvironment.getApplication())
        vm.loadCells(f.ws, f.table, listOf(row), false, "")
        until("row loaded") { vm.cellItems.value?.isLoading == false }
        val res: Resource<*> = vm.cellItems.value!!
        assertTrue("${res.status} ${res.code}", res.isSuccess)
        return vm.cellItems.value!!.data!!.itemList.associateBy { it.title }
    }

    @Test
    fun editedCellsAreSavedWithTheNewRow() {
        val f = fixture("13800000901")
        val (screen, form) = openForm(f)
        row(form, "Title").find<android.widget.EditText>(R.id.single_edit_text).setText("Widget")
        idle(500)
        row(form, "Done").find<View>(R.id.tuple_content_layout).performClick()
        idle()
        val id = save(screen, form)
        val cells = saved(f, id)
        assertEquals("Widget", (cells["Title"] as TextCellItem).text)
        assertTrue((cells["Done"] as CheckBoxCellItem).isChecked)
    }
}
