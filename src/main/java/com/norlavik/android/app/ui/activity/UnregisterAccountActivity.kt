/*
 * Account-unregistration screen: it lists the user's workspaces and only enables the confirm
 * button once that list comes back empty. initViews asks WorkspaceListViewModel for the list, and
 * the observers registered in initData route each Resource to a handler that switches between
 * loading, error and content states. Delete and quit dialogs call back into this activity. Their
 * results go through removeWorkspace, which updates the global cache, socket room and EventBus,
 * then reloads the list. Confirming opens the delete-account dialog, then human verification, then
 * a captcha send, and finally navigates to the code-entry route.
 */
package com.norlavik.android.app.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.graphql.login.SendCaptchaMutation
import com.norlavik.android.app.graphql.type.UserAction
import com.norlavik.android.app.graphql.type.WorkspaceRole
import com.norlavik.android.app.graphql.workspace.GetWorkSpacesListQuery
import com.norlavik.android.app.provider.event.WorkspaceDeleteEvent
import com.norlavik.android.app.provider.model.UnregisterWorkspaceItem
import com.norlavik.android.app.provider.model.event.RoomType
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.androidapp.R
import account.UserCenter
import app.home.list.UnregisteredWorkspaceAdapter
import app.login.captcha.CaptchaDialogFragment
import app.databinding.UnregisterAccountBinding
import app.ui.dialog.DeleteAccountDialogFragment
import app.ui.dialog.DeleteWorkspaceDialogFragment
import app.ui.dialog.QuitWorkspaceDialogFragment
import app.login2.LoginOrRegisterViewModel
import app.navigation.Resource
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import app.socket.SocketEventHandler
import app.ui.LoginTipHelper
import app.util.disable
import app.util.enable
import app.util.appString
import app.util.replaceFragment
import app.validation.showTencentDialog
import app.viewmodel2.WorkspaceListViewModel

/**
 * 注销账号页面
 */
