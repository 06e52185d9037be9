/*
 * Binds one workspace row with its name and avatar and offers one action: owners get a delete
 * button and others get a quit button. Each button opens the matching confirmation dialog for the
 * row's workspace id through the hosting activity.
 */
package app.home.list

import android.content.Context
import app.databinding.WorkspaceDeleteItemBinding
import app.ui.dialog.DeleteWorkspaceDialogFragment
import app.ui.dialog.QuitWorkspaceDialogFragment
import app.util.capitalize
import app.util.hide
import util.replaceFragment
import app.util.show
import app.widget.BaseViewHolder
import com.norlavik.android.app.base.ui.BaseActivity
import com.norlavik.android.app.provider.model.UnregisterWorkspaceItem

class UnregisteredWorkspaceViewHolder(val context: Context, mBinding: WorkspaceDeleteItemBinding) : BaseViewHolder<UnregisterWorkspaceItem>(mBinding) {
    override fun bind(position: Int, data: UnregisterWorkspaceItem) {
        val deleteBinding = binding as WorkspaceDeleteItemBinding
        deleteBinding.leadingName.text = data.name
        deleteBinding.leadingIcon.loadAvatarWithColor(data.icon, capitalize(data.name), "")
        if (data.owner) {
            deleteBinding.deleteButton.show()
            deleteBinding.quitButton.hide()
        } else {
            deleteBinding.deleteButton.hide()
            deleteBinding.quitButton.show()
        }

        // Listeners are set again on every bind and replace the old ones, so a recycled row acts
        // on the id of the item it now shows.
        deleteBinding.deleteButton.setOnClickListener {
            val activity = context
            // When the context is not a BaseActivity, the click does nothing.
            if (activity is BaseActivity<*>) {
                replaceFragment(activity, "tag_delete_workspace_dialog", DeleteWorkspaceDialogFragment.newInstance(data.id))
            }
        }
        deleteBinding.quitButton.setOnClickListener {
            val activity = context
            if (activity is BaseActivity<*>) {
                replaceFragment(activity, "tag_quit_workspace_dialog", QuitWorkspaceDialogFragment.newInstance(data.id))
            }
        }
    }
}
