/*
 * Shows a task-flow table as a row of tabs over a pager, one page per system view, and keeps tabs,
 * pager and the shared view model's selection in step. Arguments are checked first; initViews then
 * asks the view model to load the node, and initData observes three LiveData streams for node
 * info, views and permissions. The views result is filtered to the four system views, cut to three
 * without the viewAll permission, and turned into pages. A later permission change can reload the
 * node so the tab count matches. Load callbacks set the toolbar, error states and the start-task
 * button, and start-task results update a per-user draft flag in SharedPreferences.
 */
package com.norlavik.android.app.task.ui.activity

import account.UserCenter
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.callback.LoadCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import com.norlavik.android.app.node.ui.activity.BaseTableActivity
import com.norlavik.android.app.node.widget.TableTabIndicator
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.fragment.NestedStateListener
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.TableDetailData
import com.norlavik.android.app.provider.model.TaskflowNodeStyleConfig
import com.norlavik.android.app.task.R
import app.datacenter.CollaboratorCache
import app.dialog.ViewsDialogFragment
import app.node.binding.TableViewTabItemBinding
import app.table.SystemFilters
import app.tableview.TaskflowTableViewModel
import app.task.binding.TaskFlowTableBinding
import app.jsengine.JsRowEngine
import taskflow.ui.TaskPagerAdapter
import app.ui.LoginTipHelper
import util.Logger
import app.util.appString
import util.hide
import util.replaceFragment
import util.show

