/*
 * Shows a centred dialog that cannot be cancelled, with a fixed title, message and confirm label,
 * and tells a listener when the user confirms. The lifecycle sets things up in order: onCreate
 * resolves the listener, onCreateView inflates the binding, onViewCreated fills in the texts, and
 * onActivityCreated wires the button. The binding must exist before either of the last two steps
 * runs. onStart sizes the window, and onResume sets its gravity, background and cancel rules.
 */
package app.dialog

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
import com.norlavik.android.app.node.R

/**
 * A dialog that tells the user a folder was removed, with a single confirm button.
 */
class FolderRemovedDialogFragment : DialogFragment() {

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DialogRemovedBinding
    /**
     * Public, so a caller may set it directly, but onCreate overwrites it whenever the parent
     * fragment or the activity implements the interface.
     */
    var listener: FolderRemovedListener? = null

    fun interface FolderRemovedListener {

        /**
         * What should happen when the user clicks on the confirm button.
         */
        fun onConfirm()
    }

    fun onConfirmClicked(view: View) {
        // The listener runs before dismiss, and with no listener the button only closes the
        // dialog.
        listener?.onConfirm()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Width is 72% of the screen, e.g. 1080 px gives 777.6, which truncates to 777 px, and the
        // height wraps the content.
        val d = DisplayUtils.screenWidth() * 0.72
        dialog!!.window!!.setLayout(d.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onResume() {
        val layoutParams: WindowManager.LayoutParams = dialog!!.window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        // Back presses and outside taps no longer close it, so the confirm button is the only way
        // out.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.attributes = layoutParams
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.title.setText(R.string.event_folder_removed_tip_title)
        mBinding.message.setText(R.string.event_folder_removed_tip_message)
        mBinding.dialogConfirm.setText(R.string.event_sure)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.dialogConfirm.setOnClickListener { v -> onConfirmClicked(v) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both checks run, so a activity that is a listener replaces one found on parentFragment.
        if (parentFragment is FolderRemovedListener) {
            listener = parentFragment as FolderRemovedListener
        }
        if (activity is FolderRemovedListener) {
            listener = activity as FolderRemovedListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogRemovedBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    companion object {

        /**
         * Creates a new instance of [FolderRemovedDialogFragment].
         * @return a new instance of [FolderRemovedDialogFragment].
         */
        @JvmStatic
        fun newInstance(): FolderRemovedDialogFragment {
            // No arguments are set because every text shown is a fixed resource.
            return FolderRemovedDialogFragment()
        }
    }
}
