/*
 * Pager for a table row's detail screen. Page 0 is always the detail fragment, and a comment list
 * page is added as page 1 only once applyPermission grants comment reading. Both permission flags
 * start false, so the pager has a single page until applyPermission runs.
 */
package app.file.table

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.file.TupleDetailFragment
import app.reference.CommentListFragment
import com.norlavik.android.app.base.ui.BaseActivity
import com.norlavik.android.app.file.R
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.TaskColumnConfig

class TupleDetailPagerAdapter(
    private val activity: BaseActivity<*>,
    private val workspaceId: String,
    private val tableId: String,
    private val rowId: String,
    private val symmetricColumnId: String,
    private val subFields: ArrayList<TaskColumnConfig>,
    private val expandSubFields: Boolean
) : FragmentPagerAdapter(activity.supportFragmentManager) {

    // 只有可以读取评论的权限时才展示评论内容
    private var hasCommentPermission = false

    // 用在创建评论输入框时
    private var canCreateComment = false

    override fun getCount(): Int {
        // The page count follows hasCommentPermission. Any position other than 0 is the comment
        // page in both getPageTitle and getItem.
        return if (hasCommentPermission) 2 else 1
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) {
            activity.getString(R.string.tuple_tab_detail)
        } else {
            activity.getString(R.string.tuple_tab_comment)
        }
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            TupleDetailFragment.newInstance(
                workspaceId,
                tableId,
                rowId,
                symmetricColumnId,
                subFields,
                expandSubFields
            )
        } else {
            // canCreateComment is passed in when this fragment is created, so the fragment gets
            // the value the flag holds at that moment.
            CommentListFragment.newInstance(
                workspaceId, tableId, rowId, canCreateComment
            )
        }
    }

    fun applyPermission(permission: NodeAllPermissionInfo) {
        // A missing permission object counts as false for both flags.
        hasCommentPermission = permission.permission?.listComments == true
        canCreateComment = (permission.permission?.createComment == true)
        notifyDataSetChanged()
    }
}