@Route(path = "/task/table")
class TaskFlowTableActivity : BaseTableActivity<TaskFlowTableBinding>(), LoadCallback<TableDetailData>,
    NestedStateListener<TableDetailData> {

    companion object {
        private const val TAG = "TaskFlowTableActivity"
    }

    /**
     * Shared with the base class through nodeViewModel in initStateLayout, so both sides read the
     * same node, views and selection.
     */
    private val tableViewModel   by viewModels<TaskflowTableViewModel>()
    /**
     * Stays null until the first permission result arrives; onNodeViewsLoaded treats null as
     * having viewAll.
     */
    private var permissionInfo : NodeAllPermissionInfo ?= null
    /**
     * Both listeners are kept so setupNodeViews can detach the previous pair before attaching new
     * ones; without this a rebuild would stack listeners on the same pager and tab strip.
     */
    private var pageChangeListener:  ViewPager.OnPageChangeListener ?= null
    private var tabSelectListener: TableTabIndicator.TabListener ?= null
    /**
     * A single instance, so setupNodeViews can remove and re-add the same observer.
     */
    private val selectedIndexObserver = Observer<Int> { onTabSelected(it) }

    /**
     * Maps a pager position to the view at that index in the list given to setupNodeViews.
     */
    class PageChangeListener(val list: ArrayList<NodeEntity>,val activity: TaskFlowTableActivity):  ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            val viewInfo = list[position]
            // The id check skips selectView when the page already shows the current view.
            if (viewInfo.id != activity.tableViewModel.currentViewId) {
                activity.tableViewModel.selectView(viewInfo.id)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }


        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private lateinit var adapter: TaskPagerAdapter

    /**
     * A null entity means the node could not be loaded, so authorization is refreshed instead of
     * filling the toolbar.
     */
    private fun onNodeInfoLoaded(nodeEntity: NodeEntity?) {
        Logger.info(TAG, "loadNodeInfo nodeEntity = $nodeEntity")
        nodeEntity?.let { entity ->
            tableName = entity.name
            favorite = entity.isFavor
            bindToolbar(entity.type)
        } ?: run {
            refreshAuthorize()
        }
    }

    private fun onNodeViewsLoaded(result: List<NodeEntity>?) {
        Logger.info(TAG,"loadNodeViews result = $result")
        val nodeEntity = tableViewModel.currentNode
        // A null views result also leads to refreshAuthorize; a null current node leaves the
        // screen unchanged.
        result?.let { viewInfos ->
            nodeEntity?.let {
                //TaskFlow视图只需要4个（系统默认）, 无权限的视图需要隐藏（all）
                val systemViewList = ArrayList<NodeEntity>()
                for (viewInfo in viewInfos) {
                    if (SystemFilters.systemFilters.contains(viewInfo.name)) {
                        systemViewList.add(viewInfo)
                    }
                }
                // Exactly four system views are required; with three or five matches no tabs are
                // built.
                if (systemViewList.size != 4) {
                    Logger.info(TAG,"loadNodeViews taskflow views count NOT equals 4")
                    return
                }
                // True when permissions have not arrived yet or when viewAll is set.
                val haveAllPermission = permissionInfo == null || permissionInfo?.permission?.viewAll == true
                val dstViewList = ArrayList<NodeEntity>(if (haveAllPermission) 4 else 3).apply {
                    add(NodeEntity())
                    add(NodeEntity())
                    add(NodeEntity())
                    if (haveAllPermission) {
                        add(NodeEntity())
                    }
                }
                for (viewInfo in systemViewList) {
                    if (viewInfo.name == "_.system.todo") {
                        dstViewList[0] = viewInfo
                    }
                    if (viewInfo.name == "_.system.done") {
                        dstViewList[1] = viewInfo
                    }
                    if (viewInfo.name == "_.system.initiated") {
                        dstViewList[2] = viewInfo
                    }
                    if (haveAllPermission && viewInfo.name == "_.system.all") {
                        dstViewList[3] = viewInfo
                    }
                }
                tableViewModel.loadNodeViews(dstViewList)
                // If the view model has no selected view after loading, no pages are built.
                val viewInfo = tableViewModel.selectedNode
                if (viewInfo == null) {
                    Logger.info(TAG,"loadNodeViews viewInfo = null")
                    return
                }
                // The pages get their own copy of the list, separate from the list handed to the
                // view model.
                val viewsList = ArrayList<NodeEntity>()
                viewsList.addAll(dstViewList)
                setupNodeViews(viewsList)
            }
        } ?: run {
            refreshAuthorize()
        }
    }

    /**
     * Marks the tab and scrolls the strip so the tab is centred.
     */
    private fun syncTabIndicator(index: Int) {
        mBinding.tableTabs.setSelected(index)
        mBinding.tableTabs.scrollToCenter(index)
    }

    private fun onTabSelected(index: Int) {
        mBinding.viewPager.currentItem = index
        // Posting defers the indicator update to the tab view's message queue, after the pager
        // change.
        mBinding.tableTabs.post {
            syncTabIndicator(index)
        }
    }

    private fun onPermissionsLoaded(nodePermissions: NodeAllPermissionInfo) {
        bindNodePermissions(nodePermissions)
        permissionInfo = nodePermissions
        // Before setupNodeViews has assigned the adapter, the views result reads permissionInfo
        // itself. If viewAll was lost while four tabs are shown, the node is reloaded so the views
        // are rebuilt as three.
        if (!::adapter.isInitialized) return
        val resetViews = nodePermissions.permission?.let {
            // Example: viewAll is false and four tabs are shown, so the node is reloaded and the
            // views come back as three tabs.
            !it.viewAll && adapter.count == 4
        } ?: false
        if (resetViews) {
            tableViewModel.loadNode(workspaceId, nodeId)
        } else {
            nodePermissions.permission?.let {
                if (it.viewAll) {
                    // Four tabs already include the all view, so nothing changes; with three tabs
                    // and viewAll now true, the reload adds it.
                    if (adapter.count == 4) {
                        //所有视图
                        return
                    }
                    tableViewModel.loadNode(workspaceId, nodeId)
                }
            }
        }
    }

    override fun createBinding() = TaskFlowTableBinding.inflate(layoutInflater)

    override fun checkArguments(): Boolean {
        intent?.apply {
            // Missing extras become empty strings, so the emptiness check below catches them. The
            // value of arg_view_id is stored as initialViewId.
            nodeId = getStringExtra("arg_node_id").orEmpty()
            workspaceId = getStringExtra("arg_workspace_id").orEmpty()
            initialViewId =  getStringExtra("arg_view_id").orEmpty()
        }
        nodeType = NodeOutputType.TASKFLOW
        // Both ids are required; returning false happens before the JS engine, view model or
        // drafts store are touched.
        if (TextUtils.isEmpty(nodeId) || TextUtils.isEmpty(workspaceId)) {
            return false
        }
        // Sets the workspace on the shared JsRowEngine instance, not only on this screen.
        JsRowEngine.instance.workspaceId = workspaceId
        tableViewModel.init(workspaceId, nodeId, initialViewId)
        // draftShare is assigned only on this path, and onActivityResult relies on it being set.
        draftShare =  getSharedPreferences("draft_share", MODE_PRIVATE)
        return true
    }

    override fun initViews() {
        super.initViews()
        tableViewModel.loadNode(workspaceId, nodeId)
    }

    /**
     * Tapping the view that is already current does nothing.
     */
    override fun onEntitySelected(item: NodeEntity) {
        if (item.id == tableViewModel.currentViewId) {
            return
        }
        tableViewModel.selectView(item.id)
    }

    private fun setupNodeViews(viewList: ArrayList<NodeEntity>) {
        if (pageChangeListener != null) {
            mBinding.viewPager.removeOnPageChangeListener(pageChangeListener!!)
        }
        if (tabSelectListener != null) {
            mBinding.tableTabs.removeTabListener(tabSelectListener!!)
        }
        //禁用 ViewPager 切换 TableView 的滚动行为
        mBinding.viewPager.isScrollable = false
        // Keeps every page alive, so switching tabs does not recreate table fragments.
        mBinding.viewPager.offscreenPageLimit = viewList.size
        adapter = TaskPagerAdapter(supportFragmentManager, workspaceId, nodeId, viewList, this)
        mBinding.viewPager.adapter = adapter
        mBinding.tableTabs.show()
        mBinding.moreViews.show()
        mBinding.tableTabs.setTabs(viewList)
        pageChangeListener = PageChangeListener(viewList, this)
        mBinding.viewPager.addOnPageChangeListener(pageChangeListener!!)
        tabSelectListener = object: TableTabIndicator.TabListener{

            override fun onTabSelected(index: Int, binding: TableViewTabItemBinding, text: String) {
                // Jumps to the tab's page without animation; the page listener then forwards the
                // change to the view model.
                mBinding.viewPager.setCurrentItem(index, false)
            }

            override fun onTabReselected(index: Int, binding: TableViewTabItemBinding, text: String) {
            }

            override fun onTabUnselected(index: Int, binding: TableViewTabItemBinding, text: String) {
            }
        }
        mBinding.tableTabs.addTabListener(tabSelectListener!!)
        // Observed anew so the new pages get the selected index, as the first observe did.
        tableViewModel.selectedIndexLiveData.removeObserver(selectedIndexObserver)
        tableViewModel.selectedIndexLiveData.observe(this, selectedIndexObserver)
        Logger.info(TAG,"loadNodeViews init finished")

        //更多视图 dialog
        mBinding.moreViews.setOnClickListener {
            // The dialog lists the same views as the tabs; its picks return through
            // onEntitySelected.
            replaceFragment(this, "tag_views_dialog", ViewsDialogFragment.newInstance(viewList, appString(R.string.table_all_views_title), true))
        }
    }

    override fun initData() {
        super.initData()
        // Results are routed to the handlers above, and each handler is written to run on any
        // later emission as well.
        tableViewModel.nodeLiveData.observe(this) {
            onNodeInfoLoaded(it)
        }
        tableViewModel.viewsLiveData.observe (this) {
            onNodeViewsLoaded(it)
        }
        tableViewModel.permissionLiveData.observe(this) {
            onPermissionsLoaded(it)
        }
    }

    override val sourceFrom: String
        get() = "taskflow_detail_bar"

    /**
     * All fields are filled in before super.initStateLayout() runs, and nodeViewModel points the
     * base class at this screen's view model.
     */
    override fun initStateLayout() {
        loadingView = mBinding.loadingView
        moreLoadingView = mBinding.moreLoadingView
        recyclerView = mBinding.recyclerView
        toolBar = mBinding.toolBar
        authorizeView = mBinding.authorizeView
        messageLayout = mBinding.messageLayout
        errorLayout = mBinding.errorLayout
        floatActionBar = mBinding.floatActionBar
        textInputWrapper = mBinding.textInputWrapper
        searchInputLayout = mBinding.searchInputLayout
        actionSearch = mBinding.actionSearch
        tableSearchCancel = mBinding.tableSearchCancel
        searchInput = mBinding.searchInput
        searchClear = mBinding.searchClear
        nodeViewModel = tableViewModel

        super.initStateLayout()
        mBinding.toolBar.setFileType(R.drawable.ic_taskflow)
    }

    /**
     * Per-user flags marking that a start-task draft was left unsent, keyed by draftKey.
     */
    private lateinit var draftShare : SharedPreferences

    /**
     * 判断是否是任务的发起人
     * @param userId 当前用户ID
     * @param initiators 任务流节点配置数据
     */
    private fun isInitiator(workspaceId: String, userId: String, initiators: List<Pair<TaskflowSubjectType, String>>): Boolean {
        // USER entries match the user id directly. Any other subject type matches when the user's
        // entry in the workspace collaborator cache lists that id in deptInfo. A user missing from
        // the cache matches only USER entries.
        for (initiator in initiators) {
            if (initiator.first == TaskflowSubjectType.USER) {
                if (userId == initiator.second) {
                    return true
                }
            } else {
                val user = CollaboratorCache.userMapsByWorkspace[workspaceId]?.get(userId)
                if (user?.deptInfo?.contains(initiator.second) == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 开始创建任务流
     */
    private fun openStartTask(tableDetail: TableDetailData, view: View) {
        // Nothing opens while the view model has no task-flow config. Request code 1025 ties the
        // result to onActivityResult.
        tableViewModel.taskFlowConfig?.let {
            ARouter.getInstance().build("/task/start")
                .withString("arg_workspace_id", workspaceId)
                .withString("arg_taskflow_id", it.id)
                .withString("arg_table_id", nodeId)
                .withSerializable("arg_role", tableDetail.role)
                .withSerializable("arg_start_config", tableDetail.startNodeConfig
                        ?: TaskflowNodeStyleConfig())
                .navigation(this, 1025)
        }
    }

    /**
     * One key per workspace, node and user. Example: workspace w1, node n2 and user u3 give
     * "w1_n2_u3".
     */
    private val draftKey: String get() =
        "${workspaceId}_${nodeId}_${UserCenter.getInstanceLazy().getUserId()}"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                // A null Intent gives null, and values other than 10, 11 or 12 show no tip.
                val result = data?.getIntExtra("arg_data", 0)
                when (result) {
                    10 -> LoginTipHelper.showMessageWithIcon(mBinding.messageLayout,
                        R.drawable.ic_tip_success, R.string.task_reject_success)
                    11 -> LoginTipHelper.showMessageWithIcon(mBinding.messageLayout,
                        R.drawable.ic_tip_success, R.string.task_approve_success)
                    12 -> LoginTipHelper.showMessageWithIcon(mBinding.messageLayout,
                        R.drawable.ic_tip_success, R.string.tuple_submit_success)
                }
            }
        } else if (requestCode == 1025) {
            if (resultCode == RESULT_OK) {
                LoginTipHelper.showMessageWithIcon(mBinding.messageLayout,
                    R.drawable.ic_tip_success, R.string.tuple_submit_success)
                // A successful submit clears the draft flag, so a later cancel shows the saved tip
                // again.
                draftShare.edit().remove(draftKey).apply()
            } else {
                // 返回到草稿
                if (!draftShare.contains(draftKey)) {
                    LoginTipHelper.showMessageWithIcon(mBinding.messageLayout,
                        R.drawable.ic_tip_success, R.string.task_draft_saved)
                    draftShare.edit().putBoolean(draftKey, true).apply()
                }
            }
        }
    }

    /**
     * message is a string resource id, and 0 means no specific message. Every branch ends by
     * hiding the spinner and the more-views button while showing the tabs.
     */
    override fun onFailure(message: Int) {
        mBinding.toolBar.setRightVisible(false)
        // On a forbidden node, the error state replaces the content and the toolbar shows no icon
        // or title.
        if (message == R.string.file_forbid_error) {
            //权限限制
            showErrorState()
            mBinding.toolBar.setIconVisible(false)
            mBinding.toolBar.setTitleVisible(false)
        } else if (message == R.string.file_unfound_error) {
            //文件被删除也禁止访问
            mBinding.toolBar.setIconVisible(false)
            mBinding.toolBar.setTitleVisible(false)
            mBinding.authorizeView.hide()
        } else if (message != 0) {
            mBinding.authorizeView.hide()
            LoginTipHelper.showMessageWithIcon(mBinding.messageLayout,
                R.drawable.ic_tip_error, message)
        } else {
            mBinding.authorizeView.hide()
            LoginTipHelper.showMessageWithIcon(mBinding.messageLayout,
                R.drawable.ic_tip_error, R.string.loading_network_error)
        }
        mBinding.loadingView.hide()
        mBinding.tableTabs.show()
        mBinding.moreViews.hide()
    }

    override fun onMessage(iconRes: Int, textRes: Int) {
        LoginTipHelper.showMessageWithIcon(mBinding.messageLayout, iconRes, textRes)
    }

    /**
     * When data or its task-flow config is null, the add button keeps whatever visibility it
     * already had.
     */
    override fun onSuccess(data: TableDetailData?) {
        mBinding.tableTabs.show()
        mBinding.moreViews.show()
        mBinding.toolBar.setRightVisible(true)
        mBinding.loadingView.hide()
        mBinding.authorizeView.hide()
        if (data != null && data.tableCache.taskFlowConfig != null) {
            val userId = UserCenter.getInstanceLazy().getUserId()
            val taskFlowConfig = data.tableCache.taskFlowConfig!!
            // Initiators are reduced to subject type and id pairs for isInitiator.
            val initiatorList = taskFlowConfig.taskflowNodeConfiguration.startNode.initiators.map {
                Pair(it.subjectType, it.subjectId)
            }
            if (isInitiator(workspaceId, userId, initiatorList)) {
                mBinding.actionAdd.show()
                // The click handler keeps this data, so a later tap starts the task with this
                // load's role and start config.
                mBinding.actionAdd.setOnClickListener {
                    openStartTask(data, it)
                }
            } else {
                mBinding.actionAdd.hide()
            }
        }
    }

    /**
     * The spinner shows for first and later requests alike; requestFirst is not read.
     */
    override fun onLoading(requestFirst: Boolean) {
        mBinding.loadingView.show()
    }
}
