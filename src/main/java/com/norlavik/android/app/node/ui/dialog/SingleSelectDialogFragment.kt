/*
 * Shows a searchable bottom sheet from which a single option is picked. The title, the current
 * selection and the full option list arrive as arguments. The selection is written into a view
 * model scoped to the activity, and the adapter reads that view model's selectedIds to mark the
 * chosen option. A tap reports the result to a listener found on the parent fragment or the
 * activity, then dismisses the sheet, and the dismissal is reported too. The search box filters
 * the list and expands or collapses the sheet.
 */
package com.norlavik.android.app.node.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseBottomSheetFragment
import app.node.binding.DialogSingleSelectBinding
import app.ui.picker.SelectOptionAdapter
import app.util.DisplayUtils
import app.viewmodel.OptionSelectionViewModel
import app.widget.OnItemClickListener
import app.widget.SpacingItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.norlavik.android.app.provider.model.SelectTypeOption

/**
 * 通用的单选dialog
 *
 */
class SingleSelectDialogFragment : BaseBottomSheetFragment() {

    private lateinit var binding: DialogSingleSelectBinding

    private lateinit var adapter: SelectOptionAdapter

    /**
     * 当前选择的 selectIds 和 isNoneSelect
     */
    private val viewModel: OptionSelectionViewModel by activityViewModels()

    /**
     * This is resolved in onCreate. It stays null when neither the parent fragment nor the
     * activity implements the interface, and then taps and dismissals go unreported.
     */
    private var listener: SingleSelectChangedListener? = null

    private var title: String = ""
    private var allOptions: ArrayList<SelectTypeOption> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parent fragment takes priority; the activity is only checked when the parent
        // fragment does not implement the interface.
        if (parentFragment is SingleSelectChangedListener) {
            listener = parentFragment as? SingleSelectChangedListener?
        } else if (activity is SingleSelectChangedListener) {
            listener = activity as? SingleSelectChangedListener?
        }

        arguments?.let { bundle ->
            title = bundle.getString(ARG_TITLE) ?: ""
            // The view model is shared at activity scope, so this replaces the selection seen by
            // every fragment of the same activity that uses it. If the argument is absent, the
            // existing selection is left as it is.
            bundle.getStringArrayList(ARG_SELECT_LIST)?.let {
                viewModel.replaceSelection(it, multiSelect = false)
            }
            // This is an unchecked cast. A missing or non-list value becomes an empty list, which
            // gives an empty sheet.
            allOptions = bundle.getSerializable(ARG_ALL_LIST) as? ArrayList<SelectTypeOption>?
                ?: arrayListOf()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DialogSingleSelectBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dialogTitle.text = title

        // The adapter gets the view model's selectedIds, which is the same selection that onCreate
        // replaced from the arguments.
        adapter = SelectOptionAdapter(requireContext(), viewModel.selectedIds)
        adapter.replaceItems(allOptions)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(DisplayUtils.dpToPx(8f), 0)
        )
        // zero out all item animation durations
        binding.recyclerView.itemAnimator?.moveDuration = 0L
        binding.recyclerView.itemAnimator?.addDuration = 0L
        binding.recyclerView.itemAnimator?.removeDuration = 0L
        binding.recyclerView.itemAnimator?.changeDuration = 0L
        // Turning off change animations as well stops rebound items from cross-fading.
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        adapter.setItemClickListener(object : OnItemClickListener<SelectTypeOption> {
            override fun onItemClick(view: View?, position: Int, data: SelectTypeOption) {
                // Tapping an option that is not in the selection reports its id. Tapping one that
                // is already selected reports an empty string instead. The view model is not
                // changed here, and the sheet dismisses in both cases.
                if (viewModel.selectedIds.filter { it == data.optionId }.isEmpty()) {
                    listener?.onSelected(data.optionId)
                } else {
                    listener?.onSelected("")
                }
                dismiss()
            }
        })

        // Every change to the search text replaces the adapter's filter with the new text.
        binding.searchLayout.addSearchTextListener {
            adapter.updateFilter(it.toString())
        }
    }

    /**
     * The height adds one 56 dp row per option plus one extra row, 8 dp of spacing per option, and
     * 36 dp. For 3 options that is 224 + 24 + 36 = 284 dp, with each term converted to pixels
     * separately.
     */
    override fun getInitialHeight(): Int {
        return DisplayUtils.dpToPx(56f) * (allOptions.size + 1) +
                DisplayUtils.dpToPx(8f) * allOptions.size +
                DisplayUtils.dpToPx(36f)
    }

    override fun onBehaviorReady(behavior: BottomSheetBehavior<FrameLayout>) {
        super.onBehaviorReady(behavior)

        // 搜索框展开时，对话框展开
        with(binding.searchLayout) {
            // Tapping or focusing the search box expands the sheet fully, and cancelling the
            // search collapses it again.
            setOnSearchClickListener {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            setOnCancelClickListener {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            setOnSearchFocusChangeListener { _, hasFocus ->
                if (hasFocus) behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun isFullHeight(): Boolean {
        return true
    }

    /**
     * The listener gets onDismissed after the base class's own handling, each time the base class
     * calls this hook.
     */
    override fun onDismiss() {
        super.onDismiss()
        listener?.onDismissed()
    }

    interface SingleSelectChangedListener {
        fun onSelected(optionId: String?)
        fun onDismissed()
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_SELECT_LIST = "arg_select_list"
        private const val ARG_ALL_LIST = "arg_all_list"

        /**
         * The selected ids are stored as a string list and the options as a Serializable list;
         * both are read back in onCreate.
         */
        fun newInstance(
            selectedList: ArrayList<String>,
            allList: ArrayList<SelectTypeOption>,
            title: String
        ): SingleSelectDialogFragment {
            val fragment = SingleSelectDialogFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putStringArrayList(ARG_SELECT_LIST, selectedList)
            args.putSerializable(ARG_ALL_LIST, allList)
            fragment.arguments = args
            return fragment
        }
    }
}
