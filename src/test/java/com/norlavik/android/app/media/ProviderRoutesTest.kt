/*
 * Robolectric tests of the provider group's routes, run against the test server.
 * "/provider/fileDisplay" and "/provider/imageVideo" are opened through ARouter from a bare host
 * activity, and AppDriver runs whichever activity the route starts. Before each test a "viewer"
 * account is signed in and the camera and storage permissions are granted. record() creates a row
 * through GraphQL, optionally fills its Files cell, opens the record screen and returns a lambda
 * that finds the cell's tiles again on each call. The tests check downloads into the cache
 * directory, the error view for a missing file, the refusal of incomplete extras, and the picture
 * preview that opens from a tile.
 */
package com.norlavik.android.app.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.api.TableApi
import app.file.TupleDetailFragment
import app.media.ImageFragment
import app.upload.UploadManager
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.file.ui.activity.TupleDetailActivity
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.file.UpdateCellMutation
import com.norlavik.android.app.graphql.type.AttachmentInput
import com.norlavik.android.app.graphql.type.CellValueInput
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.UpdateAction
import com.norlavik.android.app.graphql.type.UpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateCellInput
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.FileCellItem
import com.norlavik.android.app.provider.file.FileDisplayActivity
import com.norlavik.android.app.provider.file.ImagePreviewActivity
import com.norlavik.android.app.sharing.Sharer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import table.ApolloClientHolder
import java.io.File

/**
 * The provider group's routes as a record's attachment cell opens them: showing a file downloaded
 * from the server, previewing pictures.
 */
