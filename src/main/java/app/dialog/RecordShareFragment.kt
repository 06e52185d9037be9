/*
 * Offers share options for a single record shown in a table view. newInstance packs the workspace,
 * table, view and record ids, the role, four share channels and the VIEW share type into the
 * arguments; this class itself reads back only the record id. Choosing a channel builds a link
 * from the current share entity and method and passes it to shareListener. The settings row is
 * shown only when a view id exists, and clicking it routes to the share settings screen with the
 * same values.
 */
package app.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.base.share.ShareCenter
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.ShareType
import app.node.binding.DialogFolderShareBinding
import util.hide
import util.show
import kotlin.jvm.JvmStatic

/**
 * 展示记录的分享选项
 * */
class RecordShareFragment : BaseShareSettingsFragment<DialogFolderShareBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(
            workspaceId: String,
            tableId: String,
            viewId: String,
            recordId: String,
            roleId: EntityRole
        ): RecordShareFragment {
            // These four channels are offered, in this order.
            val channels = arrayListOf<ShareCenter.ShareChannel>(
                ShareCenter.ShareChannel.Wechat,
                ShareCenter.ShareChannel.Feishu,
                ShareCenter.ShareChannel.DDTalk,
                ShareCenter.ShareChannel.CopyLink
            )
            val args = Bundle().apply {
                putSerializable("arg_channel_list", channels)
                putString("arg_workspace_id", workspaceId)
                putString("arg_node_id", tableId)
                putString("arg_view_id", viewId)
                putSerializable("arg_role_id", roleId)
                putSerializable("arg_share_type", ShareType.VIEW)
                putString("arg_record_id", recordId)
            }

            return RecordShareFragment().apply { arguments = args }
        }
    }

    /**
     * Stays empty when the argument is absent, which leaves the record part of the built link
     * empty.
     */
    private var recordId: String = ""

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        DialogFolderShareBinding.inflate(inflater, parent, false)

    override fun createSettingBinding(binding: DialogFolderShareBinding) =
        binding.shareSetting

    override fun getChannelContainer(binding: DialogFolderShareBinding): ViewGroup =
        binding.iconLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            recordId = it.getString("arg_record_id", "")
        }
    }

    override fun onShareSettingsChanged(
        shareType: ShareType,
        shareMethod: String,
        shareId: String
    ) {
        super.onShareSettingsChanged(shareType, shareMethod, shareId)
        // A public VIEW share with no share id yet has no usable public link, so the private
        // layout is shown instead of the public one.
        if (shareType == ShareType.VIEW && shareMethod == "public" && TextUtils.isEmpty(shareId)) {
            hide(mSettingBinding.fileSharePublicLayout)
            show(mSettingBinding.fileSharePrivateLayout)
        }
    }


    override fun onChannelSelected(channel: ShareCenter.ShareChannel) {
        // The public form, which puts the entity's shareId in the path and the record in rowId, is
        // used only when an entity exists and the method is not "private". For example, method
        // "private" or a null entity falls to the path built from the workspace, view and record
        // ids.
        val link = if (currentEntity != null && getShareMethod() != "private") {
            val entity = currentEntity!!
            "https://app.example/share/record/${entity.shareId}?rowId=${recordId}"
        } else {
            "https://app.example/${workspaceId}/${viewId}/$recordId"
        }
        shareListener?.onShare(channel, link)
    }

    /**
     * Showing or hiding the whole icon scroll row turns every channel on or off together.
     */
    override fun setShareEnabled(enable: Boolean) {
        if (enable) {
            show(mBinding.iconScrollView)
        } else {
            hide(mBinding.iconScrollView)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no view id the settings row is hidden, so openShareSettings cannot be reached.
        if (TextUtils.isEmpty(viewId)) {
            hide(mSettingBinding.root)
        } else {
            show(mSettingBinding.root)
        }

        mSettingBinding.root.setOnClickListener { openShareSettings(it) }
        // The public status indicator is always hidden for records.
        hide(mSettingBinding.fileSharePublicStatus)
    }


    private fun openShareSettings(view: View) {
        // Navigation is skipped silently when the fragment is not attached to an activity.
        val context = activity ?: return
        // The current share method, type and role are forwarded under the same key names used for
        // this fragment's arguments, along with the record id.
        ARouter.getInstance().build("/file/sharesettings")
            .withString("arg_workspace_id", workspaceId)
            .withString("arg_node_id", nodeId)
            .withString("arg_view_id", viewId)
            .withString("arg_share_method", getShareMethod())
            .withSerializable("arg_share_type", shareType)
            .withSerializable("arg_role_id", role)
            .withString("arg_record_id", recordId)
            .navigation(context)
    }

}
