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
     * Assigned only in g1, and only when h0() is non-null. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewId: String

    companion object {
        /**
         * The same key is written in newInstance and read back in g1.
         */
        private const val ARG_VIEW_ID = "arg_view_id"

        @JvmStatic
        fun newInstance(viewId: String): ViewRemovedDialogFragment {
            val fragment = ViewRemovedDialogFragment()
            val args = Bundle()
            args.putString(ARG_VIEW_ID, viewId)
            fragment.n2(args)
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.event_view_removed_tip_title)
        binding.message.setText(R.string.event_view_removed_tip_message)
        binding.dialogConfirm.setText(R.string.event_sure)
    }

    override fun B1() {
        super.B1()
        // Dialog width is 72% of the screen width
        val percent = 0.72
        // toInt() truncates, so a 1080 px screen gives 1080 * 0.72 = 777.6, which becomes 777 px.
        val width = (DisplayUtils.getScreenWidth() * percent).toInt()
        F2()!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun D1() {
        val params: WindowManager.LayoutParams = F2()!!.window!!.attributes
        params.gravity = Gravity.CENTER
        // Back presses and outside taps are blocked, leaving the confirm button as the shown path
        // to D2().
        F2()!!.setCancelable(false)
        F2()!!.setCanceledOnTouchOutside(false)
        F2()!!.window!!.attributes = params
        F2()!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.D1()
    }

    override fun a1(savedInstanceState: Bundle?) {
        super.a1(savedInstanceState)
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

    override fun g1(savedInstanceState: Bundle?) {
        super.g1(savedInstanceState)
        if (y0() is ViewRemovedListener) { listener = y0() as ViewRemovedListener }
        // Both checks run without else, so d0() overrides y0() when both implement
        // ViewRemovedListener.
        if (d0() is ViewRemovedListener) { listener = d0() as ViewRemovedListener }
        h0()?.let {
            // A missing ARG_VIEW_ID yields an empty string instead of null.
            viewId = it.getString(ARG_VIEW_ID) ?: ""
        }
    }

    private fun onConfirmClick(view: View) {
        listener?.onViewRemoveConfirmed(viewId)
        D2()
    }

    interface ViewRemovedListener {
        fun onViewRemoveConfirmed(viewId: String)
    }
}