@RunWith(RobolectricTestRunner::class)
class ProviderRoutesTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * A getter, so the gateway host is read from the system property on each use.
     */
    private val server get() = "https://" + System.getProperty("norlavik.gateway.host")
    private lateinit var me: Sharer

    @Before
    fun signIn() {
        me = Sharer("viewer")
        // Granting permissions through the shadow application makes permission checks in the
        // opened screens pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** Opens a screen by its route as the app's attachment cells do, and returns it. */
    private fun open(path: String, extras: (com.alibaba.android.arouter.facade.Postcard) -> Unit): android.app.Activity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // ARouter only records the activity start on the host. AppDriver then starts the recorded
        // intent as a real activity.
        ARouter.getInstance().build(path).also(extras).navigation(host)
        return AppDriver().start(shadowOf(host).nextStartedActivity)
    }

    /**
     * Passes a title, a url, and a node and workspace id. fileWithoutNodeIsRefused shows that the
     * screen finishes when only the url is given.
     */
    private fun showFile(url: String, title: String) = open("/provider/fileDisplay") {
        it.withString("arg_title", title).withString("arg_url", url)
            .withString("arg_node_id", "n1").withString("arg_workspace_id", "w1")
    } as FileDisplayActivity

    /**
     * A new record of a "Tasks" table whose Files cell holds [files] (set as the web app does),
     * opened on the record screen as a row tap does; gives the screen and the cell's drawn tiles, read
     * from the holder the list binds the cell to now (a changed cell is bound into another holder).
     */
    private fun record(vararg files: AttachmentInput): Pair<TupleDetailActivity, () -> ViewGroup?> = runBlocking {
        val (ws, table) = me.workspaceWithTable()
        // Reads the new table's columns and views, so the row can be added to its first view and
        // the Files column found by name.
        val data = ApolloClientHolder.INSTANCE.query(GetTableDataQuery(GetTableDataInput(ws, table),
            includeColumns = true, includeRows = true, includeViews = true, includeRowCount = false)).await().data!!.getTableData!!
        val row = TableApi.addRow(ws, table, data.views!![0]!!.id).data!!
        val column = data.columns!!.first { it!!.fragments.tableColumnField.name == "Files" }!!.fragments.tableColumnField.id
        // Fills the cell only when files were passed, adding them as a multi-attachment value.
        if (files.isNotEmpty()) ApolloClientHolder.INSTANCE.mutate(UpdateCellMutation(UpdateCellInput(ws, table, column, row,
            action = UpdateCellActionInput(UpdateAction.ADD_VALUE, CellValueInput(ColumnType.MULTI_ATTACHMENT,
                attachments = Input.optional(files.toList())))))).await()
        Sharer.loadWorkspace(ws, table)
        val screen = AppDriver().start(Intent(RuntimeEnvironment.getApplication(), TupleDetailActivity::class.java)
            .putExtra("arg_row_id", row).putExtra("arg_table_id", table).putExtra("arg_node_type", NodeOutputType.TABLE)
            .putExtra("arg_workspace_id", ws).putExtra("arg_view_id", "")) as TupleDetailActivity
        // Waits until the record fragment has loaded its row data, since the cell index below
        // comes from that data.
        val page = Sharer.waitFor { screen.supportFragmentManager.fragments.filterIsInstance<TupleDetailFragment>().firstOrNull()?.takeIf { it.rowData.isNotEmpty() } }
        val cell = page.rowData.indexOfFirst { it is FileCellItem }
        // Scrolling to the cell makes the list bind a holder for it. Without this,
        // findViewHolderForAdapterPosition could return null.
        page.recyclerView!!.scrollToPosition(cell)
        // A lambda, not a view, so each call reads the holder that is bound to the cell at that
        // moment.
        val tiles = { page.recyclerView!!.findViewHolderForAdapterPosition(cell)?.itemView?.findViewById<ViewGroup>(R.id.tuple_content_layout) }
        Sharer.waitFor(tiles)
        screen to tiles
    }

    /** The view [id] of the cell's [index]th file tile, once it shows (an upload's tile shows a spinner first). */
    private fun tile(tiles: () -> ViewGroup?, index: Int, id: Int): View = Sharer.waitFor {
        // Each tile's id is the base id plus its index, so index 1 is the second tile. The wanted
        // view counts only once it is visible.
        tiles()?.findViewById<View>(R.id.multi_attachment_base + index)?.findViewById<View>(id)?.takeIf { it.visibility == View.VISIBLE } }

    @Test
    fun fileFromTheServerIsDownloadedAndShown() {
        // Puts the file on the test server, which serves it under /files/notes.txt.
        Accounts.storeFile("notes.txt", "meeting notes")

        val screen = showFile("$server/files/notes.txt", "notes.txt")
        // The WebView sits somewhere inside the reader layout, so it is searched for recursively.
        val page = Sharer.waitFor { findWebView(screen.mBinding.tbsReaderLayout) }
        // The download is stored in the cache directory under the title's name, and the WebView
        // loads that local copy.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "notes.txt")
        assertEquals("meeting notes", file.readText())
        assertEquals("file://" + file.absolutePath, shadowOf(page).lastLoadedUrl)
        assertEquals(View.GONE, screen.mBinding.errorView.visibility)
    }

    @Test
    fun fileWhoseAddressCarriesAQueryIsShownByItsExtension() {
        Accounts.storeFile("minutes.txt", "weekly minutes")

        // The query is part of the url, but the file is still saved under the title "minutes.txt"
        // and shown by its .txt extension.
        val screen = showFile("$server/files/minutes.txt?version=2", "minutes.txt")
        // Stops waiting on either outcome, so a failed load fails on the assert below rather than
        // on a timeout.
        Sharer.waitFor { findWebView(screen.mBinding.tbsReaderLayout) ?: screen.mBinding.errorView.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, screen.mBinding.errorView.visibility)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "minutes.txt")
        assertEquals("file://" + file.absolutePath, shadowOf(findWebView(screen.mBinding.tbsReaderLayout)).lastLoadedUrl)
    }

    /**
     * A depth-first search that returns the first WebView in child order, or null when there is
     * none.
     */
    private fun findWebView(v: View): WebView? = when (v) {
        is WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun fileTheServerDoesNotHoldShowsTheNetworkErrorWithItsRetry() {
        // The attachment points at a file that was never stored on the server, so the download has
        // to fail.
        val (_, tiles) = record(AttachmentInput("$server/files/lost-report.pdf", "f1", fileName = Input.optional("lost-report.pdf"),
            fileType = Input.optional("application/pdf")))
        // Tapping the first tile's file-type icon opens the file display route.
        tile(tiles, 0, R.id.multi_attachment_file_type).performClick()
        val screen = AppDriver().follow() as FileDisplayActivity
        val error = Sharer.waitFor { screen.mBinding.errorView.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, screen.mBinding.progressHorizontal.visibility)
        assertEquals(screen.getString(R.string.loading_network_error), error.findViewById<android.widget.TextView>(R.id.error_msg)!!.text.toString())
        assertEquals(View.VISIBLE, error.findViewById<View>(R.id.retry_button)!!.visibility)
        // The failed download must leave no file behind in the cache.
        assertTrue(!File(RuntimeEnvironment.getApplication().cacheDir, "lost-report.pdf").exists())
    }

    @Test
    fun fileWithoutNodeIsRefused() {
        val screen = open("/provider/fileDisplay") { it.withString("arg_url", "$server/files/a.txt") }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun tappedPictureTileIsPreviewedAtItsPlace() {
        // Two real 8x8 PNG files whose colours differ slightly, so the picker's paths lead to
        // decodable images.
        val pictures = List(2) { i -> File.createTempFile("pic$i", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt() + i) }
                .compress(Bitmap.CompressFormat.PNG, 100, it) } } }
        val (screen, tiles) = record()
        tiles()!!.getChildAt(0).performClick() // the upload tile; the picker hands back both pictures
        val picker = shadowOf(screen).nextStartedActivityForResult
        // The uploads finish only after the cell has drawn both spinners, as over a slow network (their
        // tasks wait on the upload manager's lock, which this thread holds meanwhile).
        synchronized(UploadManager.getInstance()) {
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra("selectItems", ArrayList(pictures.map { it.path })))
            tile(tiles, 1, R.id.multi_attachment_loading)
        }
        // Clears recorded starts, so that the follow() below finds only the activity the image tap
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()

        // Taps the second tile's image once its upload has shown the picture.
        tile(tiles, 1, R.id.multi_attachment_image).performClick()
        val preview = AppDriver().follow() as ImagePreviewActivity
        assertEquals("2/2", preview.mBinding.imageIndicator.text.toString())
        // The pager index is zero-based, so 1 is the tapped second picture, matching "2/2".
        assertEquals(1, preview.mBinding.viewPager.currentItem)
        assertTrue(preview.supportFragmentManager.fragments.any { it is ImageFragment })
    }

    @Test
    fun previewWithNothingToShowCloses() {
        // Passes only an index, with no pictures at all, so the preview has nothing to show and
        // must finish.
        val screen = open("/provider/imageVideo") { it.withInt("arg_current_index", 0) }
        assertTrue(screen.isFinishing)
    }
}
