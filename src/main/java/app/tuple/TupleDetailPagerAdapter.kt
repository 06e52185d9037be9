/*
 * Supplies the pages for a record's detail pager: a detail page and, when comments may be listed,
 * a comment page. Both permission flags start false, so only the detail page shows until
 * updatePermissions sets them and calls notifyDataSetChanged, which makes the pager read getCount
 * again.
 */
package app.tuple

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import app.table.columns.RecordDetailFragment
import com.norlavik.android.app.base.ui.BaseActivity
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.TaskColumnConfig
import com.norlavik.android.app.walk.R
import app.reference.CommentListFragment

class TupleDetailPagerAdapter(
    val activity: BaseActivity<*>,
    val workspaceId: String,
    val tableId: String,
    val rowId: String,
    val symColumnId: String,
    val subFields: ArrayList<TaskColumnConfig>,
    val isReadOnly: Boolean,
) : FragmentPagerAdapter(activity.supportFragmentManager) {

    var canListComments: Boolean = false
    var canCreateComment: Boolean = false

    /**
     * The count is 2 only when listing is allowed, so position 1, the comment page, exists only
     * then.
     */
    override fun getCount(): Int = if (canListComments) 2 else 1

    override fun getPageTitle(position: Int): CharSequence =
        if (position == 0) activity.getString(R.string.tuple_tab_detail)
        else activity.getString(R.string.tuple_tab_comment)

    /**
     * Every position other than 0 builds a comment list, using canCreateComment as it stands when
     * the page is created.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) RecordDetailFragment.newInstance(workspaceId, tableId, rowId, symColumnId, subFields, isReadOnly)
        else CommentListFragment.newInstance(workspaceId, tableId, rowId, canCreateComment)

    /**
     * listComments decides whether the comment tab is shown; createComment is passed
     * on to the comment list page.
     */
    fun updatePermissions(permission: NodeAllPermissionInfo) {
        // A null permission gives false for both flags, which hides the comment tab.
        canListComments = permission.permission?.listComments == true
        canCreateComment = permission.permission?.createComment == true
        notifyDataSetChanged()
    }
}
