/*
 * Shows a bottom sheet that lists four node roles, marks the current one and reports a newly
 * chosen role to the host. create stores the current role in the arguments, and onCreate reads it
 * back and resolves the listener. onCreateView inflates the binding, then onViewCreated builds the
 * role list and hands it to the adapter. Tapping a role other than the current one calls the
 * listener and closes the sheet, while getInitialHeight sizes the sheet from the number of list
 * items.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.AuthorizeAdapter
import app.base.BaseBottomSheetFragment
import com.norlavik.android.app.node.R
import app.node.binding.FragmentDialogAuthorizeBinding
import com.norlavik.android.app.provider.model.AuthorizeItem
import com.norlavik.android.app.provider.model.PresetRoleId
import app.util.DisplayUtils
import app.widget.OnItemClickListener

/**
 * 用于切换节点权限的 Dialog
 * */
class AuthorizeDialogFragment : BaseBottomSheetFragment() {
    companion object {
        /**
         * The role goes under "arg_select", the same key onCreate reads, so it survives fragment
         * recreation through the arguments bundle.
         */
        fun create(selected: PresetRoleId): AuthorizeDialogFragment {
            val args = Bundle().apply {
                putSerializable("arg_select", selected)
            }
            return AuthorizeDialogFragment().apply {
                arguments = args
            }
        }
    }

    interface RoleChangedListener {
        fun onRoleChanged(item: AuthorizeItem)
    }

    /** 当前选择了的用户权限 */
    private var selectedRole: PresetRoleId = PresetRoleId.ENTITY_EDITOR
    private lateinit var mAdapter: AuthorizeAdapter

    private var items: ArrayList<AuthorizeItem> = arrayListOf()
    private lateinit var mBinding: FragmentDialogAuthorizeBinding
    private var listener: RoleChangedListener? = null

    /**
     * Each row is 56 dp, plus one more 56 dp block and 16 dp padding, converted to pixels
     * separately; with the four roles this is 4×56+56+16 = 296 dp. It reads items as they are at
     * call time, so an unfilled list gives only the 72 dp part.
     */
    override fun getInitialHeight(): Int {
        return DisplayUtils.dp(56f) * items.size + DisplayUtils.dp(56f) + DisplayUtils.dp(16f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent fragment wins over the activity. If neither implements the interface,
        // listener stays null and a tap only dismisses the sheet.
        val host = parentFragment
        if (host is RoleChangedListener) {
            listener = host
        } else if (activity is RoleChangedListener) {
            listener = activity as RoleChangedListener
        }
        arguments?.let {
            // A missing or wrongly typed argument falls back to the editor role.
            selectedRole = it.getSerializable("arg_select") as? PresetRoleId ?: PresetRoleId.ENTITY_EDITOR
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list must be filled before replaceItems, since the adapter receives this same list.
        populateRoles()
        mAdapter = AuthorizeAdapter(requireContext())
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.replaceItems(items)
        mAdapter.setItemClickListener(object : OnItemClickListener<AuthorizeItem> {
            override fun onItemClick(root: View?, position: Int, data: AuthorizeItem) {
                // Tapping the role that is already selected does nothing and leaves the sheet
                // open.
                if (data.roleId != selectedRole) {
                    listener?.onRoleChanged(data)
                    dismiss()
                }
            }
        })

    }

    /**
     * Builds rows in the fixed order admin, editor, commenter, viewer. Because selectedRole is
     * compared with each preset, at most one row gets the selected flag.
     */
    private fun populateRoles() {
        val admin = AuthorizeItem(
            getString(R.string.file_detail_role_admin),
            getString(R.string.file_detail_admin_detail),
            PresetRoleId.ENTITY_ADMIN,
            selectedRole == PresetRoleId.ENTITY_ADMIN
        )
        val editor = AuthorizeItem(
            getString(R.string.file_detail_role_editor),
            getString(R.string.file_detail_editor_detail),
            PresetRoleId.ENTITY_EDITOR,
            selectedRole == PresetRoleId.ENTITY_EDITOR
        )
        val commenter = AuthorizeItem(
            getString(R.string.file_detail_role_commenter),
            getString(R.string.file_detail_commenter_detail),
            PresetRoleId.ENTITY_COMMENTER,
            selectedRole == PresetRoleId.ENTITY_COMMENTER
        )
        val viewer = AuthorizeItem(
            getString(R.string.file_detail_role_viewer),
            getString(R.string.file_detail_viewer_detail),
            PresetRoleId.ENTITY_VIEWER,
            selectedRole == PresetRoleId.ENTITY_VIEWER
        )

        // Clearing first keeps the list at four entries when the view is created again for the
        // same fragment instance.
        items.clear()
        items.add(admin)
        items.add(editor)
        items.add(commenter)
        items.add(viewer)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding has to be set here, because onViewCreated reads mBinding.recyclerView right
        // after.
        mBinding = FragmentDialogAuthorizeBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }
}
