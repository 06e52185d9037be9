/*
 * Shows a centered confirmation dialog for account deletion and reports the choice to the host
 * activity. onCreate takes the listener from the activity, onCreateView inflates the binding,
 * onActivityCreated wires the confirm and cancel buttons, and onStart restyles the window.
 * Confirming calls the listener first and then dismisses the dialog.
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
import app.databinding.DeleteAccountDialogBinding
import kotlin.jvm.JvmStatic

class DeleteAccountDialogFragment : WrapContentBottomSheetFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): DeleteAccountDialogFragment {
            return DeleteAccountDialogFragment()
        }
    }

    /**
     * Set in onCreateView, and read in onActivityCreated, which works because the view is created
     * before that callback.
     */
    lateinit var mBinding: DeleteAccountDialogBinding
    var listener: DeleteAccountListener? = null

    interface DeleteAccountListener {

        fun onDeleteConfirmed()
    }

    private fun onDeleteClicked(v: View) {
        listener?.let {
            it.onDeleteConfirmed()
            dismiss()
        }
    }

    private fun onCancelClicked(v: View) {
        listener?.let {
            dismiss()
        }
    }

    override fun onStart() {
        // Centers the window and clears its background before super.onStart shows the dialog;
        // dialog and window are asserted non-null here.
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
        mBinding.confirm.setOnClickListener(this::onDeleteClicked)
        mBinding.cancel.setOnClickListener(this::onCancelClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val a = activity
        // Only an activity that implements the interface becomes the listener; otherwise it stays
        // null.
        if (a is DeleteAccountListener) {
            listener = a
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DeleteAccountDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }
}
