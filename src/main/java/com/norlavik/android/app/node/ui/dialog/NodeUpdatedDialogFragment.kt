/*
 * Shows a fixed-width, centered dialog whose title, message and confirm-button text depend on the
 * change type passed in its arguments. The type is read in onCreate and applied to the views in
 * onViewCreated. When the confirm button is tapped, the type goes back to the host listener and
 * the dialog dismisses itself. Back presses and outside touches cannot close it, so it stays open
 * until the button is tapped or the host dismisses it.
 */
package com.norlavik.android.app.node.ui.dialog

import android.graphics.Color
import app.dialog.EntityChangeType
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.node.binding.DialogRemovedBinding
import app.util.DisplayUtils
import com.norlavik.android.app.node.R

class NodeUpdatedDialogFragment : DialogFragment() {

    private lateinit var binding: DialogRemovedBinding

    /**
     * 更新回调
     */
    private var listener: NodeUpdateListener? = null

    /**
     * 更新类型
     */
    var updateType: EntityChangeType = EntityChangeType.TaskUpdated

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity is checked first and the parent fragment second, so if both implement the
        // interface, the parent fragment's listener is kept.
        if (activity is NodeUpdateListener) {
            listener = activity as? NodeUpdateListener?
        }

        if (parentFragment is NodeUpdateListener) {
            listener = parentFragment as? NodeUpdateListener?
        }

        // If there are no arguments, updateType keeps its TaskUpdated default. If the stored value
        // is missing or not an EntityChangeType, it falls back to TaskUpdated.
        arguments?.let {
            updateType =
                it.getSerializable(ARG_UPDATE_TYPE) as? EntityChangeType
                    ?: EntityChangeType.TaskUpdated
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A type without a branch here keeps whatever text the layout already has.
        when (updateType) {
            EntityChangeType.TaskUpdated -> {
                binding.title.setText(R.string.task_update_tip_title)
                binding.message.setText(R.string.task_update_tip_message)
                binding.dialogConfirm.setText(R.string.task_update_refresh)
            }
            EntityChangeType.ColumnUpdated -> {
                binding.title.setText(R.string.column_update_tip_title)
                binding.message.setText(R.string.column_update_tip_message)
                binding.dialogConfirm.setText(R.string.column_update_refresh)
            }
            EntityChangeType.TupleRemoved -> {
                binding.title.setText(R.string.tuple_remove_tip_title)
                binding.message.setText(R.string.tuple_remove_tip_message)
                binding.dialogConfirm.setText(R.string.event_sure)
            }
            EntityChangeType.DraftCommit -> {
                binding.title.setText(R.string.task_draft_commit_tip_title)
                binding.message.setText(R.string.task_draft_commit_tip_message)
                binding.dialogConfirm.setText(R.string.event_sure)
            }
            else -> {
                // .do nothing
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The width is 72% of the screen width, truncated to an integer; for a 1080 px screen that
        // is 777.6, stored as 777 px. The height wraps the content.
        val dialogWidth =
            (DisplayUtils.screenWidth() * DIALOG_WIDTH_PERCENT).toInt()

        dialog!!.window!!.setLayout(
            dialogWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onResume() {
        // These window settings are applied before super.onResume. The two cancel flags block
        // closing by back press and by outside touch, and the transparent drawable replaces the
        // default window background.
        val window = dialog!!.window!!
        val windowParams = window.attributes

        windowParams.gravity = Gravity.CENTER
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.attributes = windowParams
        dialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        super.onResume()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding was set in onCreateView, which runs before this callback. A tap tells the
        // listener first and then dismisses; with no listener, the tap only dismisses.
        binding.dialogConfirm.setOnClickListener {
            listener?.onUpdateConfirmed(updateType)
            dismiss()
        }
    }

    interface NodeUpdateListener {
        fun onUpdateConfirmed(type: EntityChangeType)
    }

    companion object {
        /**
         * 缺省常量定义
         */

        /**
         * 对话框宽度百分比
         */
        private const val DIALOG_WIDTH_PERCENT = 0.72

        /**
         *  更新类型
         */
        private const val ARG_UPDATE_TYPE = "arg_update_type"

        /**
         * The type is stored as a Serializable argument, so it survives fragment re-creation and
         * is read back in onCreate.
         */
        @JvmStatic
        fun newInstance(updateType: EntityChangeType) = NodeUpdatedDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_UPDATE_TYPE, updateType)
            }
        }
    }
}
