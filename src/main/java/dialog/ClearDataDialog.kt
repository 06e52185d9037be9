package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.WrapContentBottomSheetFragment
import app.task.binding.ClearTaskDataDialogBinding

/**
 * Asks before a task flow draft's filled-in data is cleared. Confirming tells the host (the parent
 * fragment, else the activity) through [ClearDataListener.onClearConfirmed]; cancelling only closes.
 */
class ClearDataDialog : WrapContentBottomSheetFragment() {

    interface ClearDataListener {
        fun onClearConfirmed()
    }

    lateinit var mBinding: ClearTaskDataDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ClearTaskDataDialogBinding.inflate(inflater, container, false)
        mBinding.cancelButton.setOnClickListener { dismiss() }
        mBinding.confirmButton.setOnClickListener {
            (parentFragment as? ClearDataListener ?: activity as? ClearDataListener)?.onClearConfirmed()
            dismiss()
        }
        return mBinding.root
    }

    companion object {
        @JvmStatic
        fun newInstance() = ClearDataDialog()
    }
}
