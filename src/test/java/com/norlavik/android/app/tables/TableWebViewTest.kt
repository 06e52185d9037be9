/*
 * Checks that a table's form and gallery views open inside the table screen as web pages at the
 * gateway address of the workspace and view. `tableWithView` creates the view through the web app
 * and waits until the local database lists it. `open` and the deep link in the second test then
 * start the table screen, and `webPage` finds the page in front. Each test reads the URL the
 * WebView loaded and reports full progress through its shadow chrome client. It then checks which
 * loading indicator that hides. The server starts once per class, and screens are closed after
 * every test.
 */
package com.norlavik.android.app.tables

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import app.database.DatabaseProvider
import app.datacenter.DataCenterHandler
import app.file.TableWebViewFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.ui.activity.TableDetailActivity
import com.norlavik.android.app.files.Steps
import com.norlavik.android.app.files.Steps.waitUntil
import com.norlavik.android.app.files.WebApp
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.provider.db.entity.NodeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Gallery and form views of a table: the table screen shows them as the web app's page of the view. */
@RunWith(RobolectricTestRunner::class)
class TableWebViewTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /** A signed-in user's "Tasks" table with a view of [type] added on the web app; gives the table and the view's id. */
    private fun tableWithView(phone: String, type: String): Pair<NodeEntity, String> {
        val (token, ws) = Steps.signInWithWorkspace(phone, "tpl-tasks")
        DataCenterHandler.updateWorkspace(ws)
        var tableId = ""
        // Polls the stored nodes of the workspace until one of TABLE type appears and keeps its id
        // for the mutation below.
        waitUntil("the table is stored") { tableId = stored { findByWorkspace(ws) }.firstOrNull { it.type == NodeOutputType.TABLE }?.id.orEmpty(); tableId != "" }
        val viewId = WebApp.mutate(token, "createView(createViewInput: {tableId: \"$tableId\", name: \"Sign-up\", type: \"$type\"})")
        // The view was made on the server, so the workspace is reloaded again; without this the
        // wait below never sees the view id.
        DataCenterHandler.updateWorkspace(ws)
        var table: NodeEntity? = null
        // `takeIf` keeps the table only once its `subNodes` hold the new view's id, so the
        // returned node already lists the view.
        waitUntil("the view is stored") { table = stored { findByWorkspaceAndId(ws, tableId) }?.takeIf { viewId in it.subNodes }; table != null }
        return table!! to viewId
    }

    /**
     * Blocks the test until the DAO read finishes on the IO dispatcher, keeping the database read
     * off the main thread.
     */
    private fun <T> stored(read: app.db.dao.NodeDao.() -> T): T = runBlocking(Dispatchers.IO) { DatabaseProvider.database.nodeDao().read() }

    /** The intent the file tree's tap sends to /file/tableDetail. */
    private fun open(node: NodeEntity): TableDetailActivity {
        // Every extra is copied from the stored node, so the screen opens with the same id, title,
        // type and workspace as a real tap.
        val intent = Intent(RuntimeEnvironment.getApplication(), TableDetailActivity::class.java)
            .putExtra("arg_is_favor", node.isFavor).putExtra("arg_node_id", node.id).putExtra("arg_node_title", node.name)
            .putExtra("arg_node_type", node.type).putExtra("arg_workspace_id", node.workspaceId)
        return AppDriver().start(intent) as TableDetailActivity
    }

    /**
     * `isResumed` picks the page in front, since the pager may keep neighbouring pages created.
     */
    private fun webPage(screen: TableDetailActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<TableWebViewFragment>().firstOrNull { it.isResumed }

    @Test
    fun aFormViewShowsTheWebAppsPageOfTheView() {
        val (table, viewId) = tableWithView("13800000951", "FORM")
        val screen = open(table)
        // The pager lists three views, and the new one is the last, so index 2 selects it.
        waitUntil("the views are shown") { screen.binding.viewPager.adapter?.count == 3 }
        screen.binding.viewPager.currentItem = 2
        var page: TableWebViewFragment? = null
        waitUntil("the form's page is shown") { page = webPage(screen); page != null }
        // The WebView is the first child of the page's `webView` container.
        val web = page!!.mBinding.webView.getChildAt(0) as WebView
        assertEquals("https://" + System.getProperty("norlavik.gateway.host") + "/${table.workspaceId}/$viewId", shadowOf(web).lastLoadedUrl)
        // Before any progress is reported, the page's own loading image shows.
        assertEquals(View.VISIBLE, page!!.mBinding.loadingProgressImage.visibility)

        // The page has loaded: its loading image goes; a form has no search or add bar on the screen.
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        // Lets the UI updates posted by the progress callback run before visibility is read.
        AppDriver.idle()
        assertEquals(View.GONE, page!!.mBinding.loadingProgressImage.visibility)
        assertEquals(View.GONE, screen.binding.searchInputLayout.visibility)
        assertEquals(View.GONE, screen.binding.floatActionBar.visibility)
        // Links inside the page stay in the page.
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://" + System.getProperty("norlavik.gateway.host") + "/other"))
    }

    /** A link to the view, taken by the manifest's dispatcher: no list page loads, so only the page's end ends the screen's loading. */
    @Test
    fun aLinkToAGalleryViewOpensTheTableOnItsPageWhichEndsTheLoading() {
        // Uses its own phone number, different from the form test, and a GALLERY view.
        val (table, viewId) = tableWithView("13800000952", "GALLERY")
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("norlavik://localhost/${table.workspaceId}/$viewId")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolves which activity the manifest registers for this browsable link and targets it
        // explicitly; `!!` fails the test if none handles the scheme.
        link.component = ComponentName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val driver = AppDriver()
        driver.start(link)
        // The link's handler passes on to the table screen, so the wait lasts until the driver's
        // current screen is that activity.
        waitUntil("the table opens") { driver.follow() is TableDetailActivity }
        val screen = driver.current() as TableDetailActivity
        var page: TableWebViewFragment? = null
        waitUntil("the gallery's page is shown") { page = webPage(screen); page != null }
        // The link opens the table straight on the view's page, the third one.
        assertEquals(2, screen.binding.viewPager.currentItem)
        val web = page!!.mBinding.webView.getChildAt(0) as WebView
        assertEquals("https://" + System.getProperty("norlavik.gateway.host") + "/${table.workspaceId}/$viewId", shadowOf(web).lastLoadedUrl)
        // Here the screen-wide `loadingView` stays up, because only the page reaching 100 ends it.
        assertEquals(View.VISIBLE, screen.binding.loadingView.visibility)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        AppDriver.idle()
        assertEquals(View.GONE, screen.binding.loadingView.visibility)
    }
}
