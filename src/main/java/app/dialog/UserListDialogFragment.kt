/*
 * Shows a bottom sheet where the user picks one or more workspace users. The selection lives in an
 * activity-scoped OptionSelectionViewModel, so every list, the tab counter and the confirm button
 * read the same ids. Arguments come from newInstance and are read in onCreate, which also restores
 * the selection. onViewCreated then builds two adapters over that selection: one for all
 * collaborators and one for the selected users only. Confirm passes the ids to a listener taken
 * from the parent fragment or the activity.
 */
package app.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.tabs.TabLayout
import com.norlavik.android.app.base.BaseApplication
import app.base.BaseBottomSheetFragment
import app.base.HeightMode
import app.datacenter.CollaboratorCache
import com.norlavik.android.app.node.R
import app.node.binding.DialogUserListBinding
import com.norlavik.android.app.provider.db.entity.UserEntity
import com.norlavik.android.app.provider.model.CollaboratorTypeOption
import com.norlavik.android.app.provider.model.EMPTY_COLLABORATOR_OPTION
import app.ui.picker.UserAdapter
import app.util.appString
import util.show
import app.viewmodel.OptionSelectionViewModel
import app.widget.OnItemClickListener

class UserListDialogFragment : BaseBottomSheetFragment() {
    companion object {
        private const val ARG_SELECT_LIST = "arg_select_list"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_USE_MULTIPLE = "arg_use_multiple"
        private const val ARG_WORKSPACE_ID = "arg_workspace_id"
        private const val ARG_USER_OPTIONS = "arg_user_options"
        private const val STATE_SELECT_LIST = "state_select_list"

        /**
         * workspaceId is stored with putSerializable and read back in onCreate with getString.
         * options is left out of the bundle when it is null, and onCreate then falls back to
         * EMPTY_COLLABORATOR_OPTION.
         */
        fun newInstance(
            selectedList: ArrayList<String>,
            workspaceId: String,
            title: String,
            multiple: Boolean,
            options: CollaboratorTypeOption?,
        ): UserListDialogFragment {
            val dialog = UserListDialogFragment()
            Bundle().also {
                it.putStringArrayList(ARG_SELECT_LIST, selectedList)
                it.putString(ARG_TITLE, title)
                it.putBoolean(ARG_USE_MULTIPLE, multiple)
                it.putSerializable(ARG_WORKSPACE_ID, workspaceId)
                options?.let { op ->
                    it.putSerializable(ARG_USER_OPTIONS, op)
                }
                dialog.arguments = it
            }
            return dialog
        }
    }

    /**
     * Scoped to the host activity, so the selection outlives this fragment's view and is shared
     * with anything else in that activity that uses this view model.
     */
    private val viewModel: OptionSelectionViewModel by activityViewModels()

    /**
     * Set only in onCreate; the parent fragment is checked first and wins over the activity. It
     * stays null when neither host implements the interface, and then confirm and dismiss notify
     * no one.
     */
    private var listener: UserSelectChangedListener? = null
    private lateinit var mBinding: DialogUserListBinding
    private lateinit var allAdapter: UserAdapter
    private lateinit var selectedAdapter: UserAdapter
    private var title: String = ""
    private var workspaceId: String = ""
    private var userOptions: CollaboratorTypeOption = EMPTY_COLLABORATOR_OPTION

    interface UserSelectChangedListener {
        fun onSelectionChanged(selectedList: List<String>)
        fun onDismissed()
    }

    override fun getSheetMode(): HeightMode = HeightMode.MAX

