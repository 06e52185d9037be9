/*
 * Shows a centered notice, which the user cannot cancel, saying they were removed from a table,
 * folder, task flow or dashboard, with a single confirm button. The node type travels through the
 * arguments bundle. onCreate reads it, and onViewCreated uses it to pick the title and message
 * strings. Confirming notifies a listener taken from the parent fragment or activity, then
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
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.node.R
import app.node.binding.DialogRemovedBinding
import app.util.DisplayUtils

class UserRemovedDialogFragment : DialogFragment() {
    /**
     * The host implements this to learn that the user acknowledged the removal notice.
     */
    interface UserRemovedListener {
        fun onConfirm()
    }

    private lateinit var mBinding: DialogRemovedBinding
    private lateinit var nodeType: NodeOutputType
    private var listener: UserRemovedListener? = null

    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The width is 72% of DisplayUtils.screenWidth(), truncated by toInt(). A width of 1080
        // gives 777.6, which is set as 777. The height wraps the content.
        val standardWidth = DisplayUtils.screenWidth() * 0.72
        dialog!!.window!!.setLayout(standardWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onResume() {
        val window = dialog!!.window!!
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // Unlike the delete dialog, back press and outside touches cannot close this one. The
        // confirm click handler is what dismisses it.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any other type, including the UNKNOWN__ fallback, leaves the title and message as the
        // layout defines them. Only the confirm button text is still set.
        when (nodeType) {
            NodeOutputType.TABLE -> {
                mBinding.title.setText(R.string.node_table_user_removed_tip_title)
                mBinding.message.setText(R.string.node_table_user_removed_tip_message)
            }

            NodeOutputType.FOLDER -> {
                mBinding.title.setText(R.string.node_folder_user_removed_tip_title)
                mBinding.message.setText(R.string.node_folder_user_removed_tip_message)
            }

            NodeOutputType.TASKFLOW -> {
                mBinding.title.setText(R.string.node_taskflow_user_removed_tip_title)
                mBinding.message.setText(R.string.node_taskflow_user_removed_tip_message)
            }

            NodeOutputType.DASHBOARD -> {
                mBinding.title.setText(R.string.node_dashboard_user_removed_tip_title)
                mBinding.message.setText(R.string.node_dashboard_user_removed_tip_message)
            }

            else -> {}
        }
        mBinding.dialogConfirm.setText(R.string.event_sure)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.dialogConfirm.setOnClickListener { onConfirmClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both checks run. When the parent fragment and the activity both implement the interface,
        // the activity's assignment comes last and wins. DeleteTupleDialogFragment instead prefers
        // the parent.
        if (parentFragment is UserRemovedListener) {
            listener = parentFragment as UserRemovedListener
        }
        if (activity is UserRemovedListener) {
            listener = activity as UserRemovedListener
        }
        // A missing bundle, a missing key or a value of another type all fall back to UNKNOWN__.
        // This guarantees that nodeType is initialized before onViewCreated reads it.
        nodeType =
            if (arguments != null) arguments!!.getSerializable(ARG_NODE_TYPE) as? NodeOutputType
                ?: NodeOutputType.UNKNOWN__ else NodeOutputType.UNKNOWN__
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogRemovedBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    companion object {
        private const val ARG_NODE_TYPE = "arg_node_type"

        @JvmStatic
        fun newInstance(nodeType: NodeOutputType): UserRemovedDialogFragment {
            val bundle = Bundle()
            // The enum is stored as Serializable in the arguments, so it is available again when
            // the fragment is recreated.
            bundle.putSerializable(ARG_NODE_TYPE, nodeType)
            return UserRemovedDialogFragment().apply { arguments = bundle }
        }
    }
}
