/*
 * Starts the whole app through the main activity, rather than a bare host, and checks the file
 * home it opens. The tests cover the title and the three tab names, the tab strip's coloured
 * indicator under the chosen tab, and a folder row's icon, star and empty note. They also add a
 * favourite by long press in one tab and remove it from the favourites tab. Each test signs in
 * with its own phone number and workspace, and can make changes through the web app before launch.
 * Every screen is closed afterwards, and waits go through Steps.waitUntil because drawing and
 * server answers finish only as the app idles.
 */
package com.norlavik.android.app.files

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.file.AllFileListFragment
import app.file.FavorFileListFragment
import app.file.FileListContainerFragment
import app.filehome.FileHomeFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.R
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sharing.ToggleFavorDialogFragment

/** The file home reached from the start: its title, tabs and tree, and favourites added and removed from a long press. */
@RunWith(RobolectricTestRunner::class)
class FileTreeTest {

    /**
     * Closes the launched screens, so the next test starts from a fresh launch.
     */
    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /** Signs in with a workspace of two tables and starts the app; gives the main screen's file home. */
    private fun fileHome(phone: String, onTheWeb: (token: String, ws: String) -> Unit = { _, _ -> }): FileListContainerFragment {
        // onTheWeb runs after the workspace exists but before the app launches, so the first load
        // already sees what it made.
        val (token, ws) = Steps.signInWithWorkspace(phone, "tpl-tasks", "tpl-contacts")
        onTheWeb(token, ws)
        val main = AppDriver().launch() as MainActivity
        // The fragment lookups wait until the app's current workspace is the one just created.
        Steps.waitUntil("the workspace is chosen") { WorkspaceCenter.INSTANCE.accurateWorkspaceId == ws }
        return main.supportFragmentManager.fragments.filterIsInstance<FileHomeFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<FileListContainerFragment>().single()
    }

    private inline fun <reified F> FileListContainerFragment.tab(): F = childFragmentManager.fragments.filterIsInstance<F>().single()

