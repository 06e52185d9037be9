package taskselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.WrapContentBottomSheetFragment
import app.task.binding.SwitchTaskDialogBinding
import app.widget.OnItemClickListener
import com.norlavik.android.app.provider.model.SelectTypeOption
import com.norlavik.android.app.task.R
import taskflow.ui.SelectOptionAdapter

/**
 * Lists the pending and the completed tasks of the instance under their headers, the current one
 * marked; picking one tells the host activity's TaskSelectListener.
 */
class TaskSelectDialogFragment : WrapContentBottomSheetFragment() {

    interface TaskSelectListener {
        fun onTaskSelected(taskId: String)
    }

    private lateinit var mBinding: SwitchTaskDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = SwitchTaskDialogBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val adapter = SelectOptionAdapter(requireContext(), args.getString(ARG_TASK_ID) ?: "")
        // An option with no id is a section header (see SelectOptionAdapter).
        adapter.replaceItems(
            section(R.string.task_pending_text, args.getSerializable(ARG_PENDING) as List<SelectTypeOption>) +
                section(R.string.task_complete_text, args.getSerializable(ARG_COMPLETE) as List<SelectTypeOption>)
        )
        adapter.setItemClickListener(object : OnItemClickListener<SelectTypeOption> {
            override fun onItemClick(view: View?, position: Int, data: SelectTypeOption) {
                if (data.optionId.isEmpty()) return // a header picks nothing
                (activity as? TaskSelectListener)?.onTaskSelected(data.optionId)
                dismiss()
            }
        })
        mBinding.recyclerView.adapter = adapter
    }

    private fun section(title: Int, options: List<SelectTypeOption>) =
        if (options.isEmpty()) options else listOf(SelectTypeOption(name = getString(title))) + options

    companion object {
        private const val ARG_PENDING = "arg_pending"
        private const val ARG_COMPLETE = "arg_complete"
        private const val ARG_TASK_ID = "arg_task_id"

        fun newInstance(
            pendingList: ArrayList<SelectTypeOption>,
            completeList: ArrayList<SelectTypeOption>,
            taskId: String
        ) = TaskSelectDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_PENDING, pendingList)
                putSerializable(ARG_COMPLETE, completeList)
                putString(ARG_TASK_ID, taskId)
            }
        }
    }
}
