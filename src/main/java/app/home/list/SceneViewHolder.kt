/*
 * Draws one scene card: it loads the icon, shows the name and paints an outlined, rounded
 * background tinted with a color chosen from the scene name.
 */
package app.home.list

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.databinding.SceneItemBinding
import app.widget.BaseViewHolder
import coil.load
import com.norlavik.android.app.provider.model.SceneItem
import com.norlavik.androidapp.R
import app.util.DisplayUtils
import app.util.appString

class SceneViewHolder(val context: Context, mBinding: SceneItemBinding) : BaseViewHolder<SceneItem>(mBinding) {
    /**
     * Keys are the text of string resources, read once per holder, so a scene is colored only when
     * its name equals one of these texts exactly.
     */
    private val colorMap = hashMapOf<String, Int>()

    init {
        colorMap[appString(R.string.supplier_management)] = R.color.common_blue
        colorMap[appString(R.string.purchase_certification)] = R.color.yellow
        colorMap[appString(R.string.product_development)] = R.color.red
        colorMap[appString(R.string.goods_plan)] = R.color.peacock
        colorMap[appString(R.string.stock_management)] = R.color.bluishViolet
        colorMap[appString(R.string.order_management)] = R.color.orange
        colorMap[appString(R.string.personal_use)] = R.color.tiffany
    }

    override fun bind(position: Int, data: SceneItem) {
        val itemBinding = binding as SceneItemBinding
        with(itemBinding.sceneIcon) {
            // Trimming keeps stray spaces around the URL from reaching the loader.
            val url = data.iconOnBoarding.trim()
            load(url)
        }
        itemBinding.sceneName.text = data.name

        val color = colorMap[data.name]?.let { ContextCompat.getColor(context, it) } ?: ContextCompat.getColor(context, R.color.grey2)
        // The fill reuses the color at alpha 10 of 255, about 4 percent, behind a 0.5dp stroke; an
        // unmatched name gives grey2 for both.
        val alphaColor = Color.argb(10, Color.red(color), Color.green(color), Color.blue(color))

        val drawable = GradientDrawable()
        drawable.setStroke(DisplayUtils.dpToPx(0.5f), color)
        drawable.cornerRadius = DisplayUtils.dpToPx(12f).toFloat()
        drawable.setColor(alphaColor)

        itemBinding.root.background = drawable
    }
}
