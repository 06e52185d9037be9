/*
 * Shows a centered dialog confirming that the user quits a workspace, identified by an id passed
 * to newInstance. The id travels in the arguments bundle and is read back in onCreate, where the
 * host activity also becomes the listener if it implements the interface. After onCreateView
 * inflates the binding, onActivityCreated attaches the confirm and cancel handlers. Confirming
 * passes the id to onQuitAll before dismissing.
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
import app.databinding.QuitAllDialogBinding
import kotlin.jvm.JvmStatic

class QuitWorkspaceDialogFragment : WrapContentBottomSheetFragment() {

    companion object {

        @JvmStatic
        fun newInstance(workspaceId: String): QuitWorkspaceDialogFragment {
            return QuitWorkspaceDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_WORKSPACE_ID, workspaceId)
                }
            }
        }

        /**
         * Declared after newInstance but still a compile-time constant in the companion, so the
         * order does not matter.
         */
        private const val ARG_WORKSPACE_ID = "arg_workspace_id"
    }

    lateinit var mBinding: QuitAllDialogBinding
    var listener: QuitAllListener? = null
    /**
     * Read from the arguments in onCreate; it stays an empty string when the key is missing.
     */
    private var workspaceId = ""

    interface QuitAllListener {

        fun onQuitAll(workspaceId: String)
    }

    private fun onQuitClicked(v: View) {
        listener?.let {
            it.onQuitAll(workspaceId)
            dismiss()
        }
    }

    private fun onCancelClicked(v: View) {
        listener?.let {
            dismiss()
        }
    }

    override fun onStart() {
        // Sets the gravity to center, allows cancelling by back press or an outside tap, and makes
        // the window background transparent before super.onStart.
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
        mBinding.homeConfirm.setOnClickListener(this::onQuitClicked)
        mBinding.homeCancel.setOnClickListener(this::onCancelClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val a = activity
        if (a is QuitAllListener) {
            listener = a
        }
        arguments?.let {
            workspaceId = it.getString(ARG_WORKSPACE_ID, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = QuitAllDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }
}
