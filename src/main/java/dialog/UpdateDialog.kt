/*
 * Bottom sheet for an optional update. Its lifecycle callbacks each do one step, in order:
 * onCreate picks the listener and reads the message and APK URL from the arguments, and
 * onCreateView inflates the binding. After that, onViewCreated shows the message,
 * onActivityCreated wires the two buttons, and onResume centres the window on a transparent
 * background. onBehaviorReady opens the sheet fully expanded.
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
import app.ui.binding.UpdateDialogBinding
import app.util.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet offering an optional update. Confirming passes the APK URL to the listener;
 * declining only closes the sheet.
 */
class UpdateDialog : WrapContentBottomSheetFragment() {
    interface UpdateDialogListener {
        fun onDownload(apkUrl: String)
    }

    private lateinit var binding: UpdateDialogBinding
    /**
     * Stays null when neither the parent fragment nor the activity implements the interface;
     * confirming then only dismisses.
     */
    private var listener: UpdateDialogListener? = null
    private var message: String = ""
    private var apkUrl: String = ""

    /**
     * The view parameter is unused; it is there so the method fits setOnClickListener as a method
     * reference.
     */
    private fun onConfirmClick(view: View) {
        listener?.onDownload(apkUrl)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onResume() {
        // The dialog and its window must exist when onResume runs, or !! throws. The window is
        // centred with a transparent background before super.onResume.
        val params = dialog!!.window!!.attributes
        params.gravity = Gravity.CENTER
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty message leaves whatever text the layout sets.
        if (!TextUtils.isEmpty(message)) {
            binding.dialogMessage.text = message
        }
    }

    override fun onBehaviorReady(sheetBehavior: BottomSheetBehavior<FrameLayout>) {
        super.onBehaviorReady(sheetBehavior)
        // A peek height of 600 dp is converted to pixels with DisplayUtils.dp2px, and the state is
        // set so that the sheet opens fully expanded.
        sheetBehavior.peekHeight = DisplayUtils.dp2px(600f)
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun shouldInflateHeader(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding was set in onCreateView, which runs earlier, so it is already initialized here.
        binding.agreeContinueBtn.setOnClickListener(this::onConfirmClick)
        binding.disagreeBtn.setOnClickListener(this::onCancelClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = parentFragment
        val activity = activity
        // The parent fragment is checked before the activity, so a parent that implements the
        // interface takes precedence.
        if (parent is UpdateDialogListener) {
            this.listener = parent
        } else if (activity is UpdateDialogListener) {
            this.listener = activity
        }
        // Missing arguments leave both strings empty; an empty apkUrl is still passed to
        // onDownload on confirm.
        arguments?.apply {
            message = getString(ARG_MESSAGE) ?: ""
            apkUrl = getString(ARG_APK_URL) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UpdateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_APK_URL = "arg_apk_url"

        @JvmStatic
        fun newInstance(message: String, apkUrl: String) =
            UpdateDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_MESSAGE, message)
                    putString(ARG_APK_URL, apkUrl)
                }
            }
    }
}
