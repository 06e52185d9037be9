/*
 * Shows a bottom sheet telling the user an update is required, with a single confirm button that
 * hands the APK URL to a listener and closes the sheet. newInstance packs the message and URL into
 * arguments, and onCreate reads them and picks the listener. onCreateView inflates the binding
 * before onViewCreated fills in the message and onActivityCreated wires the button. onResume and
 * onBehaviorReady keep the sheet centered, fully expanded and closed only by that button or a
 * programmatic dismiss.
 */
package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.WrapContentBottomSheetFragment
import app.ui.binding.ForceUpdateDialogBinding
import app.util.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ForceUpdateDialogFragment : WrapContentBottomSheetFragment() {
    /**
     * Implemented by the parent fragment or host activity; this dialog only passes the URL on and
     * does not download anything itself.
     */
    interface ForceUpdateListener{
        fun onUpdateRequested(url: String)
    }
    private lateinit var binding: ForceUpdateDialogBinding
    private var listener: ForceUpdateListener? = null
    private var message: String = ""
    private var apkUrl: String = ""
    /**
     * Without a listener the click only closes the dialog.
     */
    private fun onConfirmClick(view: View){
        listener?.onUpdateRequested(apkUrl)
        dismiss()
    }
    /**
     * setCancelable(false) blocks back-press dismissal and setCanceledOnTouchOutside(false) blocks
     * outside taps. The transparent window background lets the layout's own background show.
     */
    override fun onResume() {
        val params = dialog!!.window!!.attributes
        params.gravity = Gravity.CENTER
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty or missing message keeps whatever text the layout already defines.
        if (!TextUtils.isEmpty(message)){
            binding.dialogMessage.text = message
        }
    }
    override fun onBehaviorReady(sheetBehavior: BottomSheetBehavior<FrameLayout>) {
        super.onBehaviorReady(sheetBehavior)
        // A 600dp peek plus STATE_EXPANDED opens the sheet fully. Non-hideable with skipCollapsed
        // set, it cannot be dragged into a hidden or collapsed state.
        sheetBehavior.peekHeight = DisplayUtils.dp2px(600f)
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheetBehavior.isHideable = false
        sheetBehavior.skipCollapsed = true
    }

    override fun shouldInflateHeader(): Boolean {
        return false
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.agreeContinueBtn.setOnClickListener(this::onConfirmClick)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = parentFragment
        val activity = activity
        // The parent fragment is checked first, so it wins when both parent and activity implement
        // the interface; if neither does, listener stays null.
        if (parent is ForceUpdateListener){
            this.listener = parent
        }
        else if (activity is ForceUpdateListener){
            this.listener = activity
        }
        arguments?.apply {
            // Missing arguments fall back to empty strings.
            message = getString(ARG_MESSAGE)?:""
            apkUrl = getString(ARG_APK_URL)?:""
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ForceUpdateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }
    companion object {
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_APK_URL = "arg_apk_url"

        @JvmStatic
        fun newInstance(message: String, apkUrl: String) =
            ForceUpdateDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MESSAGE, message)
                    putString(ARG_APK_URL, apkUrl)
                }
            }
    }
}
