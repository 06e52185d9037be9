/*
 * Dialog asking the user to confirm marking all notifications as read. On creation, it takes its
 * listener from the parent fragment, or else from the host activity. Confirm calls onMarkAllRead
 * and then dismisses; cancel only dismisses. onStart centres the window on a transparent
 * background and lets back presses and outside taps close it.
 */
package com.norlavik.android.app.notification.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.base.WrapContentBottomSheetFragment
import com.norlavik.android.app.notification.binding.FragmentMarkAllReadBinding

class MarkAllReadDialogFragment : WrapContentBottomSheetFragment() {

    interface MarkAllReadListener {
        fun onMarkAllRead()
    }

    /**
     * onCreate overwrites this only when the parent or activity implements the interface. If it is
     * still null, confirm just dismisses.
     */
    @JvmField
    var listener: MarkAllReadListener? = null

    lateinit var mBinding: FragmentMarkAllReadBinding

    private fun onConfirmClick(view: View) {
        listener?.onMarkAllRead()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onStart() {
        // The window is adjusted before super.onStart. The !! throws if the fragment has no
        // dialog.
        val window = dialog!!.window
        val params: WindowManager.LayoutParams = window!!.attributes
        params.gravity = Gravity.CENTER
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // mBinding is set in onCreateView, which runs before onActivityCreated, so it is
        // initialised by this point.
        mBinding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        mBinding.btnCancel.setOnClickListener { onCancelClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentFragment is MarkAllReadListener) {
            // The parent fragment is checked first, so it wins when both the parent and the
            // activity implement the listener.
            listener = parentFragment as MarkAllReadListener
        } else if (activity is MarkAllReadListener) {
            listener = activity as MarkAllReadListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentMarkAllReadBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    companion object {
        @JvmStatic
        fun newInstance() = MarkAllReadDialogFragment()
    }
}
