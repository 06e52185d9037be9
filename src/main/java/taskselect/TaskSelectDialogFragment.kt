package taskselect

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norlavik.android.app.provider.model.SelectTypeOption

/**
 * Lists the pending and the completed tasks of the instance; picking one tells the host
 * activity's TaskSelectListener.
 */
class TaskSelectDialogFragment : DialogFragment() {

    interface TaskSelectListener {
        fun onTaskSelected(taskId: String)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val tasks = (args.getSerializable("arg_pending") as List<SelectTypeOption>) +
            (args.getSerializable("arg_complete") as List<SelectTypeOption>)
        val current = tasks.indexOfFirst { it.optionId == args.getString("arg_task_id") }
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(tasks.map { it.name }.toTypedArray(), current) { dialog, which ->
                (activity as? TaskSelectListener)?.onTaskSelected(tasks[which].optionId)
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        fun newInstance(
            pendingList: ArrayList<SelectTypeOption>,
            completeList: ArrayList<SelectTypeOption>,
            taskId: String
        ) = TaskSelectDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arg_pending", pendingList)
                putSerializable("arg_complete", completeList)
                putString("arg_task_id", taskId)
            }
        }
    }
}
