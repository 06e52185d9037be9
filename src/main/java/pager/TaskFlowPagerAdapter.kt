/*
 * Feeds a ViewPager with two fragments and rebuilds only the log page when the task's row or flow
 * changes. getItemId gives the log page an id derived from rowId and taskflowId, and
 * getItemPosition reports every log fragment as gone. After notifyDataSetChanged, the pager
 * therefore asks getItem for a new TaskLogFragment under the new id. The detail page keeps id 0
 * and is not rebuilt.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import app.taskflow.detail.TaskDetailFragment
import app.taskflow.detail.TaskLogFragment
import com.norlavik.android.app.base.ui.BaseActivity
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.task.R

/**
 * The task screen's two pages: the task's cells (0) and the instance's log (1). update() takes the
 * ids the loaded task resolved; the log page is built again when its row or flow changes.
 */
class TaskFlowPagerAdapter(
    private val activity: BaseActivity<*>,
    private val workspaceId: String,
    private val tableId: String,
    private var rowId: String,
    private var viewType: TaskflowViewType,
    private var taskflowId: String,
    private var taskId: String,
    private val nodeId: String
) : FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 2

    override fun getPageTitle(position: Int): CharSequence =
        activity.getString(if (position == 0) R.string.task_detail_page else R.string.task_log_page)

    override fun getItem(position: Int): Fragment =
        if (position == 0) {
            TaskDetailFragment.newInstance(workspaceId, tableId, rowId, viewType, taskflowId, taskId, nodeId)
        } else {
            TaskLogFragment.newInstance(workspaceId, taskflowId, rowId, viewType, taskId)
        }

    override fun getItemId(position: Int): Long =
        if (position == 0) 0L else (rowId + taskflowId).hashCode().toLong() shl 1 or 1L

    override fun getItemPosition(obj: Any): Int =
        if (obj is TaskLogFragment) PagerAdapter.POSITION_NONE else PagerAdapter.POSITION_UNCHANGED

    fun update(rowId: String, taskflowId: String, taskId: String, viewType: TaskflowViewType) {
        // A change to taskId or viewType alone triggers no rebuild; the new values reach only
        // pages created later.
        val changed = rowId != this.rowId || taskflowId != this.taskflowId
        this.rowId = rowId
        this.taskflowId = taskflowId
        this.taskId = taskId
        this.viewType = viewType
        if (changed) notifyDataSetChanged()
    }
}
