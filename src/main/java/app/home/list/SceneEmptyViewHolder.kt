/*
 * Holds the no-data header row of the scene list; bind sets nothing, so the header shows its
 * layout as inflated.
 */
package app.home.list

import android.content.Context
import app.databinding.SceneHeaderBinding
import app.widget.BaseViewHolder
import com.norlavik.android.app.provider.model.SceneItem

//没有数据用于展示的header
class SceneEmptyViewHolder(context: Context, mBinding: SceneHeaderBinding) : BaseViewHolder<SceneItem>(mBinding) {
    override fun bind(position: Int, data: SceneItem) {
        val headerBinding = binding as SceneHeaderBinding
    }
}
