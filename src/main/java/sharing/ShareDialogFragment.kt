/*
 * Adapts the common share-settings sheet to a folder node by supplying its layout binding, the
 * embedded settings section and the container that holds the channel icons. The base class drives
 * the flow. This class shows or hides the icon row when sharing is toggled. When a channel is
 * picked, it builds the link and passes it with the channel to the inherited shareListener.
 */
package sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FileShareBinding
import app.dialog.BaseShareSettingsFragment
import app.node.binding.DialogFolderShareBinding
import app.util.hide
import app.util.show
import com.norlavik.android.app.base.share.ShareCenter
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.ShareType

/**
 * 文件夹分享
 *
 */
class ShareDialogFragment : BaseShareSettingsFragment<DialogFolderShareBinding>() {

    /**
     * 显示或隐藏分享渠道图标
     */
    override fun setShareEnabled(enabled: Boolean) {
        if (enabled) {
            mBinding.iconScrollView.show()
        } else {
            mBinding.iconScrollView.hide()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFolderShareBinding {
        return DialogFolderShareBinding.inflate(inflater, container, false)
    }

    override fun createSettingBinding(mBinding: DialogFolderShareBinding): FileShareBinding {
        return mBinding.shareSetting
    }

    override fun getChannelContainer(mBinding: DialogFolderShareBinding): ViewGroup {
        return mBinding.iconLayout
    }

    /**
     * A share entity whose method is anything other than private yields a share link built from
     * the lowercase share type name and the entity's shareId, so type TABLE gives the segment
     * table. Otherwise the link addresses the node by workspace id and node id.
     */
    override fun onChannelSelected(channel: ShareCenter.ShareChannel) {

        // 生成分享链接
        val link = when {
            // 私有情况下，分享workspace link
            currentEntity != null && getShareMethod() != "private" ->
                "https://app.sharelink.example/share/${shareType.name.lowercase()}/${currentEntity!!.shareId}"
            else ->
                "https://app.sharelink.example/$workspaceId/$nodeId"
        }

        shareListener?.onShare(channel, link)
    }

    companion object {

        @JvmStatic
        fun newInstance(
            workspaceId: String,
            nodeId: String,
            shareType: ShareType,
            roleId: EntityRole
        ): ShareDialogFragment = ShareDialogFragment().apply {
            // Offers four share channels and carries the ids, share type and role under fixed
            // argument keys.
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
                putString("arg_node_id", nodeId)
                putSerializable("arg_share_type", shareType)
                putSerializable("arg_role_id", roleId)
            }
        }
    }
}
