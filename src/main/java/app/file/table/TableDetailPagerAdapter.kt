/*
 * Gives a ViewPager one page per entry in views. GRID views, and any type without its own branch,
 * open a TableListFragment for that view id. GALLERY and FORM views open a TableWebViewFragment on
 * a URL made from the base URL, the workspace id and the view id. The 1 passed to
 * FragmentStatePagerAdapter is the AndroidX behaviour value that moves only the current page's
 * fragment to the resumed state.
 */
package app.file.table

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.file.TableListFragment
import app.file.TableWebViewFragment
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.provider.db.entity.NodeEntity
import app.util.HostConfig
import util.Logger

/**
 * One page per entry in views, with the entry name as the page title.
 */
class TableDetailPagerAdapter(
    supportFragmentManager: FragmentManager,
    val workspaceId: String,
    val nodeId: String,
    val type: NodeOutputType,
    val views: List<NodeEntity>
) : FragmentStatePagerAdapter(
    supportFragmentManager,
    1
) {

    /**
     * Page count equals the number of entries in views.
     */
    override fun getCount(): Int {
        return views.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return views[position].name
    }

    override fun getItem(position: Int): Fragment {
        Logger.debug("TableDetailPagerAdapter", "getItem position = $position")
        val viewId = views[position].id
        // local is true for any localModeInfo other than the string "1", null included.
        val local = views[position].localModeInfo != "1"

        val fragment = when (views[position].viewType) {
            ViewType.GRID -> {
                TableListFragment.newInstance(workspaceId, nodeId, type, viewId, local)
            }
            ViewType.GALLERY -> {
                // The URL takes the form base/workspaceId/viewId; GALLERY and FORM build it the
                // same way.
                val url = String.format("%s/%s/%s", HostConfig.getBaseUrl(), workspaceId, viewId)
                TableWebViewFragment.newInstance("", url)
            }
            ViewType.FORM -> {
                val url = String.format("%s/%s/%s", HostConfig.getBaseUrl(), workspaceId, viewId)
                TableWebViewFragment.newInstance("", url)
            }
            else -> {
                // View types without a branch of their own fall back to the native list, the same
                // as GRID.
                TableListFragment.newInstance(workspaceId, nodeId, type, viewId, local)
            }
        }

        return fragment
    }

    companion object {

    }
}
