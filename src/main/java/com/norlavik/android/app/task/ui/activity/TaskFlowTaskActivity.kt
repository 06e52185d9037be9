/*
 * Shows one taskflow task and lets the user approve, reject or submit it. checkArguments reads the
 * ids and view type from the launching Intent, and initStateLayout builds the pager adapter from
 * those fields, so they must already be read by then. The LoadCallback methods fill the header,
 * the title and the action bars, and updateButtons decides which bar is visible. Button clicks go
 * to dispatchTaskAction, and the view model's completeResult and fillInResult drive the spinners
 * and messages; on success they return a result Intent and finish.
 */
package com.norlavik.android.app.task.ui.activity

import action.ActionListener
import android.content.Intent
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import app.callback.LoadCallback
import app.callback.TextProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.base.widget.PageState
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.norlavik.android.app.graphql.type.TaskflowViewType
import com.norlavik.android.app.node.ui.activity.BaseTupleActivity
import com.norlavik.android.app.node.widget.AuthorizeLayout
import com.norlavik.android.app.node.widget.TupleNestedScrollView
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.TaskDetailData
import com.norlavik.android.app.task.R
import app.task.binding.TaskFlowTaskBinding
import pager.TaskFlowPagerAdapter
import app.table.refreshFragments
import taskselect.TaskSelectDialogFragment
import tasklist.dispatchTaskSelected
import tasklist.dispatchTaskAction
import app.ui.LoginTipHelper
import app.util.DisplayUtils
import app.util.KeyboardVisibilityHelper
import util.Logger
import app.util.appString
import util.hide
import app.util.makeTabsBold
import util.replaceFragment
import app.util.setEmptyText
import util.show
import app.util.showReloginDialog
import app.tableview.TaskDetailViewModel

