/*
 * Acts as the save listener that RecordReferenceViewHolder passes to observeSave. On success it
 * routes with ARouter to the task detail screen. On failure it reports through the holder's item
 * select listener with an error icon.
 */
package app.cell

import androidx.fragment.app.FragmentActivity
import app.reference.BaseTupleDetailFragment
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.alibaba.android.arouter.launcher.ARouter

// Opens the task detail of a referenced record, or shows an error tip when no taskflow id is available.
class TaskflowNavigationCallback(
    private val record: ReferenceTypeData,
    private val tableId: String,
    private val workspaceId: String,
    private val activity: FragmentActivity,
    private val holder: RecordReferenceViewHolder,
) : BaseTupleDetailFragment.SaveListener {

    /**
     * Passes the row, table, workspace and taskflow ids, with the view type always set to ALL.
     */
    override fun onSaveSucceeded(taskflowId: String) {
        ARouter.getInstance().build("/task/detail")
            .withString("arg_row_id", record.id)
            .withString("arg_table_id", tableId)
            .withString("arg_taskflow_id", taskflowId)
            .withString("arg_workspace_id", workspaceId)
            .withSerializable("arg_view_type", TaskflowViewType.ALL)
            .navigation(activity)
    }

    override fun onSaveFailed(errResId: Int) {
        // A zero resource id carries no specific message, so the generic network error string is
        // shown in its place.
        if (errResId != 0) {
            holder.listener.onItemSelected(
                R.drawable.ic_tip_error,
                BaseApplication.application.getString(errResId),
            )
        } else {
            holder.listener.onItemSelected(
                R.drawable.ic_tip_error,
                BaseApplication.application.getString(R.string.loading_network_error),
            )
        }
    }
}
