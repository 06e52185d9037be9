/*
 * Checks the workspace sheet on the user's page. With two workspaces it draws both plus a create
 * row, and tapping the second switches the main screen's file list and WorkspaceCenter to it. When
 * the user is signed out, it hides its loading view and draws no rows. The companion's helpers
 * read what is on screen from the view tree, not from adapters, and StartWorkspaceTest and
 * WorkspaceLinkTest reuse them.
 */
package com.norlavik.android.app.main

import account.UserCenter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.datacenter.DataCenterHandler
import app.file.AllFileListFragment
import app.filehome.FileHomeFragment
import app.ui.dialog.WorkspaceListDialogFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.files.Steps
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.android.app.ui.activity.MineActivity
import com.norlavik.androidapp.R
import app.scene.SceneApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The workspace sheet of the user's page: it lists the user's workspaces and switches the main screen to the tapped one. */
@RunWith(RobolectricTestRunner::class)
class WorkspaceListTest {

    /**
     * texts walks groups depth-first and keeps only non-empty text from shown TextViews, so hidden
     * labels never count; rows and files build on it.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = TestServer.start()

        /** The texts drawn in a view and its children. */
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotEmpty() && v.isShown })
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }

        /** From the main screen's avatar: the user's page, then its workspace sheet. */
        fun openSheet(driver: AppDriver, main: MainActivity): Pair<MineActivity, WorkspaceListDialogFragment> {
            // The file home must have a view before its title-bar avatar can be tapped; the tap
            // starts the user's page, which the driver follows.
            Accounts.waitFor { main.supportFragmentManager.fragments.filterIsInstance<FileHomeFragment>().firstOrNull()?.view }
                .findViewById<View>(com.norlavik.android.app.base.R.id.title_bar_avatar)!!.performClick()
            val mine = driver.follow() as MineActivity
            mine.binding.workspace.performClick()
            // Idling runs the sheet's pending show so it can be found by its tag.
            AppDriver.idle()
            return Pair(mine, mine.supportFragmentManager.findFragmentByTag("tag_dialog_workspace_list") as WorkspaceListDialogFragment)
        }

        /** The rows a list draws, each as the texts it shows. */
        fun rows(list: RecyclerView): List<List<String>> = (0 until list.childCount).map { texts(list.getChildAt(it)) }

        /**
         * Searches depth-first, descending only into added fragments' child managers; files uses
         * it and returns an empty list until that fragment has a view, taking each row's first
         * shown text as its name.
         */
        fun all(f: List<Fragment>): AllFileListFragment? = f.filterIsInstance<AllFileListFragment>().firstOrNull()
            ?: f.firstNotNullOfOrNull { if (it.isAdded) all(it.childFragmentManager.fragments) else null }

        /** The names the main screen's file home draws in its list. */
        fun files(main: MainActivity): List<String> =
            all(main.supportFragmentManager.fragments)?.takeIf { it.view != null }?.mBinding?.recyclerView
                ?.let { rows(it).mapNotNull { r -> r.firstOrNull() } } ?: emptyList()
    }

    private val driver = AppDriver()

    @After
    fun signOut() {
        AppDriver.closeAll()
        UserCenter.instance.logout()
    }

    /**
     * The sheet's list; requireView throws if the sheet has no view yet.
     */
    private fun list(sheet: WorkspaceListDialogFragment): RecyclerView =
        sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!

    @Test
    fun theSheetSwitchesTheMainScreenToTheOtherLoadedWorkspace() {
        val (_, alpha) = Steps.signInWithWorkspace("13800000601", "tpl-tasks")
        // Beta is created and filled through the scene API before the main screen launches, so it
        // already exists on the server.
        val beta = runBlocking { SceneApi.createWorkspace("Beta team", null, null, null, null, null, null).data!! }
        runBlocking { SceneApi.importTemplates(beta, listOf("tpl-contacts")) }
        val main = driver.launch() as MainActivity
        // Tasks showing means the first workspace is the loaded one.
        Accounts.waitFor { files(main) == listOf("Tasks") }
        assertEquals(alpha, WorkspaceCenter.INSTANCE.accurateWorkspaceId)
        assertFalse("loaded: not syncing", DataCenterHandler.isReady())

        val (mine, sheet) = openSheet(driver, main)
        // The two workspaces and the trailing "create" row, as drawn.
        val drawn = Accounts.waitFor { rows(list(sheet)).takeIf { it.size == 3 } }
        // The first workspace is drawn as Team, and the create row shows the localized create
        // text.
        assertEquals(listOf(listOf("Team"), listOf("Beta team"), listOf(mine.getString(R.string.create_workspace_text))), drawn)
        // The second laid-out row is beta; tapping it must close the user's page and switch the
        // main screen.
        list(sheet).getChildAt(1).performClick()
        AppDriver.idle()
        assertTrue(mine.isFinishing)
        // Contacts replacing Tasks shows that the main screen reloaded for beta.
        Accounts.waitFor { files(main) == listOf("Contacts") }
        assertEquals(beta, WorkspaceCenter.INSTANCE.accurateWorkspaceId)
    }

    @Test
    fun signedOutListHidesLoadingAndShowsNothing() {
        UserCenter.instance.logout()
        // The sheet is shown signed out on a bare host activity, with no main screen behind it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = WorkspaceListDialogFragment.newInstance()
        sheet.show(activity.supportFragmentManager, "tag_dialog_workspace_list")
        AppDriver.idle()
        val loading = sheet.requireView().findViewById<View>(R.id.loading_layout)!!
        // Loading hides asynchronously, so it is polled; after that, no row may be drawn.
        Accounts.waitFor { loading.visibility == View.GONE }
        assertEquals(0, list(sheet).childCount)
    }
}
