/*
 * Binds the create-workspace entry, whose item data is unused; tapping anywhere on the row
 * navigates through ARouter to the /home/workspace route.
 */
package app.home.list

import android.view.View
import app.databinding.WorkspaceItemAddBinding
import app.widget.BaseViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.provider.model.WorkspaceItem

class WorkspaceCreateViewHolder(mBinding: WorkspaceItemAddBinding) : BaseViewHolder<WorkspaceItem>(mBinding) {
    override fun bind(position: Int, data: WorkspaceItem) {
        val addBinding = binding as WorkspaceItemAddBinding
        // Set on each bind, replacing any earlier listener on the root.
        addBinding.root.setOnClickListener(::openWorkspaceCreate)
    }

    private fun openWorkspaceCreate(it: View) {
        ARouter.getInstance().build("/home/workspace").navigation()
    }
}
