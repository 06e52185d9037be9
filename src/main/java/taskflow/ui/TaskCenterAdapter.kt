/*
 * Shows two kinds of task center rows in one list: group title rows and task detail rows. Both are
 * TaskCenterTask items, told apart by isTitle. A title row's holder calls back into toggleGroup,
 * which flips the expanded flag on every item of that group, redraws the list and sends a tab
 * click event to the tracker. Collapsed detail rows stay in the list, and their holder hides their
 * content.
 */
package taskflow.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.task.binding.LayoutTaskCenterDetailItemBinding
import app.task.binding.LayoutTaskCenterTitleItemBinding
import app.util.Logger
import app.util.MediaUtils
import app.widget.BaseRecyclerAdapter
import app.widget.BaseViewHolder
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.provider.model.TaskCenterTask
import com.norlavik.android.app.provider.model.TaskGroup
import com.norlavik.android.app.task.R
import org.json.JSONObject

class TaskCenterAdapter(context: Context) : BaseRecyclerAdapter<TaskCenterTask>(context) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // View type 100 marks title rows and 101 marks all other rows. onCreateViewHolder must use
        // the same numbers.
        return if (item.isTitle) {
            100
        } else {
            101
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TaskCenterTask> {
        return if (viewType == 100) {
            val binding =
                LayoutTaskCenterTitleItemBinding.inflate(LayoutInflater.from(context), parent, false)
            TaskGroupHolder(binding, context, this)
        } else {
            val binding =
                LayoutTaskCenterDetailItemBinding.inflate(LayoutInflater.from(context), parent, false)
            TaskItemHolder(binding, context)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun toggleGroup(data: TaskCenterTask) {
        // The clicked item's state is read once, before the loop, because the loop also flips that
        // item when it is in the list. Reading it inside the loop would switch later items the
        // other way. For example, if the title is expanded, every item in its group ends up
        // collapsed.
        val toggle = data.expanded
        getItemList().forEach {
            if (it.group == data.group) {
                it.expanded = !toggle
            }
        }
        notifyDataSetChanged()

        trackTabClick(data.group)
    }

    fun trackTabClick(group: TaskGroup?) {
        // A null group falls to the empty branch, so the event is sent with an empty object. Any
        // exception while building or sending the event is only logged.
        try {
            val trackerJo = JSONObject().apply {
                when (group) {
                    TaskGroup.TODAY -> {
                        put(
                            "Tab",
                            MediaUtils.getChineseString(context, R.string.task_center_title_today)
                        )
                    }
                    TaskGroup.COMPLETE -> {
                        put(
                            "Tab",
                            MediaUtils.getChineseString(context, R.string.task_center_title_handled)
                        )
                    }
                    TaskGroup.EXPIRED -> {
                        put(
                            "Tab",
                            MediaUtils.getChineseString(context, R.string.task_center_title_expired)
                        )
                    }
                    TaskGroup.UNKNOWN -> {
                        put(
                            "Tab",
                            MediaUtils.getChineseString(context, R.string.task_center_title_unknown)
                        )
                    }
                    else -> {
                    }
                }
            }
            TrackerCenter.INSTANCE.trackInfoV2(
                "\u4efb\u52a1\u4e2d\u5fc3 Tab \u70b9\u51fb Task Center Tab Click",
                trackerJo
            )
        } catch (e: Exception) {
            Logger.d(TAG, e)
        }
    }

    companion object {
        private const val TAG = "TaskCenterAdapter"
    }
}
