/*
 * Drives the file home inside a bare FragmentActivity against the test server. It signs in,
 * creates a workspace from two templates and waits for the all-files tab to draw both tables. It
 * then opens search from the title bar's menu icon and types keywords. Fragments are reached
 * through nested child fragment managers (file home, container, tab), so the lookups work only
 * after those commits have run. Each wait polls the app until its check holds, or fails after a
 * hundred rounds.
 */
package com.norlavik.android.app.files

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.file.AllFileListFragment
import app.file.FileListContainerFragment
import app.file.SearchFragment
import app.filehome.FileHomeFragment
import app.scene.SceneApi
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.R
import com.norlavik.android.app.main.Accounts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The file home: its tabs over the workspace tree, and search by name from the title bar. */
@RunWith(RobolectricTestRunner::class)
class FileSearchTest {

    /**
     * The server starts once for the whole class, before any test signs in.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun openFileHome(phone: String): FileHomeFragment {
        runBlocking {
            Accounts.signIn(phone)
            // data is filled only when creation succeeds; the !! stops the test right here if it
            // does not.
            val ws = SceneApi.createWorkspace("Team", null, null, null, null, null, null).data!!
            SceneApi.importTemplates(ws, listOf("tpl-tasks", "tpl-contacts"))
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = FileHomeFragment()
        // commitNow attaches the fragment synchronously, so its child fragments exist by the time
        // the helpers look them up.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        return home
    }

    /**
     * Polls at most 100 times, idling the app and sleeping 100 ms between checks, so it gives up
     * after roughly ten seconds with the reason named in the error.
     */
    private fun waitUntil(what: String, check: () -> Boolean) {
        repeat(100) {
            AppDriver.idle()
            if (check()) return
            Thread.sleep(100)
        }
        throw AssertionError("never: $what")
    }

    private fun container(home: FileHomeFragment) =
        home.childFragmentManager.findFragmentById(R.id.file_home_fragment_container) as FileListContainerFragment

    private fun allFiles(home: FileHomeFragment) =
        container(home).childFragmentManager.fragments.filterIsInstance<AllFileListFragment>().single()

    @Test
    fun searchFromTheTitleBarFindsATableByName() {
        val home = openFileHome("13800000301")
        waitUntil("the all files tab draws the tables") { allFiles(home).mBinding.recyclerView.childCount == 2 }
        container(home).mBinding.titleBar.findViewById<View>(com.norlavik.android.app.base.R.id.title_bar_menu_icon)!!.performClick()
        AppDriver.idle()
        val search = home.childFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        // The keyword cont matches Contacts but not Tasks, so exactly one row should be drawn.
        search.mBinding.searchKeyword.setText("cont")
        val list = search.mBinding.contentView
        val drawn = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.file_name1)!!.text.toString() } }
        waitUntil("the search draws Contacts") { list.isShown && drawn() == listOf("Contacts") }
        search.mBinding.searchKeyword.setText("nothing like this")
        // the old hits leave, and the search says it found nothing
        val tip = search.mBinding.multiStateLayout.findViewById<TextView>(com.norlavik.android.app.base.R.id.empty_tip)!!
        waitUntil("the search says it found nothing") { !list.isShown && tip.isShown }
        // The empty tip must carry the search's own wording, not just be visible.
        assertEquals(search.getString(R.string.file_search_empty_tip), tip.text.toString())
    }
}
