/*
 * Shows one switch, starting from the state passed to newInstance, and confirms it with a button.
 * The state travels through the fragment arguments, so it is still there when the fragment is
 * recreated. On confirm, the sheet looks up its listener and then closes.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.WrapContentBottomSheetFragment
import app.task.binding.TaskFilterDialogBinding

/**
 * The task centre's filter sheet: one switch, confirmed with a button. The host (the parent
 * fragment, else the activity) receives the switch state through [Listener.setMenuVisible].
 */
class TaskFilterDialog : WrapContentBottomSheetFragment() {

    interface Listener {
        fun setMenuVisible(isVisible: Boolean)
    }

    lateinit var mBinding: TaskFilterDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = TaskFilterDialogBinding.inflate(inflater, container, false)
        // Without arguments the switch starts unchecked.
        mBinding.customSwitch.setChecked(arguments?.getBoolean(ARG_MENU_VISIBLE) ?: false)
        mBinding.confirmButton.setOnClickListener {
            // The parent fragment is preferred over the activity. If neither implements Listener,
            // the choice is dropped but the sheet still closes.
            val listener = parentFragment as? Listener ?: activity as? Listener
            listener?.setMenuVisible(mBinding.customSwitch.isChecked())
            dismiss()
        }
        return mBinding.root
    }

    companion object {
        private const val ARG_MENU_VISIBLE = "arg_menu_visible"

        @JvmStatic
        fun newInstance(isMenuVisible: Boolean) = TaskFilterDialog().apply {
            // The flag is stored in arguments rather than in a field, so it is still there after
            // recreation.
            arguments = Bundle().apply { putBoolean(ARG_MENU_VISIBLE, isMenuVisible) }
        }
    }
}
