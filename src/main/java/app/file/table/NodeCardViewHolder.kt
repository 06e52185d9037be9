/*
 * Binds a folder node into the header card through FileListHelper: the cover from the node's cover
 * and colour, the name, and the description together with its expand control.
 */
package app.file.table

import file.FileListHelper
import app.file.binding.LayoutFolderDetailHeaderBinding
import com.norlavik.android.app.provider.db.entity.NodeEntity
import app.widget.BaseViewHolder

class NodeCardViewHolder(binding: LayoutFolderDetailHeaderBinding) :
    BaseViewHolder<NodeEntity>(binding) {

    override fun bind(position: Int, data: NodeEntity) {
        val headerBinding = binding as LayoutFolderDetailHeaderBinding
        FileListHelper.loadFolderCover(headerBinding.coverView, data.cover, data.color)
        FileListHelper.setNameText(headerBinding.folderDetailName, data.name)
        FileListHelper.bindFolderDetail(
            headerBinding.folderDetailDescription,
            headerBinding.expandDetailDescription,
            data.description
        )
    }
}
