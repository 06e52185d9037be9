/*
 * Shows a centred dialog that cannot be cancelled, whose one button sends the user to log in
 * again. onCreateView inflates the binding and onActivityCreated attaches the button listener.
 * onStart sizes the window, and onResume sets its gravity, cancel rules and background.
 */
package app.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogReloginBinding
import app.util.DisplayUtils
import app.util.forceLogin
import com.norlavik.android.app.base.ui.BaseActivity

class ExitDialogFragment : DialogFragment() {

    private lateinit var binding: DialogReloginBinding


    companion object {
        @JvmStatic
        fun newInstance(): ExitDialogFragment {
            return ExitDialogFragment()
        }
    }


    /**
     * Does nothing when the host activity is not a BaseActivity, and the dialog then stays open
     * because it cannot be cancelled.
     */
    private fun onCloseClicked(v: View) {
        val activity = requireActivity()
        if (activity is BaseActivity<*>) {
            activity.forceLogin()
            activity.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // This is 72% of the screen width, truncated when converted: a 1080-pixel screen gives
        // 777.6, which is laid out as 777.
        val width = DisplayUtils.screenWidth() * 0.72
        dialog!!.window!!.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onResume() {
        val params = dialog!!.window!!.attributes
        params.gravity = Gravity.CENTER
        // The dialog ignores back presses and outside touches, which leaves the button as the
        // user's way out.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so binding is already set.
        binding.cancelButton.setOnClickListener { v: View -> onCloseClicked(v) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogReloginBinding.inflate(inflater, container, false)
        return binding.root
    }


}
