package com.norlavik.android.app.files

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.file.AllFileListFragment
import app.file.BaseListFragment
import app.file.FavorFileListFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.R
import com.norlavik.android.app.provider.db.entity.NodeEntity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sharing.ToggleFavorDialogFragment

/** The file tree of the signed-in user's workspace: all files, and favourites added from a long press. */
@RunWith(RobolectricTestRunner::class)
class FileTreeTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun signInWithWorkspace(phone: String) = Steps.signInWithWorkspace(phone, "tpl-tasks", "tpl-contacts")

    private fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun waitFor(list: BaseListFragment<*>, check: (List<NodeEntity>) -> Boolean): List<NodeEntity> {
        repeat(100) {
            AppDriver.idle()
            val items = list.adapter.getItemList()
            if (check(items)) return items
            Thread.sleep(100)
        }
        throw AssertionError("the list never showed what was expected")
    }

    @Test
    fun allFilesListsTheWorkspaceTables() {
        signInWithWorkspace("13800000201")
        val items = waitFor(host(AllFileListFragment())) { it.isNotEmpty() }
        assertEquals(listOf("Tasks", "Contacts"), items.map { it.name })
    }

    @Test
    fun longPressAndConfirmAddsTheTableToFavourites() {
        signInWithWorkspace("13800000202")
        val all = host(AllFileListFragment())
        waitFor(all) { it.isNotEmpty() }
        all.mBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        AppDriver.idle()
        val dialog = all.childFragmentManager.findFragmentByTag("TAG_FAVOR_DIALOG") as ToggleFavorDialogFragment
        dialog.requireView().findViewById<View>(R.id.file_confirm)!!.performClick()
        waitFor(all) { it[0].isFavor }
        val favourites = host(FavorFileListFragment())
        favourites.tryLazyLoad()
        assertEquals(listOf("Tasks"), waitFor(favourites) { it.isNotEmpty() }.map { it.name })
    }
}