@Route(path = "/task/detail")
class TaskFlowTaskActivity : BaseTupleActivity<TaskFlowTaskBinding>(), LoadCallback<TaskDetailData>,
    TextProvider, ActionListener, TaskSelectDialogFragment.TaskSelectListener {

    /**
     * Last successfully loaded task, or null before the first success. getCellItems,
     * refreshRunnable and page changes read it later to rebuild the cells and re-evaluate the
     * action bars.
     */
    var taskDetail: TaskDetailData? = null
    lateinit var adapter: TaskFlowPagerAdapter
    private var loadingView: View? = null
    /**
     * Starts as UNKNOWN__, is taken from the Intent, is forced to ALL when opening by task id, and
     * may be replaced by the server's value in onSuccess.
     */
    var viewType: TaskflowViewType = TaskflowViewType.UNKNOWN__
    var taskflowId: String = ""
    var nodeId: String = ""
    private val viewModel: TaskDetailViewModel by viewModels()
    var taskId: String = ""
    /**
     * Set once in checkArguments from whether the Intent carried a task id. onSuccess adopts the
     * server's view type only when this is false.
     */
    var taskIdEmpty: Boolean = true
    override fun createBinding(): TaskFlowTaskBinding {
        return TaskFlowTaskBinding.inflate(layoutInflater)
    }

    override fun createStateLayout(binding: TaskFlowTaskBinding): MultiStateLayout? {
        return binding.multiStateLayout
    }

    /**
     * An unauthorized code only shows the relogin dialog and returns before the toolbar or bars
     * are touched. Every other code first gets the network icon, which the checks below may
     * override.
     */
    override fun onFailure(code: Int) {
        loadingView?.hide()
        if (code == R.string.error_unauthorized) {
            showReloginDialog()
            return
        } else {
            errorLayout?.setErrorIcon(R.drawable.ic_network_error)
            // A missing table is shown with the file-not-found message, and retry is hidden.
            if (code == R.string.table_not_exists) {
                errorLayout?.setErrorMsg(R.string.file_unfound_error)
                errorLayout?.setErrorIcon(R.drawable.ic_file_content_empty)
                errorLayout?.setRetryVisible(false)
            }
            // These three codes are shown as the message itself with retry hidden. Any other code
            // keeps the network icon and leaves retry visibility unchanged.
            if (code == R.string.tuple_permission_deny || code == R.string.file_unfound_error || code == R.string.task_unavailable_error) {
                errorLayout?.setErrorMsg(code)
                errorLayout?.setErrorIcon(R.drawable.ic_file_content_empty)
                errorLayout?.setRetryVisible(false)
            }
        }
        binding.toolBar.setTitleVisible(false)
        binding.toolBar.clearTexts()
        binding.approveLayout.hide()
        binding.confirmLayout.hide()
        // A forbidden file shows the authorize layout instead of the error state. The action bars
        // are already hidden at this point.
        if (code == R.string.file_forbid_error) {
            showAuthorizeLayout()
            return
        }
        showError()
    }

    override fun onSuccess(data: TaskDetailData?) {
        loadingView?.hide()
        showContent()
        tupleTitle = data?.title ?: ""
        binding.headerTitle.text = tupleTitle
        // The server's view type wins only for launches with a task id and only when it is known.
        // For example, an Intent forced to ALL plus a server value of ASSIGNED_TO_ME_PENDING
        // becomes ASSIGNED_TO_ME_PENDING, so the switch below is shown.
        if (!taskIdEmpty && data != null) {
            viewType = if (data.viewType === TaskflowViewType.UNKNOWN__) {
                viewType
            } else {
                data.viewType
            }
        }
        // The task switcher appears only for the three personal views. ALL and any other type hide
        // it.
        if (viewType === TaskflowViewType.ASSIGNED_TO_ME_PENDING || viewType === TaskflowViewType.ASSIGNED_TO_ME_COMPLETED || viewType === TaskflowViewType.INITIATED_BY_ME) {
            binding.switchTaskLayout.show()
        } else {
            binding.switchTaskLayout.hide()
        }
        if (data != null) {
            binding.toolBar.applyPermission(data.permissionInfo)
            updateButtons(data)
            val taskName = data.taskName
            val paint: TextPaint = binding.taskTitle.paint
            // Ellipsizes against the screen width minus 100dp. If the result is still equal to the
            // name, the name fits in full.
            val ellipsize = TextUtils.ellipsize(
                taskName,
                paint,
                DisplayUtils.screenWidth().toFloat() - DisplayUtils.dp(100f).toFloat(),
                TextUtils.TruncateAt.END
            )
            val layoutParams: LinearLayout.LayoutParams =
                binding.taskTitle.layoutParams as LinearLayout.LayoutParams
            // Let the name take the remaining width only when it does not fit
            if (taskName == ellipsize) {
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            } else {
                layoutParams.width = 0
                layoutParams.weight = 1f
            }
            binding.taskTitle.layoutParams = layoutParams
            binding.taskTitle.text = taskName
            // Reassigned on each success, so the dialog always lists this load's pending and
            // completed tasks and marks the current task id.
            binding.switchTaskLayout.setOnClickListener {
                replaceFragment(
                    this,
                    "tag_task_select_dialog",
                    TaskSelectDialogFragment.newInstance(
                        data.pendingList,
                        data.completeList,
                        data.taskId
                    )
                )
            }
        }
        // updateButtons above was given data directly, because this field still holds the previous
        // load at that point.
        taskDetail = data
        if (data != null) {
            taskId = data.taskId
            taskflowId = data.taskflowId
            // Passes the new ids and the resolved view type to the adapter so its pages follow the
            // loaded task.
            adapter.update(data.rowId, data.taskflowId, data.taskId, viewType)
        }
    }

    override fun onHeaderScroll(offset: Int) {
        binding.contentView.scrollToHeader(offset)
    }

    override fun getCellItems(): List<BaseCellItem>? {
        return taskDetail?.itemList
    }

    override fun showMessage(iconRes: Int, textRes: Int) {
        LoginTipHelper.showMessageWithIcon(binding.messageLayout, iconRes, textRes)
    }

    /**
     * Returns whether the launch arguments are enough to load. With table, workspace and task id
     * present but rowId empty, openByTaskId is true, so the method returns true in the ALL view.
     * With all of the ids present and a known view type, it returns true. Without a task id and
     * with any required id empty, it returns false.
     */
    override fun checkArguments(): Boolean {
        intent?.let {
            tableId = it.getStringExtra("arg_table_id") ?: ""
            type = NodeOutputType.TASKFLOW
            val extra = it.getSerializableExtra("arg_view_type")
            // A missing extra, or one that is not a TaskflowViewType, becomes UNKNOWN__.
            viewType = if (extra is TaskflowViewType) extra else TaskflowViewType.UNKNOWN__
            rowId = it.getStringExtra("arg_row_id") ?: ""
            workspaceId = it.getStringExtra("arg_workspace_id") ?: ""
            taskflowId = it.getStringExtra("arg_taskflow_id") ?: ""
            taskId = it.getStringExtra("arg_task_id") ?: ""
            nodeId = it.getStringExtra("arg_node_id") ?: ""
            taskIdEmpty = TextUtils.isEmpty(taskId)
        }
        // A task id with its table and workspace is enough to open the task in the ALL view
        var openByTaskId = false
        if (!TextUtils.isEmpty(tableId) && !TextUtils.isEmpty(workspaceId) && !TextUtils.isEmpty(
                taskId
            )
        ) {
            // This overrides any view type the Intent supplied.
            viewType = TaskflowViewType.ALL
            openByTaskId = true
        }
        return if (TextUtils.isEmpty(tableId) || TextUtils.isEmpty(rowId) || TextUtils.isEmpty(
                workspaceId
            ) || TextUtils.isEmpty(
                taskflowId
            ) || viewType === TaskflowViewType.UNKNOWN__
        ) openByTaskId else true
    }

    override fun initData() {
        super.initData()
        // The pair's first value tells whether approve was pressed, and the second is the request
        // state. While loading, only the pressed button swaps its text for a spinner.
        viewModel.completeResult.observe(this) { pair ->
            val approved = pair.first
            val result = pair.second

            if (result.isLoading) {
                showMoreLoading()
                if (approved) {
                    binding.approveProgressBar.show()
                    binding.approveText.hide()
                    binding.rejectProgressBar.hide()
                    binding.rejectText.show()
                } else {
                    binding.approveProgressBar.hide()
                    binding.approveText.show()
                    binding.rejectProgressBar.show()
                    binding.rejectText.hide()
                }
            } else if (result.isError) {
                showContent()
                binding.approveProgressBar.hide()
                binding.approveText.show()
                binding.rejectProgressBar.hide()
                binding.rejectText.show()
                // A code of 0 carries no specific message and falls back to the network error. A
                // task-not-found code also hides both bars and refreshes the fragments.
                if (result.code != 0) {
                    showMessage(R.drawable.ic_tip_error, result.code)
                    if (result.code == R.string.task_unfound_error) {
                        binding.approveLayout.hide()
                        binding.confirmLayout.hide()
                        refreshFragments()
                    }
                } else {
                    showMessage(R.drawable.ic_tip_error, R.string.loading_network_error)
                }
            } else if (result.isSuccess) {
                showContent()
                binding.approveProgressBar.hide()
                binding.approveText.show()
                binding.rejectProgressBar.hide()
                binding.rejectText.show()
                // On success the activity returns RESULT_OK with 11 for approve or 10 for reject,
                // plus the task id, and then closes.
                val intent = Intent()
                intent.putExtra("arg_data", if (approved) 11 else 10)
                intent.putExtra("arg_taskid", taskId)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        // Tracks the submit button in the same way. The button text is emptied while its spinner
        // shows, and a success returns 12 with the task id.
        viewModel.fillInResult.observe(this) { result ->
            if (result.isLoading) {
                showMoreLoading()
                binding.confirmProgressBar.show()
                binding.confirmButton.setEmptyText()
            } else if (result.isError) {
                showContent()
                binding.confirmProgressBar.hide()
                binding.confirmButton.setText(R.string.task_submit)
                if (result.code != 0) {
                    showMessage(R.drawable.ic_tip_error, result.code)
                    if (result.code == R.string.task_unfound_error) {
                        binding.approveLayout.hide()
                        binding.confirmLayout.hide()
                        refreshFragments()
                    }
                } else {
                    showMessage(R.drawable.ic_tip_error, R.string.loading_network_error)
                }
            } else if (result.isSuccess) {
                showContent()
                binding.confirmProgressBar.hide()
                binding.confirmButton.setText(R.string.task_submit)
                val intent = Intent()
                intent.putExtra("arg_data", 12)
                intent.putExtra("arg_taskid", taskId)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        // While the keyboard is open, both bars are hidden, and any pending refresh is cancelled
        // so it cannot bring them back above the keyboard.
        KeyboardVisibilityHelper
            .attach(this)
            .setListener(object : KeyboardVisibilityHelper.KeyboardVisibilityListener {
                override fun onKeyboardShown() {
                    DisplayUtils.removeCallbacks(refreshRunnable)
                    binding.approveLayout.hide()
                    binding.confirmLayout.hide()
                }

                // The action bars are shown again only 200ms after the keyboard closes. Removing
                // the pending run first keeps at most one refresh queued.
                override fun onKeyboardHidden() {
                    DisplayUtils.removeCallbacks(refreshRunnable)
                    DisplayUtils.postDelayed(refreshRunnable, 200)
                }
            })
    }

    /**
     * Re-evaluates the bars from the last loaded task. It does nothing before the first success.
     */
    private val refreshRunnable = Runnable {
        taskDetail?.let {
            updateButtons(it)
        }
    }

    /**
     * Fields the base class relies on are assigned before super.initStateLayout runs, and content
     * is then shown in place of any initial state.
     */
    override fun initStateLayout() {
        multiStateLayout = binding.multiStateLayout
        messageBinding = binding.messageLayout
        // The progress image inside the MORE_LOADING state view stays hidden until onLoading(true)
        // or a request shows it.
        loadingView = multiStateLayout!!.getStateView(PageState.MORE_LOADING)?.findViewById(R.id.loading_progress_image)
        loadingView?.hide()
        authorizeLayout = multiStateLayout!!
            .getStateView(PageState.ERROR)
            ?.findViewById<AuthorizeLayout>(R.id.authorize_view)
        toolbar = binding.toolBar
        toolbar.setMoreEnable(false)
        toolbar.setShareVisible(false)
        super.initStateLayout()
        showContent()
        // Built from the values checkArguments set. onSuccess later updates it through
        // adapter.update.
        adapter = TaskFlowPagerAdapter(
            this@TaskFlowTaskActivity,
            workspaceId,
            tableId,
            rowId,
            viewType,
            taskflowId,
            taskId,
            nodeId
        )
        binding.viewPager.adapter = adapter
        binding.viewPager.setCurrentItem(0)
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Page 1 never shows the action bars. Other pages re-evaluate them after 100ms and
            // read taskDetail when the delayed block runs, not when it is posted.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    binding.approveLayout.hide()
                    binding.confirmLayout.hide()
                } else {
                    DisplayUtils.postDelayed({
                        taskDetail?.let {
                            updateButtons(it)
                        }
                    }, 100)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        binding.toolBar.setOnNavigationClick { finish() }
        binding.contentView.setOnScrollOffsetChangeListener(object :
            TupleNestedScrollView.ScrollOffsetListener {
            override fun onScrollOffsetChanged(factor: Float) {
                Logger.debug("BaseBusinessActivity", "factor = $factor")
                // The toolbar title takes over from the header only once the scroll factor passes
                // 0.9.
                if (factor > 0.9f) {
                    binding.toolBar.setTitleVisible(true)
                    binding.toolBar.setTitleStr(tupleTitle)
                } else {
                    binding.toolBar.setTitleVisible(false)
                    binding.toolBar.clearTexts()
                }
            }
        })
        binding.taskTabs.makeTabsBold()
        binding.taskTabs.getTabAt(0)?.select()
        binding.taskTabs.setupWithViewPager(binding.viewPager)
        binding.viewPager.setNestedScrollingEnabled(false)
        // Retry reloads through the fragments rather than through this activity.
        errorLayout?.setOnRetryListener { refreshFragments() }
        binding.rejectButton.setOnClickListener {
            dispatchTaskAction(false)
        }
        binding.approveButton.setOnClickListener {
            dispatchTaskAction(true)
        }
        // Submit sends the same false flag as reject. The task type in updateButtons decides which
        // of the two bars is visible.
        binding.confirmButton.setOnClickListener {
            dispatchTaskAction(false)
        }
    }

    /**
     * Choosing the task that is already open does nothing.
     */
    override fun onTaskSelected(taskId: String) {
        if (this.taskId == taskId) {
            return
        }
        dispatchTaskSelected(taskId)
    }

    override fun onTitleChanged(title: String) {
        // An empty title falls back to the no-name record string.
        tupleTitle = if (TextUtils.isEmpty(title)) appString(R.string.noname_record) else title
        binding.headerTitle.text = tupleTitle
        binding.toolBar.setTitleStr(tupleTitle)
    }

    /**
     * true shows the small progress image with the MORE_LOADING state, and false switches to the
     * first-loading state.
     */
    override fun onLoading(visible: Boolean) {
        if (visible) {
            loadingView?.show()
            showMoreLoading()
        } else {
            showFirstLoading()
        }
    }

    /**
     * Reads back whatever title onSuccess or onTitleChanged last wrote.
     */
    override fun getHeaderTitle(): String {
        return binding.headerTitle.text.toString()
    }

    override val isGreyBackground: Boolean = true

    override fun onCancel() {

    }

    override fun onDismiss() {

    }

    /**
     * On page 1 both bars are hidden. Elsewhere, the submit label comes from the config of the
     * task's current node, or the default text when that config or its name is empty. If
     * showButtons is false, both bars are hidden; otherwise APPROVE shows the approve bar, FILL_IN
     * and START show the confirm bar, and other types show neither.
     */
    private fun updateButtons(data: TaskDetailData) {
        if (binding.viewPager.currentItem == 1) {
            binding.approveLayout.hide()
            binding.confirmLayout.hide()
        } else {
            val nodeConfig =
                data.nodeConfigMap[data.taskNodeId]
            if (nodeConfig != null && !TextUtils.isEmpty(nodeConfig.submitButtonName)) {
                binding.confirmButton.text = nodeConfig.submitButtonName
            } else {
                binding.confirmButton.setText(R.string.task_submit)
            }
            if (data.showButtons) {
                when (data.taskType) {
                    TaskflowTaskType.APPROVE -> {
                        binding.approveLayout.show()
                        binding.confirmLayout.hide()
                    }

                    TaskflowTaskType.FILL_IN, TaskflowTaskType.START -> {
                        binding.approveLayout.hide()
                        binding.confirmLayout.show()
                    }

                    else -> {
                        binding.approveLayout.hide()
                        binding.confirmLayout.hide()
                    }
                }
            } else {
                binding.approveLayout.hide()
                binding.confirmLayout.hide()
            }
        }
    }

    companion object {

    }

}
