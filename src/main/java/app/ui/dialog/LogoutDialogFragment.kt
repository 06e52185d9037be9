/*
 * Shows a centered logout confirmation and tells a listener when the user confirms. It looks for
 * the listener on the parent fragment first and falls back to the activity, so it can be shown
 * from a child fragment manager. The binding is inflated in onCreateView and its buttons are wired
 * in onActivityCreated.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.WrapContentBottomSheetFragment
import app.databinding.LogoutDialogBinding
import kotlin.jvm.JvmStatic

class LogoutDialogFragment : WrapContentBottomSheetFragment() {

    companion object {

        @JvmStatic
        fun newInstance() = LogoutDialogFragment()
    }

    lateinit var mBinding: LogoutDialogBinding
    var listener: LogoutListener? = null

    interface LogoutListener {

        fun onLogoutConfirmed()
    }

    /**
     * The listener runs before dismiss, so its handler executes while the dialog is still shown.
     */
    private fun onLogoutClicked(v: View) {
        listener?.let {
            it.onLogoutConfirmed()
            dismiss()
        }
    }

    private fun onCancelClicked(v: View) {
        listener?.let {
            dismiss()
        }
    }

    override fun onStart() {
        dialog!!.window!!.run {
            val params = attributes.apply { gravity = Gravity.CENTER }
            dialog!!.setCancelable(true)
            dialog!!.setCanceledOnTouchOutside(true)
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.homeLogoutConfirm.setOnClickListener(this::onLogoutClicked)
        mBinding.homeLogoutCancel.setOnClickListener(this::onCancelClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val p = parentFragment
        val a = activity
        // A parent fragment that implements the interface wins even when the activity implements
        // it too; if neither does, listener stays null.
        if (p is LogoutListener) {
            listener = p
        } else if (a is LogoutListener) {
            listener = a
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = LogoutDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }
}
