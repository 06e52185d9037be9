/*
 * Shows a centered, cancelable bottom-sheet confirmation with confirm and cancel buttons, and
 * reports confirmation to whichever host implements ResetListener. onCreate resolves the listener
 * from the parent fragment or activity, and onCreateView inflates the binding. onActivityCreated
 * then wires both buttons, and onStart centers the dialog window and clears its background.
 * Confirm calls onReset on the listener if one was found and then dismisses, while cancel only
 * dismisses.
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
import app.base.WrapContentBottomSheetFragment
import app.file.binding.FragmentDialogToggleResetBinding

class ToggleResetDialogFragment : WrapContentBottomSheetFragment() {

    private lateinit var binding: FragmentDialogToggleResetBinding
    private var listener: ResetListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.fileConfirm.setOnClickListener {
            onResetClick(it)
        }
        binding.fileCancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and assigned only here. onActivityCreated and the click handlers
        // read it, so reading it before this runs throws.
        binding = FragmentDialogToggleResetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {

        // The window is adjusted before super.onStart, so the dialog must already exist; each !!
        // throws if the dialog or its window is null.
        val params: WindowManager.LayoutParams = dialog!!.window!!.attributes
        params.gravity = Gravity.CENTER
        // A back press or an outside tap closes this dialog without calling onReset, unlike
        // ViewRemovedDialogFragment, which blocks both.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The else-if gives parentFragment priority, and activity is used only when parentFragment does not implement
        // ResetListener. If neither matches, listener stays null.
        if (parentFragment is ResetListener) {
            listener = parentFragment as ResetListener
        } else if (activity is ResetListener) {
            listener = activity as ResetListener
        }
    }


    private fun onResetClick(view: View) {
        // The ?. call skips notification when no host implements ResetListener, yet dismiss still
        // runs either way.
        listener?.onReset()
        dismiss()
    }

    /**
     * Cancel never touches the listener, so the host hears nothing about a declined reset.
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    interface ResetListener {

        fun onReset()

    }

    companion object {

        @JvmStatic
        fun newInstance(): ToggleResetDialogFragment {
            return ToggleResetDialogFragment()
        }
    }


}
