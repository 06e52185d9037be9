/*
 * Shows a centred bottom-sheet dialog offering row actions: follow or unfollow, share or copy
 * link, and delete. newInstance packs its inputs into the arguments Bundle, and onCreate reads
 * them back and picks a host listener. onCreateView then inflates only the action items that the
 * role and permissions allow, and remembers them in nullable fields. onActivityCreated wires
 * clicks on those items, and onStart positions the window and spaces the items. Every click
 * forwards to the listener, then dismisses the dialog.
 */
package app.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBottomSheetFragment
import app.base.HeightMetrics
import app.node.binding.DialogTupleMoreBinding
import app.node.binding.TupleMoreItemBinding
import app.util.DisplayUtils
import util.hide
import util.show
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo

class TupleMoreDialogFragment: BaseBottomSheetFragment() {
    companion object Factory {

        /**
         * The Bundle keys here must match the ones read in onCreate; role and permission travel as
         * Serializable values.
         */
        @JvmStatic
        fun newInstance(title: String, role: EntityRole, permission: NodeAllPermissionInfo,
                        following: Boolean, inRange: Boolean): TupleMoreDialogFragment {
            val args = Bundle().apply {
                putString("arg_title", title)
                putBoolean("arg_in_range", inRange)
                putSerializable("arg_permission_info", permission)
                putSerializable("arg_role", role)
                putBoolean("arg_follow", following)
            }
            return TupleMoreDialogFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * These lateinit fields are assigned only when arguments exist, so the fragment must be built
     * through newInstance before onCreateView reads them.
     */
    private lateinit var mTitle: String
    private lateinit var mEntityRole: EntityRole
    private lateinit var mPermissionInfo: NodeAllPermissionInfo
    private var following = false
    private var inRange = true
    private lateinit var mBinding: DialogTupleMoreBinding
    private var listener: TupleMoreListener? = null
    /**
     * Each item binding stays null unless onCreateView added it; shareItem and copyLinkItem are
     * mutually exclusive.
     */
    private var followItem: TupleMoreItemBinding? = null
    private var copyLinkItem: TupleMoreItemBinding? = null
    private var shareItem: TupleMoreItemBinding? = null

    /**
     * The parent fragment or hosting activity implements this to receive the chosen action.
     */
    interface TupleMoreListener {

        fun onDelete()

        fun onFollow()

        fun onCopyLink()

        fun onShare()
    }

    /**
     * With no listener attached, a click only dismisses the dialog.
     */
    private fun onDeleteClick(view: View) {
        listener?.onDelete()
        dismiss()
    }

    private fun onFollowClick(view: View) {
        listener?.onFollow()
        dismiss()
    }

    private fun onCopyLinkClick(view: View) {
        listener?.onCopyLink()
        dismiss()
    }

    private fun onShareClick(view: View) {
        listener?.onShare()
        dismiss()
    }

    /**
     * This runs after onCreateView, so any inflated item bindings already exist when their margins
     * are set.
     */
    override fun onStart() {
        dialog!!.also {
            val window = it.window!!
            val windowParams = window.attributes
            windowParams.gravity = Gravity.CENTER
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
            it.window!!.attributes = windowParams
            // A colour of 0 gives a fully transparent window background.
            it.window!!.setBackgroundDrawable(ColorDrawable(0))
            val iconWidth = DisplayUtils.dp2px(52f)
            // Worked example: with a 1080-pixel screen, 156-pixel icons and 96 pixels of margin,
            // the right margin is (1080 - 624 - 96) / 3 = 120 pixels.
            val margin = DisplayUtils.dp2px(16f)*2

            // Spread four icons evenly across the screen width, leaving room for the side margins
            val rightMargin = ((DisplayUtils.getScreenWidth() - (iconWidth*4) - margin)*1f/3).toInt()

            // Only items that were actually inflated get the computed margin.
            followItem?.apply {
                (root.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = rightMargin
            }
            shareItem?.apply {
                (root.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = rightMargin
            }
            copyLinkItem?.apply {
                (root.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = rightMargin
            }
        }
        super.onStart()
    }

    /**
     * The sheet height wraps its content instead of using a fixed size.
     */
    override fun getSheetSize() = HeightMetrics(ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mBinding.deleteLayout.setOnClickListener(::onDeleteClick)
        // Null-safe calls skip any item that was never added for this role or permission set.
        followItem?.root?.setOnClickListener(::onFollowClick)
        copyLinkItem?.root?.setOnClickListener(::onCopyLinkClick)
        shareItem?.root?.setOnClickListener(::onShareClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            mTitle = getString("arg_title", "")
            // A missing or wrongly typed role falls back to UNKNOWN__, which suppresses the follow
            // item.
            getSerializable("arg_role").also { mEntityRole = if (it is EntityRole) it else EntityRole.UNKNOWN__}
            getSerializable("arg_permission_info").also {
                // A missing permission object is replaced by a default-constructed one.
                mPermissionInfo = if (it is NodeAllPermissionInfo) it else
                    NodeAllPermissionInfo()
            }
            following = getBoolean("arg_follow")
            // getBoolean returns false for a missing key, so the field's default of true is
            // overwritten whenever arguments exist.
            inRange = getBoolean("arg_in_range")
        }

        // The parent fragment takes precedence over the activity as the listener.
        if (parentFragment is TupleMoreListener) {
            listener = parentFragment as TupleMoreListener
        } else if (activity is TupleMoreListener) {
            listener = activity as TupleMoreListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogTupleMoreBinding.inflate(inflater, container, false)
        val iconLayout = mBinding.iconLayout
        mBinding.dialogTitle.text = mTitle

        // Only these three roles get a follow item, whose icon and label reflect the current
        // following state.
        if (mEntityRole == EntityRole.COMMENTER || mEntityRole == EntityRole.ADMIN || mEntityRole == EntityRole.EDITOR) {
            followItem = TupleMoreItemBinding.inflate(inflater, iconLayout, false).apply {
                if (following) {
                    icon.setImageResource(R.drawable.ic_more_unfollow)
                    iconDesc.setText(R.string.tuple_more_unfollow)
                } else {
                    icon.setImageResource(R.drawable.ic_more_follow)
                    iconDesc.setText(R.string.tuple_more_follow)
                }
                iconLayout.addView(root)
            }
        }

        // A null permission counts as false, so delete shows only when removeRow is true and the
        // row is in range.
        if (mPermissionInfo.permission?.removeRow == true && inRange)
            mBinding.deleteLayout.show() else mBinding.deleteLayout.hide()

        // Either share flag selects the share item; otherwise copy link is added, so exactly one
        // of the two always appears.
        if (mPermissionInfo.permission?.shareTable == true
            || mPermissionInfo.permission?.shareView == true) {
            shareItem = TupleMoreItemBinding.inflate(inflater, iconLayout, false).apply {
                icon.setImageResource(R.drawable.ic_more_share)
                iconDesc.setText(R.string.tuple_more_share)
                iconLayout.addView(root)
            }
        } else {
            copyLinkItem = TupleMoreItemBinding.inflate(inflater, iconLayout, false).apply {
                icon.setImageResource(R.drawable.ic_more_link)
                iconDesc.setText(R.string.tuple_more_copylink)
                iconLayout.addView(root)
            }
        }

        return mBinding.root
    }
}
