/*
 * Asks the user to confirm adding or removing a favorite on one node, shown as a centered,
 * cancelable dialog. onCreate reads the node id and the current favored state. For an empty id it
 * closes the dialog at once; otherwise it resolves the listener from the parent fragment or
 * activity. The texts chosen in onCreateView and the confirm callback both depend on that state,
 * so onCreate has to run first.
 */
package sharing

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.WrapContentBottomSheetFragment
import app.file.binding.FragmentDialogToggleFavorBinding
import com.norlavik.android.app.file.R

/**
 * 文件收藏开关
 *
 */
class ToggleFavorDialogFragment : WrapContentBottomSheetFragment() {

    private lateinit var binding: FragmentDialogToggleFavorBinding
    private var listener: FavorListener? = null
    private lateinit var nodeId: String
    private var favored: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogToggleFavorBinding.inflate(inflater, container, false)
        // Wording follows the current state, so a favored node shows the cancel-favorite texts.
        binding.toggleFavor.setText(
            if (favored) R.string.file_cancel_favor_tip
            else R.string.file_confirm_favor_tip
        )
        binding.fileConfirm.setText(
            if (favored) R.string.dialog_confirm_cancel_favor
            else R.string.dialog_confirm_favor
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            nodeId = it.getString("arg_node_id", "")
            favored = it.getBoolean("arg_is_favor")
        }
        // Returning here skips the listener lookup, so nothing is reported for an empty id.
        if (TextUtils.isEmpty(nodeId)) {
            dismiss()
            return
        }
        if (parentFragment is FavorListener) {
            listener = parentFragment as FavorListener
        } else if (activity is FavorListener) {
            listener = activity as FavorListener
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.fileConfirm.setOnClickListener {
            // Sends the state as it was when the dialog opened, not the toggled one, and leaves
            // the receiver to flip it.
            listener?.onFavorToggled(nodeId, favored)
            dismiss()
        }

        binding.fileCancel.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        val window = dialog!!.window
        val windowParams = window!!.attributes
        windowParams.gravity = Gravity.CENTER
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        // Reassigning the attributes is what makes the window apply the centered gravity. Changing
        // the returned object alone does not.
        dialog!!.window!!.attributes = windowParams
        // The transparent window background lets only the layout's own shape show.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }

    interface FavorListener {

        fun onFavorToggled(nodeId: String, favored: Boolean)
    }

    companion object {

        @JvmStatic
        fun newInstance(id: String, favored: Boolean): ToggleFavorDialogFragment {
            val args = Bundle().apply {
                putString("arg_node_id", id)
                putBoolean("arg_is_favor", favored)
            }
            return ToggleFavorDialogFragment().apply {
                arguments = args
            }
        }
    }
}
