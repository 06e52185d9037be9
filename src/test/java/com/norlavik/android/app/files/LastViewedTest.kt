/*
 * Hosts the file home in a bare FragmentActivity after signing in with a two-table workspace. It
 * opens a table from the all-files tab and checks that the last-viewed tab then lists it, and that
 * a long press turns its star on and off. It also checks that with nothing opened the tab shows
 * its empty tip. Rows are compared as pairs of name and star visibility, so a single wait checks
 * both the list contents and the favourite state.
 */
package com.norlavik.android.app.files

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.file.AllFileListFragment
import app.file.FileListContainerFragment
import app.file.LastViewFileListFragment
import app.filehome.FileHomeFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sharing.ToggleFavorDialogFragment
import com.norlavik.android.app.files.Steps.waitUntil

/** The file home's "last viewed" tab: what the user opened, and favourites toggled from it. */
@RunWith(RobolectricTestRunner::class)
class LastViewedTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * commitNow makes the container available at once; it is found by the id of the view it sits
     * in.
     */
    private fun openFileHome(phone: String): FileListContainerFragment {
        Steps.signInWithWorkspace(phone, "tpl-tasks", "tpl-contacts")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = FileHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        return home.childFragmentManager.findFragmentById(R.id.file_home_fragment_container) as FileListContainerFragment
    }

    private inline fun <reified F> FileListContainerFragment.tab(): F =
        childFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * position is an index among the drawn child views, not an adapter position.
     */
    private fun RecyclerView.row(position: Int): View = getChildAt(position)

    /** The drawn rows' names, and whether each shows its favourite star. */
    private fun RecyclerView.drawn() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.file_name)!!.text.toString() to
        getChildAt(it).findViewById<View>(R.id.favor_icon)!!.isShown }

    /**
     * Long-presses the first drawn row, the only one in these tests, and confirms the dialog it
     * opens, which is a child of the last-viewed fragment.
     */
    private fun toggleFavour(list: LastViewFileListFragment) {
        list.mBinding.contentView.row(0).performLongClick()
        AppDriver.idle()
        val dialog = list.childFragmentManager.findFragmentByTag("TAG_FAVOR_DIALOG") as ToggleFavorDialogFragment
        dialog.requireView().findViewById<View>(R.id.file_confirm)!!.performClick()
    }

    @Test
    fun aTableOpenedFromAllFilesIsListedUnderLastViewedAndItsFavourToggles() {
        val home = openFileHome("13800000701")
        val all = home.tab<AllFileListFragment>()
        waitUntil("all files draws the tables") { all.mBinding.recyclerView.childCount == 2 }
        // Row 1 is Contacts, the second of the two tables, so Contacts is what last viewed should
        // come to hold.
        all.mBinding.recyclerView.row(1).performClick()
        AppDriver.idle()
        // Index 0 is the last-viewed tab.
        home.mBinding.fileTabs.getTabView(0)!!.textView.performClick()
        val lastViewed = home.tab<LastViewFileListFragment>()
        val history = lastViewed.mBinding.contentView
        waitUntil("last viewed draws Contacts") { history.drawn() == listOf("Contacts" to false) }

        toggleFavour(lastViewed)
        waitUntil("the viewed table shows its star") { history.drawn() == listOf("Contacts" to true) }
        // The same long press on a favourite removes it, so the star must leave again.
        toggleFavour(lastViewed)
        waitUntil("the star leaves") { history.drawn() == listOf("Contacts" to false) }
    }

    @Test
    fun withNothingViewedTheTabShowsItsEmptyState() {
        val home = openFileHome("13800000702")
        // Waits until any row is drawn, so the tree has loaded before the tab switch.
        waitUntil("all files draws the tables") { home.tab<AllFileListFragment>().mBinding.recyclerView.childCount > 0 }
        home.mBinding.fileTabs.getTabView(0)!!.textView.performClick()
        val lastViewed = home.tab<LastViewFileListFragment>()
        // Checks both that the tip is shown and that it carries the last-viewed wording rather
        // than another empty text.
        waitUntil("the empty state says so") { lastViewed.requireView().findViewById<TextView>(com.norlavik.android.app.base.R.id.empty_tip)!!
            .let { it.isShown && it.text == lastViewed.getString(R.string.file_last_view_empty_tip) } }
    }
}
