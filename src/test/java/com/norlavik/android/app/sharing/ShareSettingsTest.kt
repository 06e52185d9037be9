/*
 * Drives a table's share settings screen against the test server and checks each change both on
 * screen and where it lands: the node row in the app's database, read through Sharer.stored, or
 * the workspace as the server reports it. Screens are opened either straight from the extras that
 * open builds or from the table's share dialog through turnOnFrom. Every step waits with waitFor,
 * which polls for up to 400 rounds of 50 ms, because saving and reloading run apart from the tap.
 * A null or empty share id both mean the node is not shared.
 */
package com.norlavik.android.app.sharing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import app.api.ShareApi
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.R
import com.norlavik.android.app.file.ui.activity.ShareSettingsActivity
import com.norlavik.android.app.file.ui.activity.TableDetailActivity
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.ShareType
import com.norlavik.android.app.graphql.type.WorkspaceIdInput
import com.norlavik.android.app.graphql.workspace.GetWorkSpaceInfoQuery
import com.norlavik.android.app.main.WorkspaceListTest
import com.norlavik.android.app.sharing.Sharer.Companion.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sharing.TableShareDialogFragment
import table.ApolloClientHolder
import java.time.Duration

/** Share settings of a table: on, save-able, reset, off, private, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class ShareSettingsTest {

    /**
     * Closing every screen after each test keeps a settings screen from one test off the next
     * test's driver.
     */
    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /** The intent the share dialog's settings row sends to /file/sharesettings. */
    private fun open(ws: String, node: String, method: String, role: EntityRole = EntityRole.ADMIN) =
        AppDriver().start(Intent(RuntimeEnvironment.getApplication(), ShareSettingsActivity::class.java)
            .putExtra("arg_workspace_id", ws).putExtra("arg_share_method", method).putExtra("arg_node_id", node)
            .putExtra("arg_view_id", "").putExtra("arg_role_id", role).putExtra("arg_share_type", ShareType.TABLE))

    /** Taps the view [id] of [screen] once it is drawn with a size, as a finger does. */
    private fun tapDrawn(screen: Activity, id: Int) = waitFor {
        // Moving the main looper's clock 100 ms on each poll lets pending frames and delayed work
        // run; without it a view may never get a size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A view that is laid out but not yet measured is skipped; findViewById!! throws if the
        // screen has no such id at all.
        screen.findViewById<View>(id)!!.takeIf { it.isShown && it.width > 0 && it.height > 0 }
    }.performClick()

    /**
     * A null shareId becomes "", so callers need only test for emptiness; stored!! throws if the
     * node is not in the database.
     */
    private fun shareIdOf(ws: String, node: String) =
        Sharer.stored(ws, node)!!.shareId ?: ""

    /** The node's share as the app reads it when it loads the workspace. */
    private fun shareInfo(owner: Sharer, ws: String, node: String) =
        runBlocking { ApolloClientHolder.client.query(GetWorkSpaceInfoQuery(WorkspaceIdInput(ws, Input.optional(owner.userId)))).await() }
            .data!!.workspace.nodes!!.single { it.id == node }.shareInfo

    @Test
    fun turnOnResetAndOff() {
        val (ws, table) = Sharer("owner").workspaceWithTable()
        Sharer.loadWorkspace(ws, table)
        val activity = open(ws, table, "public")
        val view = { id: Int -> activity.findViewById<View>(id)!! }
        waitFor { view(R.id.share_enable_layout).takeIf { it.visibility == View.VISIBLE } }
        // Before the switch is on, no link is shown.
        assertEquals(View.GONE, view(R.id.share_link_layout).visibility)

        tapDrawn(activity, R.id.switch_share_enable)
        // ifEmpty { null } turns "" into null, so waitFor keeps polling until the server's id is
        // stored.
        val first = waitFor { shareIdOf(ws, table).ifEmpty { null } }
        // Ties the shown link to the stored id: the text must end with /table/ and that id.
        waitFor { activity.findViewById<android.widget.TextView>(R.id.share_link)!!.text.takeIf { it.endsWith("/table/$first") } }

        tapDrawn(activity, R.id.switch_save_enable)
        waitFor { Sharer.stored(ws, table)!!.saveable?.takeIf { it } }

        tapDrawn(activity, R.id.btn_reset_link)
        AppDriver.idle()
        // The reset asks for confirmation in a dialog found by the tag "tag_reset_dialog".
        val dialog = activity.let { it as ShareSettingsActivity }.supportFragmentManager
            .findFragmentByTag("tag_reset_dialog") as DialogFragment
        dialog.dialog!!.findViewById<View>(R.id.file_confirm)!!.performClick()
        // Waiting only for a non-empty id would return the first one at once; the new id must also
        // differ from it.
        val second = waitFor { shareIdOf(ws, table).takeIf { it.isNotEmpty() && it != first } }
        assertNotEquals(first, second)

        tapDrawn(activity, R.id.switch_share_enable)
        // Turning the switch off clears the stored id and hides the link row again.
        waitFor { shareIdOf(ws, table).takeIf { it.isEmpty() } }
        waitFor { view(R.id.share_link_layout).takeIf { it.visibility == View.GONE } }

        // Choosing private hides the public switch's row and shows the private icon.
        tapDrawn(activity, R.id.private_share_layout)
        AppDriver.idle()
        assertEquals(View.VISIBLE, view(R.id.private_icon).visibility)
        assertEquals(View.GONE, view(R.id.share_enable_layout).visibility)
    }

    @Test
    fun resetLinkKeepsSavingAndRefusesTheOldId() {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        Sharer.loadWorkspace(ws, table)
        val activity = open(ws, table, "public") as ShareSettingsActivity
        tapDrawn(activity, R.id.switch_share_enable)
        val first = waitFor { shareIdOf(ws, table).ifEmpty { null } }
        tapDrawn(activity, R.id.switch_save_enable)
        waitFor { Sharer.stored(ws, table)!!.saveable?.takeIf { it } }
        tapDrawn(activity, R.id.btn_reset_link)
        // Unlike the test above, this waits until the confirm button is drawn with a size before
        // tapping it.
        waitFor { (activity.supportFragmentManager.findFragmentByTag("tag_reset_dialog") as DialogFragment?)?.dialog?.findViewById<View>(R.id.file_confirm)
            ?.takeIf { it.isShown && it.width > 0 && it.height > 0 } }.performClick()
        val second = waitFor { shareIdOf(ws, table).takeIf { it.isNotEmpty() && it != first } }
        // The save switch stays checked after the link is reset.
        assertTrue(activity.findViewById<CompoundButton>(R.id.switch_save_enable)!!.isChecked)
        // the link reset away is refused; the new one works
        assertTrue(runBlocking { ShareApi.disableSharing(first) }.isError)
        assertFalse(runBlocking { ShareApi.updateShareSaveable(second, true) }.isError)
        // Read from the server, not the local row, so it shows what the server holds for the new
        // id.
        val share = shareInfo(owner, ws, table)!!
        assertEquals(second, share.shareId)
        assertEquals(true, share.saveable)
    }

    /** In the share settings that the dialog's settings row opens, turns the public link on; gives the settings screen. */
    private fun turnOnFrom(driver: AppDriver, dialog: TableShareDialogFragment): Activity {
        // Tapping the settings row starts the settings screen, which driver.follow gives.
        dialog.mSettingBinding.root.performClick()
        val settings = driver.follow()
        // The public option is chosen before its enable row is expected to show.
        tapDrawn(settings, R.id.public_share_layout)
        waitFor { settings.findViewById<View>(R.id.share_enable_layout)!!.takeIf { it.visibility == View.VISIBLE } }
        tapDrawn(settings, R.id.switch_share_enable)
        return settings
    }

    @Test
    fun tableShareDialogSharesTheTableAndTheView() {
        val (ws, table) = Sharer("owner").workspaceWithTable()
        val driver = AppDriver()
        val screen = Sharer.openTable(driver, ws, table)
        val dialog = Sharer.shareDialog(screen)
        val tabs = dialog.mBinding.shareTabs
        // The dialog opens on the whole-table tab.
        assertEquals("Whole table", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        turnOnFrom(driver, dialog).finish()
        waitFor { Sharer.stored(ws, table)!!.shareId?.ifEmpty { null } }

        // Tab 0 switches the dialog to the view: shareType becomes VIEW and the share is then
        // stored under dialog.viewId, not the table's id.
        tabs.getTabAt(0)!!.view.performClick()
        assertEquals(ShareType.VIEW, dialog.shareType)
        turnOnFrom(driver, dialog)
        waitFor { Sharer.stored(ws, dialog.viewId)!!.shareId?.ifEmpty { null } }
    }

    @Test
    fun savingAfterANewStartIsTheShares() {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        Sharer.loadWorkspace(ws, table)
        val before = open(ws, table, "public")
        tapDrawn(before, R.id.switch_share_enable)
        waitFor { shareIdOf(ws, table).ifEmpty { null } }
        tapDrawn(before, R.id.switch_save_enable)
        waitFor { Sharer.stored(ws, table)!!.saveable?.takeIf { it } }
        // Sharing is turned off again after saving was allowed, so the new start below begins from
        // an unshared table whose saveable value was set.
        tapDrawn(before, R.id.switch_share_enable)
        waitFor { shareIdOf(ws, table).takeIf { it.isEmpty() } }
        AppDriver.closeAll()
        // a new start stores the node as the workspace answer has it; the file tree's row opens the table
        val driver = AppDriver()
        val main = driver.launch() as MainActivity
        // After the fresh launch reloads the workspace, the stored saveable must match what the
        // server reports.
        waitFor { Sharer.stored(ws, table)!!.takeIf { it.saveable == shareInfo(owner, ws, table)?.saveable } }
        // Opens the table by tapping the first drawn row of the file tree's list.
        waitFor { WorkspaceListTest.all(main.supportFragmentManager.fragments)?.mBinding?.recyclerView?.getChildAt(0) }.performClick()
        val settings = turnOnFrom(driver, Sharer.shareDialog(driver.follow() as TableDetailActivity))
        val saving = waitFor { settings.findViewById<CompoundButton>(R.id.switch_save_enable)!!.takeIf { it.isShown } }
        // The settings screen shows the server's saveable value once sharing is on again.
        assertEquals(shareInfo(owner, ws, table)!!.saveable, saving.isChecked)
    }

    @Test
    fun onlyAdminMayChangeSaveable() {
        val (ws, table) = Sharer("editor").workspaceWithTable()
        Sharer.loadWorkspace(ws, table)
        // The user made the workspace, but the screen is given the EDITOR role, and with it the
        // save switch is disabled.
        val activity = open(ws, table, "public", EntityRole.EDITOR)
        waitFor { activity.findViewById<View>(R.id.share_enable_layout)!!.takeIf { it.visibility == View.VISIBLE } }
        assertFalse(activity.findViewById<View>(R.id.switch_save_enable)!!.isEnabled)
    }

    @Test
    fun missingNodeClosesTheScreen() {
        // With empty ids the screen finishes as soon as it starts.
        val activity = open("", "", "public")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unknownShareIsRefusedByTheServer() = runBlocking {
        // Signs in a new user, so the calls reach the server and are refused only for the unknown
        // share id.
        Sharer("stranger")
        assertTrue(ShareApi.disableSharing("sh-none").isError)
        assertTrue(ShareApi.updateShareSaveable("sh-none", true).isError)
    }
}
