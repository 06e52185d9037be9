/*
 * Shows a bottom-sheet picker with two tabs, one listing every option and one listing only the
 * currently selected options. The selection is a list of option ids held in an activity-scoped
 * view model. It is seeded in onCreate from saved state or from the arguments, and written back
 * out in onSaveInstanceState. Both adapters are built on that same id list, and a click on either
 * one toggles the clicked id through the view model. The search field filters both lists and
 * expands or collapses the sheet. Confirming hands the ids to a host listener and dismisses the
 * dialog.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.SelectTypeOption
import app.base.BaseBottomSheetFragment
import app.node.binding.DialogSelectBinding
import app.util.DisplayUtils
import app.util.show
import app.viewmodel.OptionSelectionViewModel
import app.widget.OnItemClickListener
import app.widget.SpacingItemDecoration
import app.ui.picker.SelectOptionAdapter
import app.ui.picker.SelectOptionAdapterAlt
import java.util.ArrayList

class SelectDialogFragment : BaseBottomSheetFragment() {
    companion object {
        private const val ARG_SELECT_LIST = "arg_select_list"
        private const val ARG_ALL_LIST = "arg_all_list"
        private const val ARG_TITLE = "arg_title"
        private const val STATE_SELECT_LIST = "state_select_list"

        /**
         * Packs the title, the preselected ids and the full option list into the arguments; the
         * option list goes in as a Serializable, so its elements must be serializable.
         */
        fun newInstance(
            selectedList: ArrayList<String>,
            allList: ArrayList<SelectTypeOption>,
            title: String
        ): SelectDialogFragment {
            return SelectDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putStringArrayList(ARG_SELECT_LIST, selectedList)
                    putSerializable(ARG_ALL_LIST, allList)
                }
            }
        }
    }

    private lateinit var mBinding: DialogSelectBinding

    private val viewModel: OptionSelectionViewModel by activityViewModels()
    private lateinit var mAllAdapter: SelectOptionAdapter
    private lateinit var mSelectedAdapter: SelectOptionAdapterAlt
    private var selectChangedListener: SelectChangedListener? = null
    private var title: String = ""
    private var allList: ArrayList<SelectTypeOption> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The parent fragment wins over the activity if both implement the listener; with neither,
        // confirm and dismiss report to nobody.
        selectChangedListener = when {
            parentFragment is SelectChangedListener -> parentFragment as SelectChangedListener
            activity is SelectChangedListener -> activity as SelectChangedListener
            else -> null
        }

        arguments?.apply {
            title = getString(ARG_TITLE) ?: ""
            (savedInstanceState?.getStringArrayList(STATE_SELECT_LIST)
                ?: getStringArrayList(ARG_SELECT_LIST))?.apply {
                // This runs on every onCreate. After recreation the activity-scoped view model's
                // selection is rebuilt from the saved state, otherwise from the arguments. Other
                // fragments of the same activity share that view model.
                viewModel.replaceSelection(this, true)
            }
            // A missing argument leaves allList empty, so the first tab shows nothing and the
            // initial height counts only the fixed rows.
            allList = (getSerializable(ARG_ALL_LIST) as? ArrayList<SelectTypeOption>)
                ?: arrayListOf()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves a copy of the current ids, so onCreate after recreation restores the user's edits
        // rather than the original arguments.
        outState.putStringArrayList(STATE_SELECT_LIST, ArrayList(viewModel.selectedIds))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogSelectBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.dialogTitle.text = title
        mBinding.dialogConfirm.setOnClickListener { onConfirmClick(it) }

        mBinding.recordTabs.show()
        mBinding.recordTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab 0 reuses the all-options adapter as is; any other tab rebuilds the selected
                // list from the current ids first, so toggles made on tab 0 appear there.
                tab?.position?.let {
                    if (it == 0) {
                        mBinding.recyclerView.swapAdapter(mAllAdapter, true)
                    } else {
                        mSelectedAdapter.replaceItems(selectedTypeOptions(viewModel.selectedIds))
                        mBinding.recyclerView.swapAdapter(mSelectedAdapter, true)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Sets the count label once from the current selection; the observer below keeps it in
        // step with later changes.
        mBinding.recordTabs.getTabAt(1)?.text = BaseApplication.getInstance().getString(
            R.string.tuple_tab_selected, viewModel.selectedIds.size
        )
        viewModel.selectedIdsLiveData.observe(this) {
            mBinding.recordTabs.getTabAt(1)?.text = BaseApplication.getInstance().getString(
                R.string.tuple_tab_selected, it.size
            )
        }

        mBinding.recyclerView.addItemDecoration(
            SpacingItemDecoration(DisplayUtils.dp(8f), 0)
        )

        // 关闭动画
        mBinding.recyclerView.itemAnimator?.apply {
            // Zeroing every duration makes the full redraws from notifyDataSetChanged and
            // replaceItems appear at once, with no fade or move.
            this.addDuration = 0
            this.removeDuration = 0
            this.changeDuration = 0
            this.moveDuration = 0
        }
        if (mBinding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (mBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
        }
        setupAllAdapter()
        setupSelectedAdapter()
        // Each query is sent to both adapters, so the filter still applies after switching tabs.
        mBinding.searchLayout.addSearchTextListener {
            mAllAdapter.updateFilter(it)
            mSelectedAdapter.updateFilter(it)
        }
    }

    override fun getInitialHeight(): Int {
        // One 56dp row per option plus one extra row, 8dp spacing per option, then fixed 36dp and
        // 40dp blocks; for 3 options that is 56·4 + 8·3 + 36 + 40 = 324dp, with each term
        // converted separately by DisplayUtils.dp.
        return DisplayUtils.dp(56f) * (allList.size + 1) + DisplayUtils.dp(8f) * (allList.size) + DisplayUtils.dp(36f) + DisplayUtils.dp(40f)
    }

    override fun onBehaviorReady(behavior: BottomSheetBehavior<FrameLayout>) {
        super.onBehaviorReady(behavior)
        // Tapping or focusing the search field expands the sheet so the keyboard does not hide the
        // list; cancel collapses it back.
        mBinding.searchLayout.setOnSearchClickListener {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        mBinding.searchLayout.setOnCancelClickListener {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        mBinding.searchLayout.setOnSearchFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs for any dismissal; after confirm the listener has already had onOptionsSelected,
        // because onConfirmClick reports before calling dismiss().
        selectChangedListener?.onDismissed()
    }


    /**
     * The result follows the order of the ids, not allList. Ids with no matching option are
     * skipped, and if several options share an id only the first counts. For example, ids
     * ["b","x"] over options a and b give [b].
     */
    private fun selectedTypeOptions(list: List<String>): List<SelectTypeOption> {
        val selectedTypeOptionList = arrayListOf<SelectTypeOption>()
        list.forEach { id ->
            allList.filter {
                it.optionId == id
            }.apply {
                if (isNotEmpty()) selectedTypeOptionList.add(get(0))
            }
        }
        return selectedTypeOptionList
    }

    private fun setupAllAdapter() {
        mAllAdapter = SelectOptionAdapter(requireContext(), viewModel.selectedIds)
        mAllAdapter.replaceItems(allList)
        mBinding.recyclerView.adapter = mAllAdapter
        mAllAdapter.setItemClickListener(object : OnItemClickListener<SelectTypeOption> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View?, position: Int, data: SelectTypeOption) {
                // Toggle: an id not yet selected is added and an existing one removed; the whole
                // adapter is then redrawn so each row's state is re-read from the id list.
                viewModel.selectedIds.filter { it == data.optionId }.apply {
                    if (isEmpty()) {
                        viewModel.selectOption(data.optionId)
                    } else {
                        viewModel.removeOption(data.optionId)
                    }
                }
                mAllAdapter.notifyDataSetChanged()
            }

        })
    }

    private fun setupSelectedAdapter() {
        mSelectedAdapter =
            SelectOptionAdapterAlt(requireContext(), viewModel.selectedIds)
        mSelectedAdapter.setItemClickListener(object : OnItemClickListener<SelectTypeOption> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View?, position: Int, data: SelectTypeOption) {
                viewModel.selectedIds.filter { it == data.optionId }.apply {
                    if (isEmpty()) {
                        viewModel.selectOption(data.optionId)
                    } else {
                        viewModel.removeOption(data.optionId)
                    }
                }
                // Rebuilding right after the toggle makes a deselected option drop out of this tab
                // immediately.
                mSelectedAdapter.replaceItems(selectedTypeOptions(viewModel.selectedIds))
            }
        })
    }

    private fun onConfirmClick(view: View) {
        // Passes the view model's list itself at confirm time; the ids are in click order, as
        // selectOption and removeOption left them.
        selectChangedListener?.onOptionsSelected(viewModel.selectedIds)
        dismiss()
    }

    fun isExpandable(): Boolean {
        return true
    }

    /**
     * Implemented by the parent fragment or activity that hosts the dialog.
     */
    interface SelectChangedListener {
        fun onDismissed()

        fun onOptionsSelected(selected: List<String>)

    }

}
