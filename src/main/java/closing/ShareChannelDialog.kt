/*
 * Concrete share dialog that uses the simple share layout and puts its channel buttons in
 * iconLayout. It reports the picked channel to the listener with an empty share URL.
 */
package closing

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogSimpleShareBinding
import com.norlavik.android.app.base.share.ShareCenter
import kotlin.jvm.JvmStatic

class ShareChannelDialog : BaseShareDialog<DialogSimpleShareBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(channels: ArrayList<ShareCenter.ShareChannel>): ShareChannelDialog {
            val fragment = ShareChannelDialog()
            val args = android.os.Bundle().apply {
                putSerializable(BaseShareDialog.ARG_CHANNEL_LIST, channels)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onChannelSelected(channel: ShareCenter.ShareChannel) {
        shareListener?.onShare(channel, "")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSimpleShareBinding {
        return DialogSimpleShareBinding.inflate(inflater, container, false)
    }

    override fun getChannelContainer(mBinding: DialogSimpleShareBinding): ViewGroup {
        return mBinding.iconLayout
    }
}
