/*
 * Shows a centered, non-cancelable notice that a view was removed, with a single confirm button
 * that passes that view's id back to the host. newInstance stores the id in the arguments bundle,
 * and onCreate reads it back and picks the listener. onCreateView inflates the binding,
 * onViewCreated fills the title, message and button text from string resources, and
 * onActivityCreated wires the button. onStart centers the window and makes its background
 * transparent, and onResume then sizes it to part of the screen width.
 */
package sharing

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.node.binding.DialogRemovedBinding
import app.util.DisplayUtils
import com.norlavik.android.app.file.R

class ViewRemovedDialogFragment : DialogFragment() {

    private var listener: ViewRemovedListener? = null
    private lateinit var binding: DialogRemovedBinding
    /**
     * Assigned only in onCreate, and only when arguments is non-null. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewId: String

    companion object {
        /**
         * The same key is written in newInstance and read back in onCreate.
         */
        private const val ARG_VIEW_ID = "arg_view_id"

        @JvmStatic
        fun newInstance(viewId: String): ViewRemovedDialogFragment {
            val fragment = ViewRemovedDialogFragment()
            val args = Bundle()
            args.putString(ARG_VIEW_ID, viewId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView, so binding is already inflated when these texts
        // are set.
        binding.title.setText(R.string.event_view_removed_tip_title)
        binding.message.setText(R.string.event_view_removed_tip_message)
        binding.dialogConfirm.setText(R.string.event_sure)
    }

    override fun onResume() {
        super.onResume()
        // Dialog width is 72% of the screen width
        val percent = 0.72
        // For example, a 1080-pixel-wide screen gives 777.6, which toInt truncates to 777.
        val width = (DisplayUtils.getScreenWidth() * percent).toInt()
        // Height follows the content, and this sizing runs on every resume, after onStart has set
        // gravity and background.
        dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onStart() {
        val params: WindowManager.LayoutParams = dialog!!.window!!.attributes
        params.gravity = Gravity.CENTER
        // Back presses and outside taps are blocked, leaving the confirm button as the shown path
        // to dismiss().
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.dialogConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRemovedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentFragment is ViewRemovedListener) { listener = parentFragment as ViewRemovedListener }
        // Both checks run without else, so activity overrides parentFragment when both implement
        // ViewRemovedListener.
        if (activity is ViewRemovedListener) { listener = activity as ViewRemovedListener }
        arguments?.let {
            // A missing or null string under ARG_VIEW_ID becomes an empty string, so viewId is
            // still assigned whenever arguments exist.
            viewId = it.getString(ARG_VIEW_ID) ?: ""
        }
    }

    private fun onConfirmClick(view: View) {
        // The listener receives the id captured in onCreate; with no listener, the click only
        // dismisses.
        listener?.onViewRemoveConfirmed(viewId)
        dismiss()
    }

    interface ViewRemovedListener {
        fun onViewRemoveConfirmed(viewId: String)
    }
}
