/*
 * Shows a centered, cancelable share dialog with a row of channel buttons, filtered by a channel
 * list passed in the arguments. onCreate picks a ShareListener and reads that list. onCreateView
 * then gets a binding and a container from the subclass and adds one button for each allowed
 * channel. Clicking a button passes the channel to the subclass's onChannelSelected and closes the
 * dialog.
 */
package closing

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBottomSheetFragment
import app.base.HeightMetrics
import app.binding.ShareItemBinding
import app.util.DisplayUtils
import com.norlavik.android.app.base.share.ShareCenter

abstract class BaseShareDialog<T : ViewBinding> : BaseBottomSheetFragment() {

    companion object {
        // 参数中渠道列表的key
        const val ARG_CHANNEL_LIST = "arg_channel_list"
    }

    /**
     * Assigned in onCreateView, so reading it earlier, including through shareBinding(), throws.
     */
    lateinit var mBinding: T
    /**
     * The parent fragment is preferred over the activity; this stays null when neither implements
     * ShareListener.
     */
    var shareListener: ShareListener? = null
    // 根据传入的渠道(channel),决定展示哪一些渠道
    var channels = arrayListOf<ShareCenter.ShareChannel>()

    override fun onStart() {
        // Expects the dialog and its window to exist by onStart, since each !! throws otherwise.
        val params = dialog!!.window!!.attributes
        params.gravity = Gravity.CENTER
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window!!.attributes = params

        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }

    override fun getSheetSize(): HeightMetrics {
        return HeightMetrics(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 通过Fragment来设置monitor
        if (parentFragment is ShareListener) {
            shareListener = parentFragment as ShareListener
        } else if (activity is ShareListener) {
            shareListener = activity as ShareListener
        }
        // A missing or non-list argument leaves channels empty, so no buttons are added later.
        arguments?.let { bundle ->
            val list = bundle.getSerializable(
                ARG_CHANNEL_LIST
            ) as? ArrayList<ShareCenter.ShareChannel> ?: ArrayList()
            channels.addAll(list)
        }
        activity?.run {
            ShareCenter.initDDTalkAndLark(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = createBinding(inflater, container)
        val iconLayout = getChannelContainer(mBinding)
        val buttonWidth = DisplayUtils.dp2px(52f)
        val landPadding = DisplayUtils.dp2px(16f) * 2
        // Spacing for four 52dp buttons inside 16dp padding on each side. If dp2px gives 156 and
        // 96 on a 1080px screen, the right margin per button is (1080 - 624 - 96) / 3 = 120px.
        val sidePadding = (((DisplayUtils.getScreenWidth() - buttonWidth * 4 - landPadding) / 3f)).toInt()
        // Buttons follow the order of ShareCenter.shareItems, not the order of channels; channels
        // only filters them.
        ShareCenter.shareItems.forEach { item ->
            if (channels.contains(item.channel)) {
                ShareItemBinding.inflate(inflater, iconLayout, false).run {
                    val layoutParams = root.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.rightMargin = sidePadding
                    }
                    icon.setImageResource(item.icon)
                    iconDesc.setText(item.text)
                    root.setOnClickListener {
                        onChannelSelected(item.channel)
                        // Runs after onChannelSelected, so the subclass sees the choice before the
                        // dialog closes.
                        dismiss()
                    }
                    iconLayout.addView(root)
                }
            }
        }
        return mBinding.root
    }

    fun shareBinding(): T = mBinding

    abstract fun onChannelSelected(channel: ShareCenter.ShareChannel)
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T
    abstract fun getChannelContainer(mBinding: T): ViewGroup
}
