/*
 * Feeds a tabbed pager with one TableTaskListFragment per entry in views. Each fragment is built
 * from the workspace, the node, that entry's id and a TaskflowViewType chosen by position. Titles
 * and types share one fixed order: 0 pending, 1 completed, 2 initiated, and every later position
 * is all.
 */
package taskflow.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.util.Logger
import app.taskflow.detail.TableTaskListFragment
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.task.R

class TaskPagerAdapter(
    supportFragmentManager: FragmentManager,
    private val workspaceId: String,
    private val nodeId: String,
    private val views: List<NodeEntity?>,
    private val context: Context
) : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        // The page count follows views, while titles and tab types depend only on position.
        return views.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // These positions must stay in step with the tabType mapping in getItem.
        when (position) {
            0 -> {
                return context.getString(R.string.task_pending_tab)
            }
            1 -> {
                return context.getString(R.string.task_completed_tab)
            }
            2 -> {
                return context.getString(R.string.task_initilize_tab)
            }
            else -> {
                return context.getString(R.string.task_all_tab)
            }
        }
    }

    override fun getItem(position: Int): Fragment {
        Logger.d("TableDetailPagerAdapter", "getItem position = $position")
        // A null entry at this position throws here. With five views, positions 3 and 4 both
        // become ALL tabs titled with the all-tab string.
        val nodeEntity = views[position]!!
        val viewId = nodeEntity.id
        val tabType: TaskflowViewType
        when (position) {
            0 -> {
                tabType = TaskflowViewType.ASSIGNED_TO_ME_PENDING
            }
            1 -> {
                tabType = TaskflowViewType.ASSIGNED_TO_ME_COMPLETED
            }
            2 -> {
                tabType = TaskflowViewType.INITIATED_BY_ME
            }
            else -> {
                tabType = TaskflowViewType.ALL
            }
        }
        return TableTaskListFragment.Companion.newInstance(workspaceId, nodeId, viewId, tabType)
    }

    companion object {
    }

}
