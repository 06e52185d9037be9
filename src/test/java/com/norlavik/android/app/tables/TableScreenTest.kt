/*
 * End-to-end tests of TableDetailActivity, with a test server started once for the class. table()
 * signs in by phone, builds a "tpl-tasks" workspace and has DataCenterHandler load it. It then
 * polls the database for the table's node and adds rows to its first view. open() starts the
 * screen through a per-test AppDriver with the file tree's extras. page(), list() and rowsShown()
 * find the current view's TableListFragment and count its drawn rows. tap(), pull() and
 * searchNothing() stand for a finger, a pull to refresh and a search, and closeScreens() closes
 * the screens after each test.
 */
package com.norlavik.android.app.tables

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.widget.EditText
import android.widget.TextView
import app.api.AuthorizeApi
import app.file.AllFileListFragment
import app.file.FileListContainerFragment
import app.filehome.FileHomeFragment
import app.socket.SocketClient
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.file.ui.activity.TupleDetailActivity
import com.norlavik.android.app.files.WebApp
import com.norlavik.android.app.sharing.Sharer
import com.norlavik.android.app.node.R as NodeR
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.TableApi
import app.datacenter.DataCenterHandler
import app.database.DatabaseProvider
import app.dialog.TableRemovedDialogFragment
import app.dialog.ViewsDialogFragment
import app.file.TableListFragment
import app.filelist.TableViewsViewModel
import androidx.lifecycle.ViewModelProvider
import app.scene.SceneApi
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.R
import com.norlavik.android.app.file.ui.activity.TableDetailActivity
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.main.Accounts.signIn
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.event.TableDeletedEvent
import com.norlavik.android.app.provider.model.event.TableModel
import kotlinx.coroutines.Dispatchers
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import table.ApolloClientHolder
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The table screen, opened as the file tree's tap opens /file/tableDetail: its views and their rows. */
@RunWith(RobolectricTestRunner::class)
class TableScreenTest {

