/*
 * Shows a bottom sheet of status options for one cell and reports the tapped status id to the
 * host. newInstance copies the options into an ArrayList so they can go into the arguments as
 * Serializable. onCreate reads the selected id, title and options back and finds the listener on
 * the parent fragment first, then on the activity. The sheet's starting height follows the number
 * of options.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetFragment
import app.node.binding.DialogStatusBinding
import app.ui.picker.StatusAdapter
import app.util.DisplayUtils
import app.widget.OnItemClickListener
import com.norlavik.android.app.provider.model.StatusTypeOption

/**
 * Picks the status of a status cell: one row per option, the current one ticked. Tapping a row
 * reports its status id and closes the sheet.
 */
class StatusDialogFragment : BaseBottomSheetFragment() {
    private var listener: StatusChangedListener? = null
    private lateinit var mBinding: DialogStatusBinding
    private var selectedId = ""
    private var title = ""
    private var options: ArrayList<StatusTypeOption> = arrayListOf()

    interface StatusChangedListener {
        fun onStatusSelected(newId: String)
        fun onDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listener = parentFragment as? StatusChangedListener ?: activity as? StatusChangedListener
        arguments?.let {
            selectedId = it.getString(ARG_SELECTED) ?: ""
            title = it.getString(ARG_TITLE) ?: ""
            // The cast only checks for ArrayList, not the element type. A missing or differently
            // typed value gives an empty list.
            @Suppress("UNCHECKED_CAST")
            options = it.getSerializable(ARG_OPTIONS) as? ArrayList<StatusTypeOption> ?: arrayListOf()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogStatusBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.dialogTitle.text = title
        val adapter = StatusAdapter(requireContext(), selectedId)
        adapter.replaceItems(options)
        adapter.setItemClickListener(object : OnItemClickListener<StatusTypeOption> {
            override fun onItemClick(view: View?, position: Int, data: StatusTypeOption) {
                // The already selected id is reported too, so the host decides whether anything
                // changed.
                listener?.onStatusSelected(data.statusId)
                dismiss()
            }
        })
        mBinding.allRecyclerView.adapter = adapter
    }

    /**
     * One 56dp row per option plus one more. Example: three options give 4 × 56dp, converted to
     * pixels by DisplayUtils. This relies on options having been read in onCreate.
     */
    override fun getInitialHeight(): Int = DisplayUtils.dpToPx(56f) * (options.size + 1)

    override fun onDismiss() {
        super.onDismiss()
        listener?.onDismissed()
    }

    companion object {
        private const val ARG_SELECTED = "arg_selected"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_OPTIONS = "arg_options"

        fun newInstance(selectedId: String, options: List<StatusTypeOption>, title: String) =
            StatusDialogFragment().apply {
                arguments = Bundle().also {
                    it.putString(ARG_SELECTED, selectedId)
                    it.putString(ARG_TITLE, title)
                    // ArrayList(options) copies whatever List the caller passed into a
                    // Serializable ArrayList for the bundle.
                    it.putSerializable(ARG_OPTIONS, ArrayList(options))
                }
            }
    }
}
