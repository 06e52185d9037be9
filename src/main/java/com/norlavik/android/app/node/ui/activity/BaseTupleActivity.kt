/*
 * Provides shared behavior for tuple detail screens: commit progress and errors shown through the
 * toolbar and a message bar, an authorize panel, and socket room membership. A subclass must set
 * workspaceId, tableId, rowId, toolbar and messageBinding before onResume and any callback,
 * because these are read without null checks. The authorize flow runs in this order: onRoleChanged
 * stores the role id on authorizeLayout, submit sends that id to roleViewModel, and updateResult
 * drives the progress bar, the messages and finally finishing the activity.
 */
package com.norlavik.android.app.node.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.callback.ItemSelectListener
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.node.R
import com.norlavik.android.app.node.widget.AuthorizeLayout
import com.norlavik.android.app.node.widget.TupleDetailToolbar
import com.norlavik.android.app.provider.model.AuthorizeItem
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.event.RoomType
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import commit.CommitCallback
import app.dialog.AuthorizeDialogFragment
import app.navigation.Resource
import app.socket.SocketEventHandler
import app.table.addRowToSubTable
import app.table.refreshFragments
import app.ui.LoginTipHelper
import app.ui.binding.MessageItemBinding
import app.upload.UploadManager
import app.util.AnimatorHolder
import app.util.DisplayUtils
import util.hide
import util.replaceFragment
import util.show
import app.util.showReloginDialog
import app.viewmodel.PresetRoleViewModel

/**
 * 业务基础元组界面，封装共同逻辑
 */
