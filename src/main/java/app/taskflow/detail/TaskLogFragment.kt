package app.taskflow.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import account.UserCenter
import app.task.binding.FragmentTaskLogBinding
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.provider.model.TaskLogItem
import listener.ResultListener
import taskflow.ui.TaskLogAdapter
import app.tableview.TaskDetailViewModel
import ui.base.BaseStateFragment

/**
 * Shows the history of one row. Data comes from the activity-scoped TaskDetailViewModel, so loads
 * and results are shared with other fragments in the same activity.
 */
class TaskLogFragment : BaseStateFragment<FragmentTaskLogBinding>(), ResultListener {

    companion object {
        @JvmStatic
        fun newInstance(
            workspaceId: String,
            taskflowId: String,
            rowId: String,
            viewType: TaskflowViewType,
            taskId: String
        ): TaskLogFragment {
            val fragment = TaskLogFragment()
            // These keys must match the ones read in initData.
            val args = Bundle().apply {
                putString("arg_workspace_id", workspaceId)
                putString("arg_taskflow_id", taskflowId)
                putString("arg_row_id", rowId)
                putSerializable("arg_view_type", viewType)
                putString("arg_task_id", taskId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var adapter: TaskLogAdapter

    private val binding get() = mBinding

    private var workspaceId = ""

    private var taskflowId = ""

    private var rowId = ""

    private var viewType: TaskflowViewType = TaskflowViewType.ALL

    private var taskId = ""

    private val viewModel: TaskDetailViewModel by activityViewModels()

    override fun initData() {
        arguments?.let {
            workspaceId = it.getString("arg_workspace_id") ?: ""
            taskflowId = it.getString("arg_taskflow_id") ?: ""
            rowId = it.getString("arg_row_id") ?: ""
            // A missing or wrongly typed value falls back to ALL.
            viewType = it.getSerializable("arg_view_type") as? TaskflowViewType ?: TaskflowViewType.ALL
            taskId = it.getString("arg_task_id") ?: ""
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        viewModel.loadHistories(workspaceId, taskflowId, rowId)
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        // The observer is registered once, after the first lazy load, with the fragment as owner.
        // Retries from the error layout report through this same observer.
        viewModel.historiesResult.observe(this) {
            when {
                it.isLoading -> showFirstLoading()
                it.isError -> showError()
                it.isSuccess -> {
                    showContent()
                    // Null data on success leaves the current list as it is.
                    it.data?.let { result ->
                        val list = result.map { history ->
                            TaskLogItem(
                                history.type,
                                history.nodeId,
                                history.nodeName,
                                history.subjects,
                                history.timestamp,
                                history.expiredAt,
                                history.subjects.find { subject ->
                                    subject.userId == UserCenter.instance.getUserId()
                                }?.taskId ?: "",
                                taskId,
                                false,
                                history.__typename,
                            )
                        }
                        adapter.replaceItems(list)
                    }
                }
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        // A retry repeats the same load with the ids from the arguments.
        errorLayout?.setOnRetryListener {
            viewModel.loadHistories(workspaceId, taskflowId, rowId)
        }

        adapter = TaskLogAdapter(requireContext(), workspaceId, viewType)
        binding.recyclerView.adapter = adapter
    }

    override fun onResult(taskId: String) {
        adapter.selectTask(taskId)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTaskLogBinding {
        return FragmentTaskLogBinding.inflate(inflater, container, false)
    }

    override fun createStateLayout(binding: FragmentTaskLogBinding): MultiStateLayout {
        return binding.stateLayout
    }

    override fun onTaskAction(approved: Boolean) {
    }

}
