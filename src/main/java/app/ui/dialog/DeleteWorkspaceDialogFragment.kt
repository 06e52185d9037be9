/*
 * Shows a centered confirmation dialog for deleting one workspace and hands that workspace's id
 * back to the host activity. newInstance stores the id in the arguments bundle. onCreate reads it
 * back and makes the activity the listener if it implements the interface. onCreateView inflates
 * the binding, and onActivityCreated wires the two buttons. Confirming calls onWorkspaceDeleted
 * with the stored id and then dismisses.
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
import app.databinding.DeleteWorkspaceDialogBinding
import kotlin.jvm.JvmStatic

class DeleteWorkspaceDialogFragment : WrapContentBottomSheetFragment() {

    companion object {

        private const val ARG_WORKSPACE_ID = "arg_workspace_id"

        @JvmStatic
        fun newInstance(workspaceId: String): DeleteWorkspaceDialogFragment {
            // Passing the id through arguments rather than a field lets the fragment framework
            // restore it when the fragment is recreated.
            return DeleteWorkspaceDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_WORKSPACE_ID, workspaceId)
                }
            }
        }
    }

    lateinit var mBinding: DeleteWorkspaceDialogBinding
    var listener: DeleteWorkspaceListener? = null
    /**
     * Filled in onCreate from the arguments; an absent key leaves the empty-string default.
     */
    private var workspaceId = ""

    interface DeleteWorkspaceListener {

        fun onWorkspaceDeleted(workspaceId: String)
    }

    private fun onDeleteClicked(v: View) {
        listener?.let {
            it.onWorkspaceDeleted(workspaceId)
            dismiss()
        }
    }

    private fun onCancelClicked(v: View) {
        listener?.let {
            dismiss()
        }
    }

    override fun onStart() {
        // Window styling is applied before super.onStart, so the dialog first appears centered on
        // a transparent background.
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
        if (a is DeleteWorkspaceListener) {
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
        mBinding = DeleteWorkspaceDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }
}
