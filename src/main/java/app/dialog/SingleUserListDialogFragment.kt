/*
 * Shows a full-height bottom sheet that lists the collaborators of one workspace, filtered by a
 * search box, and reports a single pick to the host. newInstance packs the chosen ids, title,
 * workspace id and optional collaborator options into the arguments. onCreate reads them back and
 * finds the listener on the parent fragment, falling back to the activity. onViewCreated fills a
 * UserAdapter from CollaboratorCache and wires the row taps, the cancel button and the search box.
 * Both a tap and the sheet closing reach the listener.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetFragment
import app.base.HeightMode
import app.datacenter.CollaboratorCache
import app.node.binding.DialogSingleUserListBinding
import app.ui.picker.UserAdapter
import app.widget.OnItemClickListener
import com.norlavik.android.app.provider.db.entity.UserEntity
import com.norlavik.android.app.provider.model.CollaboratorTypeOption
import com.norlavik.android.app.provider.model.EMPTY_COLLABORATOR_OPTION

/**
 * Picks one member for a user cell that takes a single user. Tapping a row reports its id (or an
 * empty id when it was the one already chosen, which clears the cell) and closes the sheet.
 */
class SingleUserListDialogFragment : BaseBottomSheetFragment() {
    private var listener: SingleUserSelectChangedListener? = null
    private lateinit var mBinding: DialogSingleUserListBinding
    private lateinit var adapter: UserAdapter
    /**
     * The ids already chosen. They are handed to UserAdapter and also tested on each tap, so
     * tapping one of them sends an empty id.
     */
    private var selected: ArrayList<String> = arrayListOf()
    private var title = ""
    private var workspaceId = ""
    /**
     * Stays EMPTY_COLLABORATOR_OPTION when newInstance got null options, because nothing is put in
     * the arguments in that case.
     */
    private var userOptions: CollaboratorTypeOption = EMPTY_COLLABORATOR_OPTION

    interface SingleUserSelectChangedListener {
        fun onUserSelected(userId: String?)
        fun onDismissed()
    }

    override fun getSheetMode(): HeightMode = HeightMode.MAX

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent fragment wins when both it and the activity implement the interface. With
        // neither, taps and dismissals only close the sheet.
        listener = parentFragment as? SingleUserSelectChangedListener ?: activity as? SingleUserSelectChangedListener
        arguments?.let {
            selected = it.getStringArrayList(ARG_SELECT_LIST) ?: arrayListOf()
            title = it.getString(ARG_TITLE) ?: ""
            workspaceId = it.getString(ARG_WORKSPACE_ID) ?: ""
            userOptions = it.getSerializable(ARG_USER_OPTIONS) as? CollaboratorTypeOption ?: EMPTY_COLLABORATOR_OPTION
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogSingleUserListBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.dialogTitle.text = title
        mBinding.dialogCancel.setOnClickListener { dismiss() }
        adapter = UserAdapter(requireContext(), selected, workspaceId)
        // Rows are read from CollaboratorCache for this workspace and these options once, when the
        // view is created.
        adapter.replaceItems(CollaboratorCache.instance.getCollaborators(workspaceId, userOptions))
        adapter.setItemClickListener(object : OnItemClickListener<UserEntity> {
            override fun onItemClick(view: View?, position: Int, record: UserEntity) {
                // Example: with selected = [u1], tapping u1 sends "" and tapping u2 sends "u2".
                listener?.onUserSelected(if (selected.contains(record.id)) "" else record.id)
                dismiss()
            }
        })
        mBinding.recyclerView.adapter = adapter
        // Each change of the search text goes to the adapter's filter, which works over the rows
        // loaded above.
        mBinding.searchLayout.addSearchTextListener { adapter.updateFilter(it) }
    }

    override fun onDismiss() {
        super.onDismiss()
        listener?.onDismissed()
    }

    companion object {
        private const val ARG_SELECT_LIST = "arg_select_list"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_WORKSPACE_ID = "arg_workspace_id"
        private const val ARG_USER_OPTIONS = "arg_user_options"

        fun newInstance(
            selectedList: ArrayList<String>,
            workspaceId: String,
            title: String,
            options: CollaboratorTypeOption?,
        ) = SingleUserListDialogFragment().apply {
            arguments = Bundle().also {
                it.putStringArrayList(ARG_SELECT_LIST, selectedList)
                it.putString(ARG_TITLE, title)
                it.putString(ARG_WORKSPACE_ID, workspaceId)
                options?.let { op -> it.putSerializable(ARG_USER_OPTIONS, op) }
            }
        }
    }
}