    /**
     * Notifies the listener on every dismissal, not only after confirm.
     */
    override fun onDismiss() {
        super.onDismiss()
        listener?.onDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentFragment is UserSelectChangedListener) {
            listener = parentFragment as UserSelectChangedListener?
        } else if (activity is UserSelectChangedListener) {
            listener = activity as UserSelectChangedListener?
        }
        // This runs again each time the fragment is recreated: the shared selection is reset to
        // the saved one after recreation, otherwise to the list passed to newInstance.
        arguments?.let {
            title = it.getString(ARG_TITLE) ?: ""
            (savedInstanceState?.getStringArrayList(STATE_SELECT_LIST)
                ?: it.getStringArrayList(ARG_SELECT_LIST))?.let { list ->
                viewModel.replaceSelection(list, true)
            }
            workspaceId = it.getString(ARG_WORKSPACE_ID, "")
            userOptions = it.getSerializable(ARG_USER_OPTIONS) as? CollaboratorTypeOption
                ?: EMPTY_COLLABORATOR_OPTION
        }
    }

    /**
     * Copies the current ids into a new ArrayList, which onCreate reads back under
     * STATE_SELECT_LIST in preference to the original argument list.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(STATE_SELECT_LIST, ArrayList(viewModel.selectedIds))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DialogUserListBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.dialogTitle.text = title
        // The ids are delivered before the sheet is dismissed, so the listener receives the
        // selection first and any onDismissed call comes after.
        mBinding.dialogConfirm.setOnClickListener {
            listener?.onSelectionChanged(viewModel.selectedIds)
            dismiss()
        }
        mBinding.recordTabs.show()
        mBinding.recordTabs.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // no-op
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The first tab lists all users, the second only the selected ones
                    tab?.let {
                        if (it.position == 0) {
                            mBinding.recyclerView.swapAdapter(allAdapter, true)
                        } else {
                            selectedAdapter.replaceItems(toUserEntities(viewModel.selectedIds))
                            mBinding.recyclerView.swapAdapter(selectedAdapter, true)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // no-op
                }
            }
        )
        // Sets the second tab's count label once from the current selection; the observer below
        // keeps it in step, e.g. three selected ids put 3 into tuple_tab_selected.
        val selectedTab = mBinding.recordTabs.getTabAt(1)
        selectedTab?.setText(BaseApplication.getInstance().getString(R.string.tuple_tab_selected, viewModel.selectedIds.size))
        viewModel.selectedIdsLiveData.observe(this) { selectedIds ->
            val tab = mBinding.recordTabs.getTabAt(1)
            tab?.setText(BaseApplication.getInstance().getString(R.string.tuple_tab_selected, selectedIds.size))
        }

        // With zero durations and change animations turned off, the row refreshes that follow each
        // toggle redraw at once instead of animating.
        mBinding.recyclerView.itemAnimator?.moveDuration = 0
        mBinding.recyclerView.itemAnimator?.addDuration = 0
        mBinding.recyclerView.itemAnimator?.removeDuration = 0
        mBinding.recyclerView.itemAnimator?.changeDuration = 0
        if (mBinding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (mBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Both adapters must exist before the recycler gets its first adapter and before any tab
        // switch calls swapAdapter on them.
        setupAllList()
        setupSelectedList()
        mBinding.recyclerView.adapter = allAdapter
        // The same text filters both adapters, so switching tabs keeps the current search applied.
        mBinding.searchLayout.addSearchTextListener { text ->
            allAdapter.updateFilter(text)
            selectedAdapter.updateFilter(text)
        }
    }

    /**
     * Maps ids to users through the workspace's cached map and keeps the order of the input ids.
     * An id missing from the cache becomes a placeholder whose nickname is user_not_exist. For
     * example, ids [a, b] with only a cached give [user a, placeholder b]. If the workspace has no
     * map at all, the result is empty even when ids are selected.
     */
    private fun toUserEntities(selectedList: List<String>): List<UserEntity> {
        val selectedUsers = mutableListOf<UserEntity>()
        (CollaboratorCache.allUserMaps[workspaceId])?.let { users ->
            selectedList.forEach { id ->
                users[id]?.let { user ->
                    selectedUsers.add(user)
                } ?: selectedUsers.add(UserEntity().also { userEntity ->
                    userEntity.id = id
                    userEntity.nickName = appString(R.string.user_not_exist)
                })
            }
        }
        return selectedUsers
    }

    /**
     * Lists every collaborator of the workspace that matches userOptions. Tapping a row toggles
     * its id: a match among selectedIds removes it, otherwise it is added.
     */
    private fun setupAllList() {
        allAdapter = UserAdapter(requireContext(), viewModel.selectedIds, workspaceId)
        allAdapter.replaceItems(CollaboratorCache.instance.getCollaborators(workspaceId, userOptions))
        allAdapter.setItemClickListener(object: OnItemClickListener<UserEntity> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View?, position: Int, record: UserEntity) {
                val selected = viewModel.selectedIds.filter {
                    it == record.id
                }
                if (selected.isEmpty()) {
                    viewModel.selectOption(record.id)
                } else {
                    viewModel.removeOption(record.id)
                }
                // Redraws every row so that the row states shown from viewModel.selectedIds
                // reflect the toggle just made.
                allAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Starts from the users selected at setup time. The tab listener reloads this list from the
     * view model each time the second tab is chosen, so toggles made in the all-users tab appear
     * there.
     */
    private fun setupSelectedList() {
        selectedAdapter = UserAdapter(requireContext(), viewModel.selectedIds, workspaceId)
        selectedAdapter.replaceItems(toUserEntities(viewModel.selectedIds))
        selectedAdapter.setItemClickListener(object: OnItemClickListener<UserEntity> {
            override fun onItemClick(view: View?, position: Int, record: UserEntity) {
                val selectedIds = viewModel.selectedIds
                val selected = selectedIds.filter {
                    it == record.id
                }
                if (selected.isEmpty()) {
                    viewModel.selectOption(record.id)
                } else {
                    viewModel.removeOption(record.id)
                }
                // Rebuilds the list from the ids read before the toggle instead of notifying a
                // single row, so the shown rows come from toUserEntities again.
                selectedAdapter.replaceItems(toUserEntities(selectedIds))
            }
        })
    }
}