    /**
     * Closes the screens AppDriver started, after each test.
     */
    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        // Static through @JvmStatic, as JUnit 4 needs; the server starts once for the class.
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /** Makes a workspace with the "Tasks" table; gives (workspaceId, tableId). */
    private fun workspaceWithTable(): Pair<String, String> = runBlocking {
        // The current user must already be signed in; the data here is the new workspace's id.
        val ws = SceneApi.createWorkspace("Team", null, null, null, null, null, null).data!!
        // The first import result's createdId is the table's id.
        ws to ApolloClientHolder.client.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf("tpl-tasks")), ws)))
            .await().data!!.importTemplates.body[0].createdId
    }

    /** A signed-in user's table holding [rows] rows, its workspace loaded as choosing it does. */
    private fun table(phone: String, rows: Int): NodeEntity {
        signIn(phone)
        val (ws, table) = workspaceWithTable()
        // Loads the workspace into the app as choosing it would, which is what stores the table's
        // node in the database.
        DataCenterHandler.updateWorkspace(ws)
        val node = waitFor { stored { findByWorkspaceAndId(ws, table) } }
        // subNodes[0] is passed as the view the rows go into; rows = 0 adds none.
        runBlocking { repeat(rows) { TableApi.addRow(ws, node.id, node.subNodes[0]) } }
        return node
    }

    /**
     * Room reads run on Dispatchers.IO, off the main thread.
     */
    private fun <T> stored(read: app.db.dao.NodeDao.() -> T): T = runBlocking(Dispatchers.IO) { DatabaseProvider.database.nodeDao().read() }

    /**
     * Like the other tests' pollers but with 150 rounds: idle, read, then sleep 100 ms, about
     * fifteen seconds. Throws AssertionError("never came") if nothing comes.
     */
    private fun <T> waitFor(read: () -> T?): T {
        repeat(150) {
            AppDriver.idle()
            read()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("never came")
    }

    /**
     * JUnit 4 makes a new test instance for each test, so each test gets its own AppDriver.
     */
    private val driver = AppDriver()

    /** The intent the file tree's tap sends to /file/tableDetail. */
    private fun open(node: NodeEntity): TableDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TableDetailActivity::class.java)
            .putExtra("arg_is_favor", node.isFavor).putExtra("arg_node_id", node.id).putExtra("arg_node_title", node.name)
            .putExtra("arg_node_type", node.type).putExtra("arg_workspace_id", node.workspaceId)
        // Throws ClassCastException if the driver gives back another activity.
        return driver.start(intent) as TableDetailActivity
    }

    /** The page of the current view. */
    private fun page(screen: TableDetailActivity) = screen.supportFragmentManager.fragments.filterIsInstance<TableListFragment>()
        .first { it.isResumed && it.userVisibleHint }.requireView()

    /** The rows the page of the current view draws (none while its list is hidden). */
    private fun list(screen: TableDetailActivity) = page(screen).findViewById<RecyclerView>(R.id.content_view)!!

    /**
     * Counts drawn child views, not adapter items, and only while the list is shown. A hidden list
     * that still holds old rows therefore counts 0.
     */
    private fun rowsShown(screen: TableDetailActivity): Int = list(screen).let { if (it.isShown) it.childCount else 0 }

    @Test
    fun tableDrawsTheServersRowsAndATappedRowOpensItsRecord() {
        val node = table("13800000401", 3)
        val screen = open(node)
        // Three rows added to the first view must all be drawn.
        waitFor { rowsShown(screen).takeIf { it == 3 } }
        assertEquals(0, screen.binding.viewPager.currentItem)
        // The screen's shared view model must point at the first view too.
        assertEquals(node.subNodes[0], ViewModelProvider(screen)[TableViewsViewModel::class.java].viewId)
        list(screen).getChildAt(0).performClick()
        // follow() is expected to give the record screen that the tap opened.
        assertTrue(driver.follow() is TupleDetailActivity)
    }

    @Test
    fun searchThatMatchesNothingSaysSo() {
        val screen = searchNothing("13800000407")
        // Waits until the empty-search tip is on screen.
        val tip = waitFor { page(screen).findViewById<TextView>(R.id.search_empty_layout)!!.takeIf { it.isShown } }
        assertEquals(screen.getString(R.string.file_search_table_empty_tip), tip.text.toString())
        assertEquals(0, rowsShown(screen))
    }

    @Test
    fun cancelledSearchBringsBackTheBarWithoutTheInput() {
        val screen = searchNothing("13800000408")
        // First the search shows no rows; cancelling must bring both rows back.
        waitFor { rowsShown(screen).takeIf { it == 0 } }
        tap(screen, screen.tableSearchCancel)
        waitFor { rowsShown(screen).takeIf { it == 2 } }
        // After cancelling, the action bar is back and the search input is gone.
        assertTrue(screen.floatActionBar.isShown)
        assertFalse(screen.searchInputLayout.isShown)
    }

    @Test
    fun cancelWithNothingTypedBringsBackTheBarWithoutTheInput() {
        val screen = open(table("13800000409", 2))
        waitFor { rowsShown(screen).takeIf { it == 2 } }
        // Cancels straight after opening the search, with nothing typed.
        tap(screen, screen.findViewById(NodeR.id.action_search)!!)
        tap(screen, screen.tableSearchCancel)
        assertTrue(screen.floatActionBar.isShown)
        assertFalse(screen.searchInputLayout.isShown)
    }

    /** A finger on the drawn [view]: down and up at its middle, through the window. */
    private fun tap(screen: TableDetailActivity, view: View) {
        // Waits until the view is shown and laid out, since a zero width would put the centre at
        // its edge.
        waitFor { view.takeIf { it.isShown && it.width > 0 } }
        // Worked through: a view at (100, 200) in the window, 40 wide and 20 high, is touched at
        // (120, 210). The events go through the decor view, so parent views dispatch them as they
        // would a finger, unlike performClick.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
    }

    /** Opens a new table of two records and searches it for a text that none of them holds. */
    private fun searchNothing(phone: String) = open(table(phone, 2)).also { screen ->
        waitFor { rowsShown(screen).takeIf { it == 2 } }
        // The two steps carry no assertions of their own; callers wait for the outcome themselves.
        screen.findViewById<View>(NodeR.id.action_search)!!.performClick()
        screen.findViewById<EditText>(NodeR.id.search_input)!!.setText("no such record")
    }

    /** What a pull on the page ends in: the refresh listener the page set on its SwipeRefreshLayout (Robolectric runs no spinner animation). */
    private fun pull(screen: TableDetailActivity) {
        // The next line reads the private field mListener by reflection; getDeclaredField throws
        // NoSuchFieldException if the library has no such field.
        val view = page(screen).findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").also { it.isAccessible = true }.get(view) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The pull counts as done once the layout is no longer refreshing.
        waitFor { view.takeIf { !it.isRefreshing } }
    }

    @Test
    fun searchStillAppliesAfterAPullReloadsTheList() {
        val screen = searchNothing("13800047301")
        // The empty tip must be up before the pull, so the check after it is meaningful.
        waitFor { page(screen).findViewById<TextView>(R.id.search_empty_layout)!!.takeIf { it.isShown } }
        pull(screen)
        AppDriver.idle()
        // After the reload the search still matches nothing: no rows, and the tip is still shown.
        assertEquals(0, rowsShown(screen))
        assertTrue(page(screen).findViewById<TextView>(R.id.search_empty_layout)!!.isShown)
    }

    @Test
    fun recordAddedByAnotherMemberShowsWithoutAPull() {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        val member = Sharer("member")
        // The access request is made as the member, the Sharer made last.
        val request = runBlocking { AuthorizeApi.initiateAccessRequest(ws, table, "EDITOR", "") }.data!!
        // Switches back to the owner, who approves the member as EDITOR.
        owner.use()
        runBlocking { AuthorizeApi.processAccessRequest(request, ws, table, true, "EDITOR") }
        // from the start: the main screen's file tree, whose tapped row opens the table
        val main = driver.launch() as MainActivity
        // Walks the nested fragments: FileHomeFragment, then FileListContainerFragment, then
        // AllFileListFragment. single() throws if any level has no match or more than one.
        val all = { main.supportFragmentManager.fragments.filterIsInstance<FileHomeFragment>().single().childFragmentManager.fragments
            .filterIsInstance<FileListContainerFragment>().single().childFragmentManager.fragments.filterIsInstance<AllFileListFragment>().single() }
        // The file tree's first drawn row is taken to be the table.
        waitFor { all().mBinding.recyclerView.getChildAt(0) }.performClick()
        val screen = driver.follow() as TableDetailActivity
        // Waits for the table's normal layout and a connected socket, because the update must come
        // through the socket.
        waitFor { page(screen).findViewById<View>(R.id.normal_layout)!!.takeIf { it.isShown && SocketClient.instance.isConnected() } }
        Thread.sleep(500) // the table's room is joined once connected
        // The row is added as the member, by a raw mutation with the member's token, so it reaches
        // this screen only from the server.
        WebApp.mutate(member.token, "addRow(addRowInput: {workspaceId: \"$ws\", tableId: \"$table\"}) { id }")
        // the table reloads 400 ms after the event (time passes as on a device)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); rowsShown(screen).takeIf { it == 1 } }
    }

    @Test
    fun choosingAnotherViewShowsItsPage() {
        val node = table("13800000402", 2)
        val screen = open(node)
        waitFor { rowsShown(screen).takeIf { it == 2 } }
        // Opens the views dialog, which is then looked up by its tag.
        screen.binding.moreViews.performClick()
        AppDriver.idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("tag_views_dialog") as ViewsDialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(com.norlavik.android.app.node.R.id.recycler_view)!!
        // The template's table is expected to have two views.
        waitFor { list.takeIf { it.childCount == 2 } }
        list.getChildAt(1).performClick()
        waitFor { screen.binding.viewPager.currentItem.takeIf { it == 1 } }
        // The second view becomes the view model's current view.
        assertEquals(node.subNodes[1], ViewModelProvider(screen)[TableViewsViewModel::class.java].viewId)
        // Both rows were added to the first view, yet the second view's page also draws two.
        waitFor { rowsShown(screen).takeIf { it == 2 } }
    }

    @Test
    fun removedTableAsksThenCloses() {
        val node = table("13800000403", 0)
        val screen = open(node)
        // The deleted table model has this node's id and is posted on the default bus.
        EventBus.getDefault().post(TableDeletedEvent(TableModel().apply { id = node.id; deleted = true }))
        AppDriver.idle()
        // The cast throws if no dialog was shown under this tag.
        val dialog = screen.supportFragmentManager.findFragmentByTag("tag_table_removed_dialog") as TableRemovedDialogFragment
        dialog.requireView().findViewById<View>(com.norlavik.android.app.node.R.id.dialog_confirm)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun unknownTableShowsTheNotFoundPage() {
        // Used only for a signed-in user and a real workspace; the screen is opened for the
        // unknown id "tb-none".
        val node = table("13800000404", 0)
        val screen = open(NodeEntity().apply { id = "tb-none"; name = "Gone"; type = NodeOutputType.TABLE; workspaceId = node.workspaceId })
        waitFor { screen.binding.errorView.takeIf { it.visibility == View.VISIBLE } }
        // An unknown table shows the error page, not the access request.
        assertEquals(View.GONE, screen.binding.authorizeView.visibility)
    }

    @Test
    fun anotherTeamsTableOffersAnAccessRequest() {
        signIn("13800000405")
        val (ws, table) = workspaceWithTable()
        // A second user signs in and opens the first user's table.
        signIn("13800000406")
        val screen = open(NodeEntity().apply { id = table; name = "Tasks"; type = NodeOutputType.TABLE; workspaceId = ws })
        waitFor { screen.binding.authorizeView.takeIf { it.visibility == View.VISIBLE } }
        screen.binding.authorizeView.binding.authorizeBtn.performClick()
        // Tapping the request button is expected to close the screen.
        waitFor { screen.takeIf { it.isFinishing } }
    }
}
