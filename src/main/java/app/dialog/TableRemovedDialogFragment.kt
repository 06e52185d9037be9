/*
 * Shows a centred modal dialog telling the user that the open table or task flow is gone. It picks
 * its texts from the node type in the arguments. onResume turns off back and outside-touch
 * cancelling, so the confirm button is the only way out. Confirm calls the listener and then
 * dismisses.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.node.binding.DialogRemovedBinding
import app.util.DisplayUtils
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.node.R

/**
 * Non-cancelable notice that the table (or task flow) on screen was removed; confirm is the only
 * way out, and the listener closes the screen.
 */
class TableRemovedDialogFragment : DialogFragment() {
    interface TableRemovedListener {
        fun onConfirm()
    }

    private lateinit var mBinding: DialogRemovedBinding
    private var listener: TableRemovedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checks the activity before the parent fragment, the reverse of the pickers in this
        // package.
        listener = activity as? TableRemovedListener ?: parentFragment as? TableRemovedListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogRemovedBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any type other than TASKFLOW, including missing arguments, gets the table texts.
        if (arguments?.getSerializable(ARG_NODE_TYPE) == NodeOutputType.TASKFLOW) {
            mBinding.title.setText(R.string.event_taskflow_removed_tip_title)
            mBinding.message.setText(R.string.event_taskflow_removed_tip_message)
        } else {
            mBinding.title.setText(R.string.event_table_removed_tip_title)
            mBinding.message.setText(R.string.event_table_removed_tip_message)
        }
        mBinding.dialogConfirm.setText(R.string.event_sure)
        mBinding.dialogConfirm.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Width is 72% of the screen, truncated: 1080px gives 777.6, so 777px. Height wraps the
        // content. This is done in onStart, when the dialog's window exists.
        dialog!!.window!!.setLayout((DisplayUtils.screenWidth() * 0.72).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onResume() {
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.setGravity(Gravity.CENTER)
        // The transparent window background lets the layout's own background show instead of the
        // window's default one.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    companion object {
        private const val ARG_NODE_TYPE = "arg_node_type"

        @JvmStatic
        fun newInstance(nodeType: NodeOutputType): TableRemovedDialogFragment =
            TableRemovedDialogFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_NODE_TYPE, nodeType) }
            }
    }
}