abstract class BaseTupleActivity<T : ViewBinding>
    : BaseBusinessActivity<T>(), AuthorizeDialogFragment.RoleChangedListener, ItemSelectListener, CommitCallback<String> {
    /**
     * Read in onResume and onDestroy. Reading it before it is assigned throws.
     */
    lateinit var workspaceId: String
    lateinit var tableId: String
    lateinit var rowId: String
    var parentRowId = ""
    var symmetricColumnId = ""
    private val roleViewModel by viewModels<PresetRoleViewModel>()
    /**
     * Supplies the rows that a returned reference item is added to. A null or empty result skips
     * the insert.
     */
    abstract fun getCellItems(): List<BaseCellItem>?
    lateinit var toolbar: TupleDetailToolbar
    lateinit var messageBinding: MessageItemBinding
    var tupleTitle = ""
    /**
     * Nullable, so every authorize step becomes a no-op for screens without the panel.
     */
    var authorizeLayout: AuthorizeLayout? = null
    lateinit var type: NodeOutputType


    override fun onCommitStart() {
        val toolTip = resources.getString(R.string.file_tuple_saving)
        toolbar.setTipStr(toolTip)
    }

    /**
     * The code is treated as a string resource id. Zero has no message of its own, so it falls
     * back to loading_error.
     */
    override fun onRequestError(code: Int) {
        when (code) {
            R.string.error_unauthorized -> showReloginDialog()
            R.string.file_forbid_error -> refreshFragments()
            else -> {
                if (code == 0) {
                    LoginTipHelper.showMessageWithIcon(messageBinding, R.drawable.ic_tip_error, R.string.loading_error)
                } else {
                    LoginTipHelper.showMessageWithIcon(messageBinding, R.drawable.ic_tip_error, code)
                }
                toolbar.clearTexts()
            }
        }
    }

    /**
     * A null result counts as a failed save.
     */
    override fun onCommitFinished(t: String?) {
        if (t != null) {
            val toolTip = resources.getString(R.string.file_tuple_saved)
            toolbar.setTipStr(toolTip)
        } else {
            LoginTipHelper.showMessageWithIcon(messageBinding, R.drawable.ic_tip_error, R.string.loading_error)
            toolbar.clearTexts()
        }
    }

    override fun initData() {
        super.initData()
        // Bound to this activity's lifecycle, so updates stop when it is destroyed.
        roleViewModel.updateResult.observe(this) {
            handleAuthorizeState(this, it)
        }
    }

    override fun initStateLayout() {
        super.initStateLayout()
        // Listeners are attached only if authorizeLayout already exists when this runs.
        authorizeLayout?.setOnSelectClicked { v ->
            showPermissionsDialog(this, v)
        }
        authorizeLayout?.setOnSubmitClicked { v ->
            submitAuthorize(this, v)
        }
    }

    override fun onItemSelected(iconRes: Int, message: String) {
        LoginTipHelper.showTip(messageBinding, iconRes, message)
    }

    override fun onRoleChanged(item: AuthorizeItem) {
        // Stored on the panel, where both the dialog and the submit step read it.
        authorizeLayout?.mRoleId = item.roleId
    }

    fun showAuthorizeLayout() {
        // Calls the parent showError rather than the override, which would show errorLayout and
        // hide this panel.
        super.showError()
        errorLayout?.hide()
        authorizeLayout?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles request code 2048 only when the result is OK.
        if (requestCode == 2048 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val newItem = data.getSerializableExtra("arg_new_row") as? ReferenceTypeData
                val columnId = data.getStringExtra("arg_column_id")
                val position = data.getIntExtra("arg_position", -1)
                val list = getCellItems()
                // The insert needs a non-empty row list, a new item, a position of at least zero
                // and a column id.
                if (!list.isNullOrEmpty() && newItem != null && position >= 0 && !TextUtils.isEmpty(columnId)) {
                    addRowToSubTable(list, newItem, position, columnId!!)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uploads survive rotation and similar recreation, and are cancelled only on a real exit.
        if (!isChangingConfigurations) {
            UploadManager.getInstance().cancelUpload()
        }
        // Leaves only the row room, while onResume joins three.
        SocketEventHandler.leaveRoom(rowId, RoomType.ROW, workspaceId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, joining the workspace, node and row rooms, all scoped by
        // workspaceId.
        SocketEventHandler.joinRoom(workspaceId, RoomType.WORKSPACE, workspaceId)
        SocketEventHandler.joinRoom(tableId, RoomType.NODE, workspaceId)
        SocketEventHandler.joinRoom(rowId, RoomType.ROW, workspaceId)
    }

    /**
     * Shows the error view and hides the authorize panel, the reverse of showAuthorizeLayout.
     */
    override fun showError() {
        super.showError()
        errorLayout?.show()
        authorizeLayout?.hide()
    }

    companion object {
        /**
         * Every branch hides the progress bar except loading. An error code of zero falls back to
         * the network-disconnect message.
         */
        private fun handleAuthorizeState(activity: BaseTupleActivity<*>, resource: Resource<*>) {
            if (resource.isLoading) {
                activity.authorizeLayout?.setProgressBarVisible(true)
            } else if (resource.isError) {
                activity.authorizeLayout?.setProgressBarVisible(false)
                if (resource.code != 0) {
                    LoginTipHelper.showMessageWithIcon(activity.messageBinding, R.drawable.ic_tip_error, resource.code)
                } else {
                    LoginTipHelper.showMessageWithIcon(activity.messageBinding, R.drawable.ic_tip_error, R.string.error_network_disconnect)
                }
            } else if (resource.isSuccess) {
                activity.authorizeLayout?.setProgressBarVisible(false)
                // Removes the submit click handler so the role cannot be submitted again while the
                // success tip shows.
                activity.authorizeLayout?.clearSubmitClick()
                val holder = LoginTipHelper.showMessageWithIcon(activity.messageBinding, R.drawable.ic_tip_success, R.string.file_authorize_success)
                // Finishes the activity 1000 ms after showing the success tip.
                DisplayUtils.runDelayed({
                    dismissTipAndFinish(holder, activity)
                }, 1000)
            }
        }

        private fun dismissTipAndFinish(holder: AnimatorHolder?, activity: BaseTupleActivity<*>) {
            // Cancels the tip animation before finishing.
            holder?.animator?.cancel()
            activity.finish()
        }

        private fun showPermissionsDialog(activity: BaseTupleActivity<*>, v: View) {
            // Opens the dialog preselected with the current role id. It is reached only from the
            // panel's own click, so authorizeLayout exists here.
            val dialogFragment = AuthorizeDialogFragment.create(activity.authorizeLayout!!.mRoleId)
            replaceFragment(activity, "tag_permissions_dialog", dialogFragment)
        }

        private fun submitAuthorize(activity: BaseTupleActivity<*>, v: View) {
            // Sends the stored role id and the panel's message for this workspace and table. The
            // result arrives through updateResult.
            activity.roleViewModel.assignRole(activity.workspaceId, activity.tableId, activity.authorizeLayout!!.mRoleId, activity.authorizeLayout!!.authorizeMessage)
        }
    }
}
