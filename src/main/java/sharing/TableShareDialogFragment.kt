/*
 * Share-settings sheet for a table, where tabs choose whether to share the whole table or one of
 * its views. Tab position 1 selects the table, as SYNC_TABLE when the sync flag is set and TABLE
 * otherwise, and any other tab selects VIEW. Each switch updates the inherited shareType and
 * reloads settings for the view id or the node id. The share method is stored per id in the view
 * model's shareMethods map. Picked channels produce a link that goes to TableShareListener
 * together with the current type.
 */
package sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FileShareBinding
import app.dialog.BaseShareSettingsFragment
import app.file.binding.FragmentDialogTableShareBinding
import app.util.hide
import app.util.show
import com.google.android.material.tabs.TabLayout
import com.norlavik.android.app.base.share.ShareCenter
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.ShareType

/**
 * 表格的分享
 *
 */
class TableShareDialogFragment : BaseShareSettingsFragment<FragmentDialogTableShareBinding>() {
    /**
     * Resolved in onCreate from the parent fragment first, then the activity. It stays null if
     * neither implements TableShareListener.
     */
    private var listener: TableShareListener? = null
    private var syncTable: Boolean = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDialogTableShareBinding {
        return FragmentDialogTableShareBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 切换视图
        mBinding.shareTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    changeShareType(
                        if (position == 1) {
                            if (syncTable) ShareType.SYNC_TABLE
                            else ShareType.TABLE
                        } else {
                            ShareType.VIEW
                        }
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Selecting tab 1 moves shareType from the VIEW set in onCreate to a table type, which
        // loads the table's settings first.
        mBinding.shareTabs.getTabAt(1)?.select()
    }

    override fun setShareEnabled(enabled: Boolean) {
        if (enabled) {
            mBinding.iconScrollView.show()
        } else {
            mBinding.iconScrollView.hide()
        }
    }

    override fun setShareMethod(shareMethod: String) {
        // Only VIEW writes to the view's slot. Both table types share the node id's slot.
        if (shareType == ShareType.VIEW) {
            viewModel.shareMethods[viewId] = shareMethod
        } else {
            viewModel.shareMethods[nodeId] = shareMethod
        }
    }

    override fun createSettingBinding(mBinding: FragmentDialogTableShareBinding): FileShareBinding {
        return mBinding.shareSetting
    }

    override fun getChannelContainer(mBinding: FragmentDialogTableShareBinding): ViewGroup {
        return mBinding.iconLayout
    }

    private fun changeShareType(shareType: ShareType) {
        // Selecting the type that is already current does not reload settings.
        if (shareType == this.shareType) return
        // Assigned before loading, so getShareMethod and setShareMethod use the new id while the
        // settings load.
        this.shareType = shareType

        if (shareType == ShareType.VIEW) {
            loadShareSettings(workspaceId, viewId)
        } else {
            loadShareSettings(workspaceId, nodeId)
        }
    }

    override fun getShareMethod(): String {
        // An id with no stored method counts as private.
        return if (shareType == ShareType.VIEW) viewModel.shareMethods[viewId] ?: "private"
        else viewModel.shareMethods[nodeId] ?: "private"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentFragment is TableShareListener) {
            listener = parentFragment as TableShareListener
        } else if (activity is TableShareListener) {
            listener = activity as TableShareListener
        }
        arguments?.let {
            // Only set when arguments exist. Starting from VIEW makes the tab 1 selection in
            // onViewCreated count as a change, so it loads settings.
            shareType = ShareType.VIEW
            syncTable = it.getBoolean("arg_sync_table")
        }
    }

    /**
     * A shared entity gives a share link whose type segment is syncTable for SYNC_TABLE and the
     * lowercase enum name otherwise, so TABLE gives table and VIEW gives view.
     */
    override fun onChannelSelected(channel: ShareCenter.ShareChannel) {
        // 生成分享链接
        val link = when {
            // 私有情况下，分享workspace link
            currentEntity != null && getShareMethod() != "private" ->
                "https://app.sharelink.example/share/${if (shareType == ShareType.SYNC_TABLE) "syncTable" else shareType.name.lowercase()}/${currentEntity!!.shareId}"
            // Unshared table types link to the node id, while an unshared view falls through to
            // the view id.
            shareType == ShareType.SYNC_TABLE || shareType == ShareType.TABLE ->
                "https://app.sharelink.example/$workspaceId/$nodeId"
            else ->
                "https://app.sharelink.example/$workspaceId/$viewId"
        }

        listener?.onChannelShare(
            channel,
            link,
            shareType
        )
    }

    interface TableShareListener {

        fun onChannelShare(channel: ShareCenter.ShareChannel, link: String, shareType: ShareType)
    }

    companion object {

        @JvmStatic
        fun newInstance(
            workspaceId: String,
            tableId: String,
            viewId: String,
            syncTable: Boolean,
            roleId: EntityRole
        ): TableShareDialogFragment = TableShareDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(
                    "arg_channel_list", arrayListOf(
                        ShareCenter.ShareChannel.Wechat,
                        ShareCenter.ShareChannel.Feishu,
                        ShareCenter.ShareChannel.DDTalk,
                        ShareCenter.ShareChannel.CopyLink
                    )
                )
                putString("arg_workspace_id", workspaceId)
                // The table id is stored under the node key, so nodeId refers to the table
                // throughout.
                putString("arg_node_id", tableId)
                putString("arg_view_id", viewId)
                putBoolean("arg_sync_table", syncTable)
                putSerializable("arg_role_id", roleId)
            }
        }
    }
}
