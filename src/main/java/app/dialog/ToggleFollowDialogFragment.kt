/*
 * Asks the user to confirm following or unfollowing one row, in a centered dialog. The row id and
 * the current follow state come in as arguments. onCreate reads them and picks a listener: the
 * parent fragment if it implements FollowListener, otherwise the activity if it does. onCreateView
 * picks the prompt and button text from the state, and confirming reports the id and that state to
 * the listener before dismissing.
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
import app.node.binding.DialogToggleFollowBinding
import com.norlavik.android.app.node.R

class ToggleFollowDialogFragment : WrapContentBottomSheetFragment() {


    /**
     * Row id read from the arguments. An empty id closes the dialog in onCreate.
     */
    lateinit var mId: String
    @JvmField
    var isFollowing = false

    lateinit var mBinding: DialogToggleFollowBinding
    var listener: FollowListener? = null

    private fun onConfirmClick(view: View) {
        // Passes isFollowing as it was given, not flipped. With a null listener, only the dismiss
        // happens.
        listener?.onFollowToggled(mId,isFollowing)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onStart() {
        // Centers the dialog, lets a back press or an outside tap close it and clears the window
        // background, all before the base onStart runs.
        val window = dialog!!.window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.CENTER
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window!!.attributes = wlp
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()

    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.fileConfirm.setOnClickListener {
            onConfirmClick(it)
        }
        mBinding.fileCancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mId = it.getString(ARG_ROW_ID, "")
            isFollowing = it.getBoolean(ARG_IS_FOLLOW)
        }
        // Without a row id there is nothing to toggle, so the dialog closes and no listener is
        // looked up.
        if(TextUtils.isEmpty(mId)){
            dismiss()
            return
        }
        val parentFragment = parentFragment
        val activity = activity
        // The parent fragment is checked first. If neither it nor the activity implements
        // FollowListener, listener stays null.
        when {
            parentFragment is FollowListener -> {
                this.listener = parentFragment
            }

            activity is FollowListener -> {
                this.listener = activity
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogToggleFollowBinding.inflate(inflater,container,false)
        // isFollowing is read here, so onCreate must set it before the view is inflated.
        mBinding.toggleFavor.setText(if(isFollowing) R.string.file_cancel_follow_tip else R.string.file_confirm_follow_tip)
        mBinding.fileConfirm.setText(if(isFollowing) R.string.dialog_confirm_cancel_follow else R.string.dialog_confirm_follow)
        return mBinding.root
    }

    interface FollowListener{
        fun onFollowToggled(rowId:String,isFollow: Boolean)
    }

    companion object {
        private const val ARG_ROW_ID = "arg_row_id"
        private const val ARG_IS_FOLLOW = "arg_is_follow"

        @JvmStatic
        fun newInstance(id:String,isFollow:Boolean) : ToggleFollowDialogFragment{
            val bundle = Bundle()
            bundle.putString(ARG_ROW_ID,id)
            bundle.putBoolean(ARG_IS_FOLLOW,isFollow)

            return ToggleFollowDialogFragment().apply {
                arguments = bundle
            }
        }
    }

}