@Route(path = "/home/unregister")
class UnregisterAccountActivity : BaseBusinessActivity<UnregisterAccountBinding>(),
    DeleteWorkspaceDialogFragment.DeleteWorkspaceListener,
    QuitWorkspaceDialogFragment.QuitAllListener,
    CaptchaDialogFragment.CaptchaListener,
    DeleteAccountDialogFragment.DeleteAccountListener {

    /**
     * Assigned in initStateLayout; handleWorkspaceList reads adapter.isEmpty, so a list result
     * handled before that assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: UnregisteredWorkspaceAdapter

    //工作空间列表
    private val workspaceList = ArrayList<GetWorkSpacesListQuery.Workspace>()
    /**
     * Both ViewModels are activity-scoped and created lazily on first access, so their LiveData
     * survives configuration changes.
     */
    private val workspaceViewModel by viewModels<WorkspaceListViewModel>()
    private val accountViewModel by viewModels<LoginOrRegisterViewModel>()

    /**
     * Observers are bound to this activity's lifecycle, so results only reach the handlers while
     * it is at least started.
     */
    override fun initData() {
        super.initData()
        workspaceViewModel.workspaceList.observe(this) { handleWorkspaceList(it) }
        workspaceViewModel.deleteResult.observe(this) { handleDeleteResult(it) }
        workspaceViewModel.workspaceInfo.observe(this) { handleRemoveResult(it) }
        accountViewModel.getSendCaptchaResult().observe(this) { handleCaptchaResult(it) }
    }

    /**
     * Uses adapter.isEmpty to tell a first load from a reload: with nothing shown, loading and
     * error take over the whole state layout; with items shown, errors only appear as a tip.
     */
    private fun handleWorkspaceList(resource: Resource<List<GetWorkSpacesListQuery.Workspace>>) {
        when {
            resource.isLoading -> {
                if (adapter.isEmpty) {
                    showFirstLoading()
                }
            }
            resource.isError -> {
                if (adapter.isEmpty) {
                    showError()
                } else if (resource.code == 0) {
                    LoginTipHelper.showMessageWithIcon(
                        mBinding.messageLayout,
                        R.drawable.ic_tip_error,
                        R.string.loading_network_error
                    )
                } else {
                    LoginTipHelper.showMessageWithIcon(
                        mBinding.messageLayout,
                        R.drawable.ic_tip_error,
                        resource.code
                    )
                }
            }
            resource.isSuccess -> {
                // Cleared on every success so a reload replaces the cached list rather than
                // appending to it.
                workspaceList.clear()
                val data = resource.data
                if (!data.isNullOrEmpty()) {
                    showContent()
                    workspaceList.addAll(data)
                    //构造RV的渲染数据
                    val items = buildWorkspaceItems(data)
                    adapter.replaceItems(items)
                    // Unregistering is blocked while any workspace remains; the button is enabled
                    // only in the empty branch below.
                    mBinding.confirmButton.disable()
                } else {
                    showEmpty()
                    mBinding.confirmButton.enable()
                }
            }
        }
    }

    /**
     * Groups workspaces into owned and joined sections, each preceded by a title item, keeping
     * input order within a group and omitting a section's title when it has no items. Example: [A
     * owner, B member, C owner] gives [my-title, A, C, joined-title, B].
     */
    private fun buildWorkspaceItems(list: List<GetWorkSpacesListQuery.Workspace>): MutableList<UnregisterWorkspaceItem> {

        val resultList = ArrayList<UnregisterWorkspaceItem>()
        val myList = ArrayList<UnregisterWorkspaceItem>()
        val partList = ArrayList<UnregisterWorkspaceItem>()

        list.forEach {
            val item = UnregisterWorkspaceItem()
            item.id = it.id
            item.name = it.name
            // A null small image becomes an empty string, so the adapter never receives a null
            // icon.
            item.icon = it.smallImage ?: ""

            // Any role other than OWNER, including roles added later, falls into the joined
            // section.
            if (it.role == WorkspaceRole.OWNER) {
                item.owner = true
                myList.add(item)
            } else {
                partList.add(item)
            }
        }

        if (myList.isNotEmpty()) {
            val title = UnregisterWorkspaceItem()
            title.title = appString(R.string.my_workspace_list)
            title.isTitle = true
            resultList.add(title)
            resultList.addAll(myList)
        }
        if (partList.isNotEmpty()) {
            val title = UnregisterWorkspaceItem()
            title.title = appString(R.string.join_workspace_list)
            title.isTitle = true
            resultList.add(title)
            resultList.addAll(partList)
        }
        return resultList
    }

    override val isGreyBackground = true

    override fun createBinding() = UnregisterAccountBinding.inflate(layoutInflater)

    override fun createStateLayout(binding: UnregisterAccountBinding) = binding.multiStateLayout

    /**
     * Sets up the adapter and the button's initial disabled state before any list result can
     * enable it.
     */
    override fun initStateLayout() {
        super.initStateLayout()

        adapter = UnregisteredWorkspaceAdapter(this)
        mBinding.contentView.adapter = adapter

        mBinding.confirmButton.disable()
        mBinding.confirmButton.setOnClickListener { onConfirmClick(it) }
        // errorLayout is nullable, so the retry listener is only attached when an error layout
        // exists.
        errorLayout?.setOnRetryListener { onRetryClick(it) }
    }

    override fun initViews() {
        super.initViews()
        // Also called by the retry handler, so anything added here runs again on every retry.
        workspaceViewModel.loadWorkspaces()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onConfirmClick(view: View) {
        //弹出注销账号确认框
        replaceFragment("tag_delete_account_dialog", DeleteAccountDialogFragment.newInstance())
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRetryClick(view: View) {
        // Re-runs initViews, including super.initViews, rather than calling loadWorkspaces alone.
        initViews()
    }

    /**
     * Passes the verification ticket and random string on with the DELETE_ACCOUNT action, so the
     * code that is sent is tied to account deletion.
     */
    override fun onCaptchaSuccess(account: String, ticket: String, randomStr: String) {
        //人机验证成功，去发送验证码
        accountViewModel.sendCaptcha(account, ticket, randomStr, UserAction.DELETE_ACCOUNT)
    }

    /**
     * Failed human verification is ignored and the user stays on this screen.
     */
    override fun onCaptchaFailed() {
    }

    override fun onDeleteConfirmed() {
        // Starts human verification for the current user's identifier; success arrives in
        // onCaptchaSuccess.
        showTencentDialog(this@UnregisterAccountActivity, UserCenter.instance.identifier)
    }

    private fun handleCaptchaResult(resource: Resource<SendCaptchaMutation.Body>) {
        when {
            // Loading shows nothing for captcha sends.
            resource.isLoading -> {
            }
            resource.isError -> {
                if (resource.code == 0) {
                    showTip(R.drawable.ic_tip_error, R.string.login_network_error_text)
                } else {
                    showTip(R.drawable.ic_tip_error, resource.code)
                }
            }
            resource.isSuccess -> {
                //验证码发送成功，跳转到验证码输入界面
                val identifier = resource.data?.identifier
                // The interval counts as valid only when present, non-empty and all digits: "60"
                // passes, while null, "" or "6s" fail.
                val interval = resource.data?.captchaInterval?.let { it.isNotEmpty() && TextUtils.isDigitsOnly(it) } ?: false
                val sendTime = resource.data?.sendTime?.let { it.isNotEmpty() && TextUtils.isDigitsOnly(it) } ?: false
                // Checking every field first keeps the !! and toLong calls below from failing on
                // missing or non-numeric values.
                if (TextUtils.isEmpty(identifier) || !interval || !sendTime) {
                    showTip(R.drawable.ic_tip_error, R.string.login_network_error_text)
                    return
                }
                // The code-entry screen receives the server identifier, not the typed account,
                // along with the interval, send time and action.
                ARouter.getInstance().build("/login/verifyCode")
                        .withString("arg_account", identifier!!)
                        .withLong("arg_interval", resource.data!!.captchaInterval!!.toLong())
                        .withLong("arg_send_time", resource.data!!.sendTime!!.toLong())
                        .withSerializable("arg_action", UserAction.DELETE_ACCOUNT)
                         .navigation(this)
            }
            else -> {}
        }
    }

    /**
     * The workspace is deleted as soon as the dialog confirms; handleDeleteResult handles the
     * outcome.
     */
    override fun onWorkspaceDeleted(workspaceId: String) {
        //直接调用注销的接口
        workspaceViewModel.deleteWorkspace(workspaceId)
    }

    /**
     * Loads workspace info; a non-empty id in that result is then removed locally by
     * handleRemoveResult.
     */
    override fun onQuitAll(workspaceId: String) {
        workspaceViewModel.loadWorkspaceInfo(workspaceId)
    }

    /**
     * The pair's first value says whether deletion succeeded and the second holds the workspace
     * id; a false flag or null data only restores the content view.
     */
    private fun handleDeleteResult(resource: Resource<Pair<Boolean, String>>) {
        when {
            resource.isLoading -> {
                showMoreLoading()
            }
            resource.isError -> {
                if (resource.code == 0) {
                    LoginTipHelper.showMessageWithIcon(
                        mBinding.messageLayout,
                        R.drawable.ic_tip_error,
                        R.string.loading_network_error
                    )
                } else {
                    LoginTipHelper.showMessageWithIcon(
                        mBinding.messageLayout,
                        R.drawable.ic_tip_error,
                        resource.code
                    )
                }
                // Leaves the overlay loading state after the tip so the existing list stays
                // usable.
                showContent()
            }
            resource.isSuccess -> {
                //删除成功后在本地移除该工作空间
                val data = resource.data
                if (data != null && data.first) {
                    removeWorkspace(data.second)
                } else {
                    showContent()
                }
            }
        }
    }

    /**
     * Mirrors handleDeleteResult but receives a bare id; an empty or null id is treated as nothing
     * to remove.
     */
    private fun handleRemoveResult(resource: Resource<String>) {
        when {
            resource.isLoading -> showMoreLoading()
            resource.isError -> {
                if (resource.code == 0) {
                    LoginTipHelper.showMessageWithIcon(
                        mBinding.messageLayout,
                        R.drawable.ic_tip_error,
                        R.string.loading_network_error
                    )
                } else {
                    LoginTipHelper.showMessageWithIcon(
                        mBinding.messageLayout,
                        R.drawable.ic_tip_error,
                        resource.code
                    )
                }
                showContent()
            }
            resource.isSuccess -> {
                if (!TextUtils.isEmpty(resource.data)) {
                    removeWorkspace(resource.data!!)
                } else {
                    showContent()
                }
            }
        }
    }

    /**
     * Keeps local state in line after a delete or quit. The map is removed from first because its
     * value is the object that the list removal needs.
     */
    private fun removeWorkspace(workspaceId: String) {
        //从全局缓存中移除
        val workspace = WorkspaceCenter.INSTANCE.workspaceMap.remove(workspaceId)
        if (workspace != null) {
            WorkspaceCenter.INSTANCE.workspaceList.remove(workspace)
        }
        //通过Socket离开当前房间
        SocketEventHandler.leaveRoom(workspaceId, RoomType.WORKSPACE, workspaceId)
        //通过EventBus通知该工作空间已删除
        EventBus.getDefault().post(WorkspaceDeleteEvent(workspaceId))
        // Reloads the list; if this was the last workspace, the empty result enables the confirm
        // button.
        workspaceViewModel.loadWorkspaces(workspaceId)
    }

    companion object

}
