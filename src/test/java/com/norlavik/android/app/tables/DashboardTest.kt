/*
 * Robolectric tests for the dashboard screen, all against a test server started once for the
 * class. Each test calls dashboard(), which signs in, builds a workspace from the dashboard
 * template and hosts AllFileListFragment so the file tree stores the workspace's nodes. Meanwhile
 * nodes() and waitFor() poll the local database until a DASHBOARD node appears. open() then starts
 * DashBoardActivity through AppDriver with the same extras the file tree's tap sends. The tests
 * drive the screen with EventBus posts, clicks and the WebView's Robolectric shadow, and
 * closeScreens() closes what AppDriver opened after each test.
 */
package com.norlavik.android.app.tables

import account.UserCenter
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.database.DatabaseProvider
import app.datacenter.DataCenterHandler
import app.dialog.UserRemovedDialogFragment
import app.file.AllFileListFragment
import app.scene.SceneApi
import app.util.EnvironmentConfig
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.R
import com.norlavik.android.app.file.ui.activity.DashBoardActivity
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.main.Accounts
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.event.NodeChangedEvent
import com.norlavik.android.app.provider.model.notification.NotificationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.TextView

/** A dashboard of the workspace, opened from the file tree as the app opens /file/dashboard. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    /**
     * Runs after every test so activities AppDriver started in one test are closed before the next
     * test begins.
     */
    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        // JUnit 4 needs a static @BeforeClass method, which a companion function only becomes with
        // @JvmStatic; the server is started once, before any test of this class runs.
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /** Signs in, makes a workspace with a dashboard, and lets the file tree load it; gives the dashboard's node. */
    private fun dashboard(phone: String): NodeEntity {
        // The block's value is the new workspace id; a null data on creation throws at !! and
        // fails the test right here.
        val ws = runBlocking {
            Accounts.signIn(phone)
            // The id returned here is what later keys the template import, the database lookup and
            // the dashboard URL.
            val ws = SceneApi.createWorkspace("Team", null, null, null, null, null, null).data!!
            SceneApi.importTemplates(ws, listOf("tpl-dashboard"))
            ws
        }
        // setup() takes the plain host activity through create, start and resume, so the fragment
        // added next is resumed at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the file tree synchronously, so its loading is under way before the
        // polling below starts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AllFileListFragment()).commitNow()
        // firstOrNull gives null both while the workspace has no stored nodes and while none is a
        // DASHBOARD, so waitFor keeps polling in either case.
        return waitFor { nodes { findByWorkspace(ws) }.firstOrNull { it.type == NodeOutputType.DASHBOARD } }
    }

    /** Reads the app's database off the main thread, as the app does. */
    private fun <T> nodes(read: app.db.dao.NodeDao.() -> T): T = runBlocking(Dispatchers.IO) { DatabaseProvider.database.nodeDao().read() }

    /**
     * Polls up to 100 rounds: run AppDriver's pending work, try the read, then sleep 100 ms, about
     * ten seconds in all. The first non-null read is returned, so a value that is ready on the
     * first round costs no sleep. After the last round it throws AssertionError("never came").
     */
    private fun <T> waitFor(read: () -> T?): T {
        repeat(100) {
            AppDriver.idle()
            read()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("never came")
    }

    /** The intent the file tree's tap sends to /file/dashboard. */
    private fun open(node: NodeEntity): DashBoardActivity {
        // For workspace "ws-1" and node "dsb-1" the URL is the web base URL followed by
        // "/ws-1/dsb-1"; the first test expects the page to load exactly this string.
        val url = String.format("%s/%s/%s", EnvironmentConfig.getWebBaseUrl(), node.workspaceId, node.id)
        val intent = Intent(RuntimeEnvironment.getApplication(), DashBoardActivity::class.java)
            .putExtra("arg_node_title", node.name).putExtra("arg_workspace_id", node.workspaceId)
            .putExtra("arg_node_id", node.id).putExtra("arg_dash_url", url)
        // The cast throws ClassCastException if AppDriver hands back any other activity.
        return AppDriver().start(intent) as DashBoardActivity
    }

    @Test
    fun dashboardShowsItsPageAndBecomesAFavourite() {
        val node = dashboard("13800000301")
        val screen = open(node)
        // The web view container's first child is taken to be the WebView, so its shadow can
        // report what it loaded.
        val page = screen.mBinding.webView.getChildAt(0) as WebView
        assertEquals("${EnvironmentConfig.getWebBaseUrl()}/${node.workspaceId}/${node.id}", shadowOf(page).lastLoadedUrl)
        // The title is expected to read "Overview" for the dashboard the template makes.
        assertEquals("Overview", screen.findViewById<TextView>(R.id.title_bar_title)!!.text.toString())
        val share = screen.findViewById<View>(R.id.title_bar_share)!!
        // takeIf yields null while the share button is hidden, so the favourite tap below only
        // happens once share has become VISIBLE.
        waitFor { share.takeIf { it.visibility == View.VISIBLE } }
        screen.findViewById<View>(R.id.title_bar_favor)!!.performClick()
        // favorited is a Boolean; takeIf { it } is null while it is false, so this waits for the
        // screen's own flag before checking the stored node.
        waitFor { screen.favorited.takeIf { it } }
        // The stored node is polled as well, because the database write may land after the
        // screen's flag turns true.
        assertTrue(waitFor { nodes { findByWorkspaceAndId(node.workspaceId, node.id) }?.takeIf { it.isFavor } }.isFavor)
    }

    @Test
    fun removedFromTheDashboardClosesIt() {
        val node = dashboard("13800000302")
        val screen = open(node)
        // The removal is posted for this very node id and workspace, so the screen's subscriber
        // treats it as its own node.
        EventBus.getDefault().post(NodeChangedEvent(node.id, NodeOutputType.DASHBOARD, node.workspaceId, NotificationType.REMOVED_FROM_NODE))
        // Lets the main thread deliver the event and commit the dialog before it is looked up by
        // tag.
        AppDriver.idle()
        // A missing dialog makes findFragmentByTag return null, and the cast to a non-null type
        // then throws, failing the test.
        val dialog = screen.supportFragmentManager.findFragmentByTag("tag_user_removed_dialog") as UserRemovedDialogFragment
        // The confirm button's id comes from the node module's R, not the file module's R imported
        // above.
        dialog.requireView().findViewById<View>(com.norlavik.android.app.node.R.id.dialog_confirm)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anInvitationReloadsThePageOnceTheWorkspaceIsSavedThoughAnotherNodeChangedMeanwhile() {
        val node = dashboard("13800000303")
        val screen = open(node)
        val page = screen.mBinding.webView.getChildAt(0) as WebView
        // This makes the shadow's chrome client report a finished load, as a real page end would,
        // before any event arrives.
        shadowOf(page).webChromeClient.onProgressChanged(page, 100) // the page ends loading and its header is hidden
        EventBus.getDefault().post(NodeChangedEvent(node.id, NodeOutputType.DASHBOARD, node.workspaceId, NotificationType.INVITED_TO_NODE))
        // A second invitation, for another node of type TABLE in the same workspace, arrives
        // before the workspace update; the dashboard's reload must still follow.
        EventBus.getDefault().post(NodeChangedEvent("other", NodeOutputType.TABLE, node.workspaceId, NotificationType.INVITED_TO_NODE))
        DataCenterHandler.updateWorkspace(node.workspaceId) // as an invitation makes the app do
        // The test passes once the shadow's last loaded URL equals the dashboard URL for this
        // workspace and node.
        waitFor { shadowOf(page).lastLoadedUrl.takeIf { it == "${EnvironmentConfig.getWebBaseUrl()}/${node.workspaceId}/${node.id}" } }
    }

    @Test
    fun withoutNodeIdTheScreenCloses() {
        // The intent carries only a workspace id and no "arg_node_id".
        val intent = Intent(RuntimeEnvironment.getApplication(), DashBoardActivity::class.java).putExtra("arg_workspace_id", "ws-1")
        // Gives the app a logged-in user before the screen is built, so the missing node id is
        // what the screen meets.
        UserCenter.instance.login("t", "u", "1", "1")
        // setup() runs create through resume; by then the screen is expected to have finished
        // itself.
        assertTrue(Robolectric.buildActivity(DashBoardActivity::class.java, intent).setup().get().isFinishing)
    }
}
