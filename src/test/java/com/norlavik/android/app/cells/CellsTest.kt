/*
 * Drives a record's cells end to end against the test server under Robolectric. Each test signs in
 * with its own number and builds a workspace holding the "Cells" table and one row through
 * fixture. It then opens the sub-table form, the record screen or both, and taps through cell
 * holders and their dialogs. The helpers share one pattern: until pumps the main looper and polls,
 * row scrolls to a cell by title and lays it out so its holder exists, and saved and load read the
 * row back from the server through a new TupleViewModel. member seeds the collaborator cache with
 * the signed-in user, and the tests that pick users call it first.
 */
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
import app.api.TupleApi
import app.navigation.Resource
import app.reference.ReferenceSelectFragment
import app.reference.BaseTupleDetailFragment
import app.file.TupleDetailFragment
import android.content.Intent
import android.Manifest
import com.norlavik.android.app.main.Accounts
import java.io.File
import com.norlavik.android.app.provider.model.FileCellItem
import com.norlavik.android.app.base.imagepicker.activity.ImagePickerActivity
import com.norlavik.android.app.base.permission.PermissionActivity
import com.norlavik.android.app.file.ui.activity.TupleDetailActivity
import com.norlavik.android.app.graphql.type.NodeOutputType
import app.scene.SceneApi
import app.viewmodel.TupleViewModel
import app.widget.BaseRecyclerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.node.R
import com.norlavik.android.app.node.ui.activity.SubTableAddActivity
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.CheckBoxCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.TaskColumnConfig
import com.norlavik.android.app.provider.model.TextCellItem
import com.norlavik.android.app.provider.model.LongTextCellItem
import com.norlavik.android.app.provider.model.RateCellItem
import com.norlavik.android.app.provider.model.RecordReferenceCellItem
import com.norlavik.android.app.provider.model.SelectCellItem
import com.norlavik.android.app.provider.model.StatusCellItem
import com.norlavik.android.app.provider.model.UserCellItem
import com.norlavik.android.app.provider.db.entity.UserEntity
import app.datacenter.CollaboratorCache
import app.datacenter.DataCenterHandler
import app.database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import android.widget.EditText
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import table.ApolloClientHolder
import java.time.Duration

/**
 * The cells of a record: each cell type is edited through its holder and the dialog it opens, on a
 * new sub-table row at /node/subtable (saved with the row) and on the record screen (each edit
 * saved or cleared on the server replacement at once).
 */
@RunWith(RobolectricTestRunner::class)
class CellsTest {

    /**
     * Runs after every test, failed ones included, so screens started in one test are closed
     * before the next begins.
     */
    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        // JUnit needs a static method for @BeforeClass, which @JvmStatic gives from the companion.
        // The server is started once and its state lasts across this class's tests, which is why
        // each test makes its own workspace under its own sign-in.
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * ws, table and row are server ids. columns maps each column's name to its id and is read by
     * name, for example "Parts" and "Parent" in openForm.
     */
    class Fixture(val ws: String, val table: String, val row: String, val columns: Map<String, String>)