    /** The names the list draws. */
    private fun names(list: RecyclerView) = if (!list.isShown) emptyList()
        else (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.file_name)!!.text.toString() }

    /** Long-presses the drawn row and confirms the favourite dialog it opens. */
    private fun toggleFavourite(list: RecyclerView, tabOwner: androidx.fragment.app.Fragment) {
        list.getChildAt(0).performLongClick()
        AppDriver.idle()
        val dialog = tabOwner.childFragmentManager.findFragmentByTag("TAG_FAVOR_DIALOG") as ToggleFavorDialogFragment
        dialog.requireView().findViewById<View>(R.id.file_confirm)!!.performClick()
    }

    /** The drawn row named [name]. */
    private fun row(list: RecyclerView, name: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.file_name)!!.text.toString() == name }

    /**
     * A view counts as drawn only when it is shown and laid out with a non-zero size, so a visible
     * but unmeasured view does not pass.
     */
    private fun View.drawn() = isShown && width > 0 && height > 0

    @Test
    fun aFavouriteFolderDrawsItsIconAndStarAndOpensOnItsEmptyNote() {
        // The folder is created on the web before launch, so the tree holds it from its first
        // load.
        val home = fileHome("13800000203") { token, ws -> WebApp.mutate(token, "createFolder(createFolderInput: {workspaceId: \"$ws\", name: \"Projects\"})") }
        val all = home.tab<AllFileListFragment>()
        val list = all.mBinding.recyclerView
        Steps.waitUntil("the folder is drawn") { "Projects" in names(list) }
        row(list, "Projects")!!.performLongClick()
        AppDriver.idle()
        (all.childFragmentManager.findFragmentByTag("TAG_FAVOR_DIALOG") as ToggleFavorDialogFragment).requireView().findViewById<View>(R.id.file_confirm)!!.performClick()
        // The ?. calls let the wait keep polling while the row is not yet bound or the star is
        // missing, instead of throwing.
        Steps.waitUntil("the star is drawn") { row(list, "Projects")?.findViewById<View>(R.id.favor_icon)?.drawn() == true }
        val folder = row(list, "Projects")!!
        assertTrue(folder.findViewById<ImageView>(R.id.file_type)!!.let { it.drawable != null && it.drawn() })
        // The expand arrow must itself be drawn before it is clicked, and expanding the empty
        // folder should add the empty note inside that same row.
        folder.findViewById<View>(R.id.expanded_icon)!!.also { assertTrue(it.drawn()) }.performClick()
        Steps.waitUntil("the empty note is drawn") { row(list, "Projects")?.findViewById<View>(R.id.empty_folder_layout)?.drawn() == true }
    }

    @Test
    fun fileHomeShowsItsTitleTabsAndTree() {
        val home = fileHome("13800000201")
        Steps.waitUntil("the tree is drawn") { names(home.tab<AllFileListFragment>().mBinding.recyclerView) == listOf("Tasks", "Contacts") }
        assertEquals("Team", home.mBinding.titleBar.findViewById<TextView>(com.norlavik.android.app.base.R.id.title_bar_title)!!.text.toString())
        // The tab order is Recent, Favourites, All; the other tests use indices 0 to 2 with these
        // same meanings.
        assertEquals(listOf("Recent", "Favourites", "All"), (0..2).map { home.mBinding.fileTabs.getTabView(it)!!.textView.text.toString() })
    }

    @Test
    fun theTabStripDrawsItsIndicatorUnderTheChosenTab() {
        val home = fileHome("13800000204")
        Steps.waitUntil("the tree is drawn") { names(home.tab<AllFileListFragment>().mBinding.recyclerView).size == 2 }
        val strip = home.mBinding.fileTabs
        val chosen = strip.getTabView(2)!!.root
        // The resolved colour int is compared directly with the bitmap's pixels.
        val blue = ContextCompat.getColor(strip.context, com.norlavik.android.app.base.R.color.common_blue)
        // The strip sits below the title bar; its indicator is drawn within the strip, under "All".
        Steps.waitUntil("the indicator is drawn under All") {
            // Renders the strip into a new bitmap each round and passes once any pixel of that
            // blue lies within the third tab's horizontal span, at any height of the strip.
            val shot = Bitmap.createBitmap(strip.width, strip.height, Bitmap.Config.ARGB_8888)
            strip.draw(Canvas(shot))
            (chosen.left until chosen.right).any { x -> (0 until strip.height).any { y -> shot.getPixel(x, y) == blue } }
        }
    }

    @Test
    fun favouriteAddedFromALongPressIsListedAndLeavesAtOnceWhenRemoved() {
        val home = fileHome("13800000202")
        val all = home.tab<AllFileListFragment>()
        Steps.waitUntil("the tree is drawn") { names(all.mBinding.recyclerView).size == 2 }
        toggleFavourite(all.mBinding.recyclerView, all)
        // The first adapter item is the long-pressed row, so the wait passes only once the list's
        // own model marks it a favourite, not merely once the dialog is confirmed.
        Steps.waitUntil("the table is a favourite") { all.adapter.getItemList()[0].isFavor }
        // Clicking the tab's text at index 1 switches to the favourites tab.
        home.mBinding.fileTabs.getTabView(1)!!.textView.performClick()
        val favourites = home.tab<FavorFileListFragment>()
        Steps.waitUntil("favourites lists it") { names(favourites.mBinding.recyclerView) == listOf("Tasks") }
        toggleFavourite(favourites.mBinding.recyclerView, favourites)
        // Removing the only favourite must both clear the rows and show the empty tip.
        Steps.waitUntil("favourites is empty and says so") {
            names(favourites.mBinding.recyclerView).isEmpty() && favourites.requireView().findViewById<TextView>(R.id.empty_tip)!!.isShown
        }
    }
}
