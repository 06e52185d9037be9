/*
 * Shows a centered confirmation dialog for deleting the row whose string id comes from newInstance
 * through the arguments bundle. onCreate reads that id and finds the listener, onCreateView
 * inflates the binding, and onActivityCreated wires the buttons.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.WrapContentBottomSheetFragment
import app.node.binding.FragmentDialogDeleteTupleBinding

class DeleteTupleDialogFragment : WrapContentBottomSheetFragment() {
    /**
     * The host implements this. onCreate looks it up rather than receiving it, so each new
     * fragment instance finds it again.
     */
    interface DeleteTupleListener {
        fun onDeleteConfirmed()
    }

    private lateinit var mBinding: FragmentDialogDeleteTupleBinding
    private lateinit var mId: String

    private var listener: DeleteTupleListener? = null

    /**
     * The host is notified before the dialog closes. If no listener was found, the click only
     * dismisses.
     */
    private fun onDeleteClick(view: View) {
        listener?.onDeleteConfirmed()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The dialog stays dismissible by back press or an outside touch, and its window background is
     * made transparent.
     */
    override fun onResume() {
        val window = dialog!!.window!!
        val params = window.attributes
        params.gravity = Gravity.CENTER
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so mBinding is already initialized.
        mBinding.fileConfirm.setOnClickListener { onDeleteClick(it) }
        mBinding.fileCancel.setOnClickListener { onCancelClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields the empty string, which the check below treats as nothing to
            // delete and dismisses.
            mId = it.getString(ARG_ROW_ID, "")
        }
        if (TextUtils.isEmpty(mId)) {
            dismiss()
            return
        }

        // The parent fragment takes precedence. The activity is consulted only when the parent
        // does not implement the interface.
        if (parentFragment is DeleteTupleListener) {
            listener = parentFragment as DeleteTupleListener
        } else if (activity is DeleteTupleListener) {
            listener = activity as DeleteTupleListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentDialogDeleteTupleBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    companion object {
        private const val ARG_ROW_ID = "arg_row_id"

        @JvmStatic
        fun newInstance(id: String): DeleteTupleDialogFragment {
            val bundle = Bundle()
            bundle.putString(ARG_ROW_ID, id)
            return DeleteTupleDialogFragment().apply { arguments = bundle }
        }
    }
}