    /** Signs in, makes a workspace with the "Cells" table (a column of each type) and a row in it, and loads the workspace. */
    private fun fixture(phone: String): Fixture = runBlocking {
        Accounts.signIn(phone)
        /**
         * The data of the result is used as the workspace id from here on; the !! fails the test
         * at once if creation gave none.
         */
        val ws = SceneApi.createWorkspace("Team", null, null, null, null, null, null).data!!
        /**
         * The one template is imported, and the createdId of the first body entry is taken as the
         * new table's id.
         */
        val table = ApolloClientHolder.INSTANCE.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf("tpl-cells")), ws)))
            .await().data!!.importTemplates.body[0].createdId
        /**
         * Columns, rows and views are all requested: the columns give the name-to-id map, and the
         * first view is the one the row is added through.
         */
        val data = ApolloClientHolder.INSTANCE.query(GetTableDataQuery(GetTableDataInput(ws, table),
            includeColumns = true, includeRows = true, includeViews = true, includeRowCount = false)).await().data!!.getTableData!!
        /**
         * associate keeps the last entry for a key, so if two columns share a name, the later
         * column's id wins.
         */
        val columns = data.columns!!.associate { it!!.fragments.tableColumnField.name to it.fragments.tableColumnField.id }
        // the workspace is loaded as choosing it does: its table and views stand in the app's store
        DataCenterHandler.updateWorkspace(ws)
        /**
         * The node lookup runs on Dispatchers.IO inside the plain check lambda. Polling until it
         * is non-null makes sure the table's node is in the local store before any screen is
         * opened.
         */
        until("workspace loaded") { runBlocking(Dispatchers.IO) { DatabaseProvider.database.nodeDao().findByWorkspaceAndId(ws, table) } != null }
        /**
         * The row is added only after the store is loaded. Its id becomes the parent row of the
         * forms and the record that openRecord shows.
         */
        Fixture(ws, table, TableApi.addRow(ws, table, data.views!![0]!!.id).data!!, columns)
    }

    /**
     * With ms above 0, the main looper's clock is advanced by that much and any work posted within
     * that time runs; idle(500) after text edits relies on this. With 0, the wait goes to
     * AppDriver.idle.
     */
    private fun idle(ms: Long = 0) {
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) else AppDriver.idle()
    }

    /**
     * The loop runs at most 100 rounds of idle, check and a 100 ms sleep, so about 10 s of
     * sleeping before an AssertionError that names what. Because the check runs after each idle, a
     * condition met on the first round returns without sleeping.
     */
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
        // A bare host activity that exists only to start the route from. Robolectric records the
        // activity it starts instead of launching it, which is why the started intent is read back
        // below.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Parts is the sub-table column and Parent its symmetric column, with the fixture row as
        // parent and position 0. When subFields holds one config, only that column is shown;
        // requiredFieldLeftEmptyIsRefused asserts this.
        ARouter.getInstance().build("/node/subtable")
            .withString("arg_workspace_id", f.ws).withString("arg_node_id", f.table)
            .withString("arg_column_id", f.columns["Parts"]).withInt("arg_position", 0)
            .withString("arg_symmetric_column_id", f.columns["Parent"]).withString("arg_parent_row_id", f.row)
            .withSerializable("arg_sub_fields", subFields).navigation(host)
        // AppDriver starts the recorded intent as a real activity. The cast fails if the route
        // resolved to any other screen.
        val screen = AppDriver().start(shadowOf(host).nextStartedActivity) as SubTableAddActivity
        val form = screen.supportFragmentManager.findFragmentById(R.id.main_container) as ReferenceSelectFragment
        return screen to form
    }

    /**
     * Waits until the list has an adapter and at least one item, because cells arrive
     * asynchronously. The returned list is the adapter's own list, so an index in it is also the
     * adapter position row uses.
     */
    private fun cells(form: BaseTupleDetailFragment<*>): List<BaseCellItem> {
        until("cells shown") { form.recyclerView?.adapter != null && form.adapter.getItemList().isNotEmpty() }
        return form.adapter.getItemList()
    }

    /** The row of the cell titled [title], laid out. */
    private fun row(form: BaseTupleDetailFragment<*>, title: String): View {
        // An unknown title gives -1, and the holder lookup below then ends in a failed !!.
        val index = cells(form).indexOfFirst { it.title == title }
        val list = form.recyclerView!!
        list.scrollToPosition(index)
        idle()
        // An explicit measure and layout at 1080 by 2000 px makes the list bind holders around the
        // position it was scrolled to, so the lookup below finds the cell's holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /**
     * A missing id fails at once on !!. The type argument is an unchecked cast, so a wrong T fails
     * only where the view is used.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /** Saves the form; gives the new row's id from the result the screen returns. */
    private fun save(screen: SubTableAddActivity, form: ReferenceSelectFragment): String {
        // A successful save finishes the screen with RESULT_OK and puts the new row, as
        // ReferenceTypeData, under "arg_new_row". A refused save leaves the screen open, and then
        // until times out.
        form.mBinding.confirmButton.performClick()
        until("row saved") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        return (shadowOf(screen).resultIntent.getSerializableExtra("arg_new_row") as ReferenceTypeData).id
    }

    /** The cells of [row] on the server, by title; waits until [done] holds for them. */
    private fun saved(f: Fixture, row: String, done: (Map<String, BaseCellItem>) -> Boolean = { true }): Map<String, BaseCellItem> {
        // Holds the last load, so the returned map is the one that satisfied done. The default
        // done accepts the first successful load.
        var cells: Map<String, BaseCellItem> = emptyMap()
        until("saved") { cells = load(f, row); done(cells) }
        return cells
    }

    private fun load(f: Fixture, row: String): Map<String, BaseCellItem> {
        // A new view model for every load, so each poll reads the row from the server again
        // instead of reusing earlier cell state.
        val vm = TupleViewModel(RuntimeEnvironment.getApplication())
        vm.loadCells(f.ws, f.table, listOf(row), false, "")
        // A null value counts as still loading and keeps the wait going.
        until("row loaded") { vm.cellItems.value?.isLoading == false }
        val res: Resource<*> = vm.cellItems.value!!
        // A failed load fails the test, with the status and code in the message.
        assertTrue("${res.status} ${res.code}", res.isSuccess)
        // Keyed by cell title; associateBy keeps the last cell when two titles are the same.
        return vm.cellItems.value!!.data!!.itemList.associateBy { it.title }
    }

    /** The dialog a cell opened (a child of the form, under the cell's tag). */
    private fun dialog(form: BaseTupleDetailFragment<*>, tag: String): DialogFragment {
        // Showing a DialogFragment commits a fragment transaction that isn't run at once, so the
        // wait lasts until the dialog under that tag in the form's child manager has a view.
        until("dialog $tag") { form.childFragmentManager.findFragmentByTag(tag)?.view != null }
        return form.childFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** Taps row [index] of the list in a dialog. */
    private fun tapRow(dialog: DialogFragment, index: Int, listId: Int = R.id.recycler_view) {
        // Most dialogs use recycler_view. The status dialog passes all_recycler_view and the
        // single reference dialog passes content_view.
        val list = dialog.requireView().find<RecyclerView>(listId)
        // Waits until the list holds more than index items. A list whose adapter isn't a
        // BaseRecyclerAdapter counts as empty, so the wait times out.
        until("dialog rows") { ((list.adapter as? BaseRecyclerAdapter<*>)?.getItemList()?.size ?: 0) > index }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        // Laid out like row above so the holder at index is bound. The idle afterwards lets the
        // dialog react to the tap.
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    /** The signed-in user as the workspace's one member, as the data center loads members at start. */
    private fun member(f: Fixture): UserEntity {
        // Uses the signed-in id, which the tests then expect in the Owner and Team selections.
        val me = UserEntity().apply { id = UserCenter.instance.getUserId(); nickName = "Me" }
        // All three caches get the same single user for this workspace, and both maps are keyed by
        // the user's id.
        CollaboratorCache.userListsByWorkspace[f.ws] = listOf(me)
        CollaboratorCache.userMapsByWorkspace[f.ws] = mapOf(me.id to me)
        CollaboratorCache.allUserMapsByWorkspace[f.ws] = mapOf(me.id to me)
        return me
    }

    /**
     * Fills every editable cell on a new sub-table form, saves it, and checks each value on the
     * server. It then checks that the parent record shows the new row in both Link and Parts.
     */
    @Test
    fun editedCellsShowAndAreSavedWithTheNewRow() {
        val f = fixture("13800000901")
        val me = member(f)
        val (screen, form) = openForm(f)

        // Text cells are edited by setting their EditText directly.
        row(form, "Title").find<EditText>(R.id.single_edit_text).setText("Widget")
        row(form, "Notes").find<EditText>(R.id.multi_edit_text).setText("Two\nlines")
        // Gives the text edits 500 ms of main-looper time before the next cells are tapped.
        idle(500)
        // Then the fourth star, at child index 3, is tapped; the rate of 4 asserted below follows
        // from that index.
        row(form, "Done").find<View>(R.id.tuple_content_layout).performClick()
        (row(form, "Stars").find<ViewGroup>(R.id.tuple_content)).getChildAt(3).performClick()

        // Confirming the date dialog without choosing keeps its preset date. Only the shown text's
        // yyyy-MM-dd shape is checked, and that text becomes the expected saved value, so the test
        // doesn't depend on today's date.
        row(form, "Due").find<View>(R.id.date_place_holder).performClick()
        dialog(form, "TAG_DATE_TIME_DIALOG").requireView().find<View>(R.id.dialog_confirm).performClick()
        idle()
        val due = row(form, "Due").find<TextView>(R.id.date_place_holder).text.toString()
        assertTrue(due, due.matches(Regex("\\d{4}-\\d{2}-\\d{2}")))

        // Row 1 of the single-select list is expected to save as opt-doing.
        row(form, "Stage").find<View>(R.id.tuple_layout).performClick()
        tapRow(dialog(form, "tag_single_select_dialog"), 1)
        // Multi-select cells need a tap and then the dialog's confirm; row 1 is expected to save
        // as opt-blue.
        row(form, "Tags").find<View>(R.id.tuple_layout).performClick()
        dialog(form, "tag_select_dialog").also { tapRow(it, 1) }.requireView().find<View>(R.id.dialog_confirm).performClick()
        // The status list is all_recycler_view. Its row 1 shows "Closed" on the cell at once and
        // saves as st-closed.
        row(form, "State").find<View>(R.id.tuple_content).performClick()
        tapRow(dialog(form, "tag_status_dialog"), 1, R.id.all_recycler_view)
        assertEquals("Closed", row(form, "State").find<TextView>(R.id.tuple_content_text).text.toString())
        // Row 0 is the only user that member put in the cache.
        row(form, "Owner").find<View>(R.id.tuple_layout).performClick()
        tapRow(dialog(form, "tag_single_user_list_dialog"), 0)
        row(form, "Team").find<View>(R.id.tuple_layout).performClick()
        dialog(form, "tag_user_list_dialog").also { tapRow(it, 0) }.requireView().find<View>(R.id.dialog_confirm).performClick()
        // Until the form is saved, the fixture row is the table's only saved row, so row 0 of the
        // reference dialog is expected to be that row.
        row(form, "Link").find<View>(R.id.tuple_add_records).performClick()
        dialog(form, "tag_reference_dialog").also { tapRow(it, 0) }.requireView().find<View>(R.id.dialog_confirm).performClick()
        idle()

        // save gives the new row's id, and saved reads that row back once, with no extra
        // condition.
        val cells = saved(f, save(screen, form))
        assertEquals("Widget", (cells["Title"] as TextCellItem).text)
        assertEquals("Two\nlines", (cells["Notes"] as LongTextCellItem).text)
        assertTrue((cells["Done"] as CheckBoxCellItem).isChecked)
        assertEquals(4, (cells["Stars"] as RateCellItem).rateValue)
        assertEquals(due, (cells["Due"] as TextCellItem).text)
        assertEquals(listOf("opt-doing"), (cells["Stage"] as SelectCellItem).selectedIdList)
        assertEquals(listOf("opt-blue"), (cells["Tags"] as SelectCellItem).selectedIdList)
        assertEquals("st-closed", (cells["State"] as StatusCellItem).selectedOption.statusId)
        assertEquals(listOf(me.id), (cells["Owner"] as UserCellItem).selectedIdList)
        assertEquals(listOf(me.id), (cells["Team"] as UserCellItem).selectedIdList)
        assertEquals(listOf(f.row), (cells["Link"] as RecordReferenceCellItem).selectedList.map { it.id })
        // the new sub-table row points back at its parent row
        assertEquals(listOf(f.row), (cells["Parent"] as RecordReferenceCellItem).selectedList.map { it.id })
        // the linked record, also the parent, shows the link back and lists its new sub-table row, by name
        val (_, page) = openRecord(f)
        // Waits until the Link row and the Parts row on the parent's record both draw the new
        // row's title, Widget.
        until("the link back and the sub-table row show") { listOf("Link", "Parts").all { "Widget" in texts(row(page, it)) } }
    }

    /** The texts a drawn view shows. */
    private fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /** Opens the fixture's row on the record screen, as a row tap in the table does. */
    private fun openRecord(f: Fixture): Pair<TupleDetailActivity, TupleDetailFragment> {
        // Extras as a row tap passes them: row, table, TABLE as the node type, workspace, and an
        // empty view id.
        val screen = AppDriver().start(Intent(RuntimeEnvironment.getApplication(), TupleDetailActivity::class.java)
            .putExtra("arg_row_id", f.row).putExtra("arg_table_id", f.table).putExtra("arg_node_type", NodeOutputType.TABLE)
            .putExtra("arg_workspace_id", f.ws).putExtra("arg_view_id", "")) as TupleDetailActivity
        // Takes the first TupleDetailFragment among the screen's fragments; first() throws if
        // there is none.
        return screen to screen.supportFragmentManager.fragments.filterIsInstance<TupleDetailFragment>().first()
    }

    /**
     * Storage and camera permissions are granted up front, so the upload tile goes straight to the
     * picker. The next test covers the path through PermissionActivity instead.
     */
    @Test
    fun attachmentPickedOnTheRecordScreenIsUploadedAndSaved() {
        val f = fixture("13800000906")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val (screen, page) = openRecord(f)
        // The file cell's tiles, of which the upload tile is child 0.
        val tiles = row(page, "Files").find<ViewGroup>(R.id.tuple_content_layout)
        tiles.getChildAt(0).performClick()  // the upload tile, before the empty slots
        // Robolectric records the picker started for a result, so the test can answer it with
        // receiveResult below.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, picker.intent.component!!.className)
        // A temp file of 64 bytes holding the values 0 to 63; only its name is compared below.
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // the picker hands back the chosen paths
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("selectItems", arrayListOf(photo.path)))
        // Polls until the Files cell on the server has an entry, because the upload and save run
        // after the result arrives. The stored name must equal the temp file's name.
        val cells = saved(f, f.row) { (it["Files"] as FileCellItem).fileDataList.isNotEmpty() }
        assertEquals(listOf(photo.name), (cells["Files"] as FileCellItem).fileDataList.map { it.fileName })
    }

    @Test
    fun grantingTheUploadTilesPermissionsOpensThePicker() {
        // No permissions are granted here, so tapping the upload tile starts PermissionActivity
        // first.
        val f = fixture("13800000908")
        val (screen, page) = openRecord(f)
        row(page, "Files").find<ViewGroup>(R.id.tuple_content_layout).getChildAt(0).performClick()  // the upload tile
        // The screen the tap started, which must be the permission screen.
        val asking = AppDriver().follow() as PermissionActivity
        // The permissions that screen requested, granted below exactly as asked.
        val asked = shadowOf(asking).lastRequestedPermission.requestedPermissions
        // the user allows all that is asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked)
        // The grant results are all 0, which is PackageManager.PERMISSION_GRANTED, one for each
        // permission asked.
        asking.onRequestPermissionsResult(168, asked, IntArray(asked.size))
        idle()
        // After idling, the record screen itself has started the picker for a result.
        assertEquals(ImagePickerActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult?.intent?.component?.className)
    }

    /**
     * Each edit on the record screen is waited for on the server before the next one, because
     * later steps depend on earlier ones. Clearing Due needs the date that was set, and re-picking
     * Owner needs the user picked before.
     */
    @Test
    fun editsOnTheRecordScreenAreSavedAndClearedAtOnce() {
        val f = fixture("13800000905")
        val me = member(f)
        val (_, page) = openRecord(f)

        row(page, "Stage").find<View>(R.id.tuple_layout).performClick()
        // Row 2 saves as opt-done, where row 1 gave opt-doing on the form.
        tapRow(dialog(page, "tag_single_select_dialog"), 2)
        saved(f, f.row) { (it["Stage"] as SelectCellItem).selectedIdList == listOf("opt-done") }
        row(page, "State").find<View>(R.id.tuple_content).performClick()
        tapRow(dialog(page, "tag_status_dialog"), 1, R.id.all_recycler_view)
        saved(f, f.row) { (it["State"] as StatusCellItem).selectedOption.statusId == "st-closed" }
        row(page, "Owner").find<View>(R.id.tuple_layout).performClick()
        tapRow(dialog(page, "tag_single_user_list_dialog"), 0)
        saved(f, f.row) { (it["Owner"] as UserCellItem).selectedIdList == listOf(me.id) }
        // Child index 1 is the second star and saves as a rate of 2.
        row(page, "Stars").find<ViewGroup>(R.id.tuple_content).getChildAt(1).performClick()
        saved(f, f.row) { (it["Stars"] as RateCellItem).rateValue == 2 }
        row(page, "Parent").find<View>(R.id.tuple_add_records).performClick()
        // The single reference dialog lists in content_view. Row 0 is the fixture row, the table's
        // only row, so the record's Parent points at itself.
        tapRow(dialog(page, "tag_single_reference_dialog"), 0, R.id.content_view)
        saved(f, f.row) { (it["Parent"] as RecordReferenceCellItem).selectedList.map { r -> r.id } == listOf(f.row) }

        // a date is set, then cleared from the same dialog: the cell is removed on the server
        row(page, "Due").find<View>(R.id.date_place_holder).performClick()
        // Confirm without choosing a date stores the preset date, so the saved text is only
        // checked for being non-empty.
        dialog(page, "TAG_DATE_TIME_DIALOG").requireView().find<View>(R.id.dialog_confirm).performClick()
        saved(f, f.row) { (it["Due"] as TextCellItem).text.isNotEmpty() }
        row(page, "Due").find<View>(R.id.date_place_holder).performClick()
        // The same dialog's clear button empties the cell; an empty text on reload shows it was
        // removed.
        dialog(page, "TAG_DATE_TIME_DIALOG").requireView().find<View>(R.id.dialog_clear).performClick()
        saved(f, f.row) { (it["Due"] as TextCellItem).text.isEmpty() }
        // picking the chosen user again clears the single-user cell
        row(page, "Owner").find<View>(R.id.tuple_layout).performClick()
        // Tapping the user that is already chosen unselects it.
        tapRow(dialog(page, "tag_single_user_list_dialog"), 0)
        saved(f, f.row) { (it["Owner"] as UserCellItem).selectedIdList.isEmpty() }
    }

    /**
     * Two more rows, Bolt and Nut, are made through the API, and both are picked in one reference
     * dialog. The saved order must match the tap order.
     */
    @Test
    fun twoRecordsPickedForTheMultiRecordReferenceAreSavedAndShown() {
        val f = fixture("13800000907")
        val (bolt, nut) = listOf("Bolt", "Nut").map { name -> runBlocking {
            // The rows are added with an empty view id. Each one's Title is set by loading its
            // cells and sending the edited Title cell's update.
            val row = TableApi.addRow(f.ws, f.table, "").data!!
            TupleApi.updateCell((load(f, row)["Title"] as TextCellItem).apply { text = name }.newUpdateCellInput())
            row
        } }
        val (_, page) = openRecord(f)
        row(page, "Link").find<View>(R.id.tuple_add_records).performClick()
        val picker = dialog(page, "tag_reference_dialog")
        val records = picker.requireView().find<RecyclerView>(R.id.recycler_view)
        // At least 3 records: the fixture row plus Bolt and Nut.
        until("the records listed") { ((records.adapter as? BaseRecyclerAdapter<*>)?.getItemList()?.size ?: 0) >= 3 }
        // Each row is found by id in the adapter's list, so the list's order doesn't matter. An id
        // not in the list gives -1, and the holder lookup in tapRow then fails.
        for (id in listOf(bolt, nut)) tapRow(picker, (records.adapter as BaseRecyclerAdapter<ReferenceTypeData>).getItemList().indexOfFirst { it.id == id })
        picker.requireView().find<View>(R.id.dialog_confirm).performClick()
        // The saved links must be bolt then nut, the order they were tapped.
        saved(f, f.row) { (it["Link"] as RecordReferenceCellItem).selectedList.map { r -> r.id } == listOf(bolt, nut) }
        until("both records show in the cell") { texts(row(page, "Link")).containsAll(listOf("Bolt", "Nut")) }
    }

    /**
     * The Link cell is given three records through the API. Two of them are then deleted by clicks
     * in a row, and only the third may remain shown.
     */
    @Test
    fun twoLinkedRecordsDeletedOneAfterTheOtherLeaveTheThird() {
        val f = fixture("13800000909")
        val linked = listOf("Bolt", "Nut", "Washer").map { name -> runBlocking {
            val row = TableApi.addRow(f.ws, f.table, "").data!!
            TupleApi.updateCell((load(f, row)["Title"] as TextCellItem).apply { text = name }.newUpdateCellInput())
            ReferenceTypeData(row, name)
        } }
        // refreshData puts all three records in the fixture row's Link cell, which is saved with
        // one update.
        runBlocking { TupleApi.updateCell((load(f, f.row)["Link"] as RecordReferenceCellItem).apply { refreshData(linked) }.newUpdateCellInput()) }
        val (_, page) = openRecord(f)
        until("the three records show") { texts(row(page, "Link")).containsAll(listOf("Bolt", "Nut", "Washer")) }
        // The edit button shows a delete button on each linked record.
        row(page, "Link").find<View>(R.id.tuple_edit).performClick()
        idle()
        val records = row(page, "Link").find<ViewGroup>(R.id.tuple_content)
        // Every delete button is collected from the same drawing of the cell, in child order,
        // before any is clicked.
        val deletes = (0 until records.childCount).map { records.getChildAt(it).find<View>(R.id.reference_delete) }
        // Bolt's delete, then Nut's, before the cell is drawn again
        deletes[0].performClick()
        deletes[1].performClick()
        idle()
        val shown = texts(row(page, "Link"))
        // The message shows the drawn texts if Bolt or Nut is still shown or Washer is missing.
        assertTrue(shown.toString(), "Washer" in shown && "Bolt" !in shown && "Nut" !in shown)
    }

    /**
     * The form's own sub-table cell opens a nested form. The nested form's result, handed back to
     * the outer screen, must show the new row in the outer Parts cell.
     */
    @Test
    fun rowAddedFromTheSubTableCellShowsInIt() {
        val f = fixture("13800000902")
        val (outer, form) = openForm(f)
        // the form's own sub-table cell opens a nested form through the same route
        row(form, "Parts").find<View>(R.id.tuple_add_records).performClick()
        val started = shadowOf(outer).nextStartedActivityForResult
        // The nested form must be started for a result with request code 2048.
        assertEquals(2048, started.requestCode)
        val nested = AppDriver().start(started.intent) as SubTableAddActivity
        val nestedForm = nested.supportFragmentManager.findFragmentById(R.id.main_container) as ReferenceSelectFragment
        row(nestedForm, "Title").find<EditText>(R.id.single_edit_text).setText("Bolt")
        idle(500)
        // Saving finishes the nested screen with RESULT_OK and the new row's id.
        val id = save(nested, nestedForm)
        // Robolectric doesn't pass a result from one started activity to another, so the nested
        // screen's code and intent are handed to the outer one by hand.
        shadowOf(outer).receiveResult(started.intent, shadowOf(nested).resultCode, shadowOf(nested).resultIntent)
        idle()
        // rowDataCopy holds the outer form's cells. The Parts cell must hold just the new row,
        // shown by the title given in the nested form.
        val parts = form.rowDataCopy.first { it.title == "Parts" } as com.norlavik.android.app.provider.model.SubTableCellItem
        assertEquals(listOf(id to "Bolt"), parts.selectedList.map { it.id to it.visibleName })
        assertEquals("Bolt", row(form, "Parts").find<TextView>(R.id.reference_text).text.toString())
    }

    /**
     * Only Title is shown, marked required and read-write. Confirming while it is empty keeps the
     * screen open with the fill-in message and the required mark, and adds no row.
     */
    @Test
    fun requiredFieldLeftEmptyIsRefused() {
        val f = fixture("13800000903")
        val title = TaskColumnConfig().apply {
            columnId = f.columns["Title"]!!; required = true
            access = com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission.READ_WRITE
        }
        val (screen, form) = openForm(f, arrayListOf(title))
        assertEquals(listOf("Title"), cells(form).map { it.title })
        form.mBinding.confirmButton.performClick()
        idle()
        assertFalse(screen.isFinishing)
        assertEquals(screen.getString(R.string.task_fillin_failure), form.mBinding.messageLayout.messageText.text.toString())
        assertTrue(cells(form)[0].showRequired)
        val rows = runBlocking { ApolloClientHolder.INSTANCE.query(GetTableDataQuery(GetTableDataInput(f.ws, f.table),
            includeColumns = false, includeRows = true, includeViews = false, includeRowCount = false)).await().data!!.getTableData!!.rows!! }
        // The count of 1 is the fixture row alone, so the refused save reached no row creation.
        assertEquals(1, rows.size)
    }

    @Test
    fun tableTheServerRefusesShowsAnError() {
        val f = fixture("13800000904")
        val (screen, form) = openForm(Fixture(f.ws, "tb-none", f.row, f.columns))
        until("error shown") { form.mBinding.messageLayout.messageText.text.isNotEmpty() }
        assertTrue(form.rowDataCopy.isEmpty())
        assertFalse(screen.isFinishing)
    }
}
