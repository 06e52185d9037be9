/*
 * Shows a bottom sheet that lists node roles, each with a localized name and description. The role
 * list arrives as a Serializable argument set by newInstance. onCreate rebuilds it through
 * buildRoles, onCreateView inflates the layout and sets the title, and onViewCreated hands the
 * rebuilt list to a new adapter. getInitialHeight sizes the sheet from the same list by measuring
 * each name and description on a scratch TextView, so roles must be filled before the height is
 * asked for.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.adapter.SubNodeRoleAdapter
import app.base.BaseBottomSheetFragment
import app.node.binding.FragmentDialogAuthorizeBinding
import app.util.DisplayUtils
import app.widget.SpacingItemDecoration
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.NodeRoleType
import com.norlavik.android.app.provider.model.SubNodeRoleItem

class RoleListFragment : BaseBottomSheetFragment() {

    /**
     * Rows shown by the adapter and counted for the height. buildRoles replaces them wholesale,
     * and the list stays empty when no arguments were given.
     */
    var roles = arrayListOf<SubNodeRoleItem>()
    /**
     * Set in onCreateView, so it can only be read once the view exists.
     */
    lateinit var mBinding: FragmentDialogAuthorizeBinding

    lateinit var mAdapter: SubNodeRoleAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = SubNodeRoleAdapter(requireContext())
        (mBinding.recyclerView.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = -DisplayUtils.dpToPx(16f)
        }
        mBinding.recyclerView.apply {
            adapter = this@RoleListFragment.mAdapter
            val decoration = SpacingItemDecoration(DisplayUtils.dpToPx(16f),0)
            addItemDecoration(decoration)
        }
        mAdapter.replaceItems(roles)
    }

    /**
     * Rebuilds this.roles from the given list, one entry per input in the same order. Admin,
     * Editor, Commenter and Viewer inputs are swapped for new items carrying this screen's
     * strings, and any other role type is kept as passed in. Because it calls getString, the
     * fragment must be attached. Two inputs of the same known type add the same item object twice.
     */
    fun buildRoles(roles: ArrayList<SubNodeRoleItem>){
        val adminItem = SubNodeRoleItem().apply {
            name = getString(R.string.file_detail_role_admin)
            descriptionString = getString(R.string.file_detail_admin_detail)
            role = NodeRoleType.Admin
        }
        val editorItem = SubNodeRoleItem().apply {
            name = getString(R.string.file_detail_role_editor)
            descriptionString = getString(R.string.file_detail_editor_detail)
            role = NodeRoleType.Editor
        }
        val commenterItem = SubNodeRoleItem().apply {
            name = getString(R.string.file_detail_role_commenter)
            descriptionString = getString(R.string.file_detail_commenter_detail)
            role = NodeRoleType.Commenter
        }
        val viewerItem = SubNodeRoleItem().apply {
            name = getString(R.string.file_detail_role_viewer)
            descriptionString = getString(R.string.file_detail_viewer_detail)
            role = NodeRoleType.Viewer
        }
        // Cleared first so that a repeated call does not append to earlier results.
        this.roles.clear()
        for (role in roles) {
            when(role.role){
                NodeRoleType.Viewer -> this.roles.add(viewerItem)
                NodeRoleType.Commenter -> this.roles.add(commenterItem)
                NodeRoleType.Editor -> this.roles.add(editorItem)
                NodeRoleType.Admin -> this.roles.add(adminItem)
                else -> this.roles.add(role)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val rolesList = it.getSerializable(ARG_ROLE_LIST_KEY) as? ArrayList<SubNodeRoleItem>
            buildRoles(rolesList ?: arrayListOf())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentDialogAuthorizeBinding.inflate(layoutInflater, container, false)
        mBinding.dialogTitle.setText(R.string.table_detail_role_title)
        return mBinding.root
    }

    override fun getInitialHeight(): Int {
        // A scratch label with layout params, as setText on a measured TextView relayouts by them.
        val measureLabel = TextView(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
        val namesHeight = roles.sumOf { measureTextHeight(measureLabel,16f,it.name) }
        // The height is a 56dp header plus, per row, 16dp padding and 2dp + 16dp spacing, plus the
        // measured text. For four roles the fixed part is 56 + 4×16 + 4×18 = 192dp before the name
        // and description heights are added.
        return DisplayUtils.dpToPx(56f) + DisplayUtils.dpToPx(16f) * roles.size + //padding
                namesHeight + (DisplayUtils.dpToPx(2f) + DisplayUtils.dpToPx(16f)) * roles.size +
                roles.sumOf { measureTextHeight(measureLabel,13f,it.descriptionString) }
    }

    /**
     * Measures the text as it would wrap in a row inset 16dp from each screen edge. The width is
     * fixed exactly, and the height may grow up to the screen height. The passed view is reused,
     * so its size and text are overwritten on every call, and textSize is in sp.
     */
    fun measureTextHeight(scratchTextView: TextView, textSize: Float, text: String) : Int{
        scratchTextView.textSize = textSize
        scratchTextView.text = text
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtils.screenWidth() - DisplayUtils.dpToPx(16f) * 2
            , View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtils.screenHeight(), View.MeasureSpec.AT_MOST)
        scratchTextView.measure(widthMeasureSpec,heightMeasureSpec)
        return scratchTextView.measuredHeight
    }


    companion object {

        private const val ARG_ROLE_LIST_KEY = "arg_roles_list"

        /**
         * Puts the roles into the arguments so they are kept when the fragment is recreated.
         * onCreate reads the list back and rebuilds it.
         */
        fun newInstance(roles: ArrayList<SubNodeRoleItem>): RoleListFragment {
            val fragment = RoleListFragment()
            val args = Bundle()
            args.putSerializable(ARG_ROLE_LIST_KEY,roles)
            fragment.arguments = args
            return fragment
        }
    }
}
