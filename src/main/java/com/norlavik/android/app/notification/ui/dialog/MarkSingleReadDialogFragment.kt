/*
 * Dialog asking the user to confirm marking one notification as read. newInstance stores the id in
 * the arguments, and onCreate reads it back. If no id is found, the dialog dismisses itself before
 * looking for a listener. Otherwise the listener is taken from the parent fragment, or else from
 * the activity. Confirm passes the id to onMarkRead and dismisses; cancel only dismisses. onStart
 * centres the window on a transparent background.
 */
package com.norlavik.android.app.notification.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.base.WrapContentBottomSheetFragment
import com.norlavik.android.app.notification.binding.FragmentMarkSingleReadBinding

class MarkSingleReadDialogFragment : WrapContentBottomSheetFragment() {

    interface MarkSingleReadListener {
        fun onMarkRead(id: String)
    }

    @JvmField
    var listener: MarkSingleReadListener? = null

    lateinit var mBinding: FragmentMarkSingleReadBinding

    /**
     * Starts empty and is replaced from the arguments in onCreate. An empty value there closes the
     * dialog at once.
     */
    @JvmField
    var notificationId: String? = ""

    private fun onConfirmClick(view: View) {
        // onCreate only lets the dialog go on with a non-empty id, so the listener receives the id
        // given to newInstance.
        listener?.onMarkRead(notificationId!!)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onStart() {
        val window = dialog!!.window
        // The window is adjusted before super.onStart. The !! throws if the fragment has no
        // dialog.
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
        // mBinding is set in onCreateView, which runs earlier, so it is initialised here.
        mBinding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        mBinding.btnCancel.setOnClickListener { onCancelClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Falls back to an empty string when the key is absent, which the check below treats
            // as missing.
            notificationId = arguments!!.getString(ARG_NOTIFICATION_ID, "")
        }
        if (TextUtils.isEmpty(notificationId)) {
            // Returning skips the listener lookup, so a dialog with no id never gets a listener.
            dismiss()
            return
        }
        if (parentFragment is MarkSingleReadListener) {
            // The parent fragment is preferred over the activity when both implement the listener.
            listener = parentFragment as MarkSingleReadListener
        } else if (activity is MarkSingleReadListener) {
            listener = activity as MarkSingleReadListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentMarkSingleReadBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    companion object {

        private const val ARG_NOTIFICATION_ID: String = "arg_notification_id"

        /**
         * @param id notification id
         * @return dialog
         */
        @JvmStatic
        fun newInstance(id: String): MarkSingleReadDialogFragment {
            // Storing the id in the arguments means it is restored with the fragment when the
            // fragment is recreated, and onCreate reads it back from there.
            val args = Bundle()
            args.putString(ARG_NOTIFICATION_ID, id)
            val fragment = MarkSingleReadDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
