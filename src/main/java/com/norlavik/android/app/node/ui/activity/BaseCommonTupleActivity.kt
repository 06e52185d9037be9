/*
 * Abstract base for the record detail screens. It turns the intent's extras into ids and rejects
 * the launch without a workspace, table and row id. It wires the toolbar, header scroll, tabs and
 * comment bar, observes the comment and row view models, and takes the detail page's load results
 * and edits. checkArguments must run before the ids are used, and the lateinit views must be set
 * before initStateLayout. role, permissionInfo, inRange and following are cached from onSuccess
 * and the follow calls, then read when the more menu, share or follow dialogs open.
 */
package com.norlavik.android.app.node.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.callback.LoadCallback
import app.dialog.DeleteTupleDialogFragment
import app.dialog.RecordShareFragment
import app.dialog.ToggleFollowDialogFragment
import app.dialog.TupleMoreDialogFragment
import app.util.copyToClipboard
import app.util.showReloginDialog
import app.viewmodel.CommentViewModel
import app.viewmodel.TableRowViewModel
import closing.ShareListener
import com.google.android.material.tabs.TabLayout
import com.norlavik.android.app.base.share.ShareCenter
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.node.R
import com.norlavik.android.app.node.widget.TupleNestedScrollView
import com.norlavik.android.app.provider.event.TableRowDeleteEvent
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.CellItemData
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.TaskColumnConfig
import event.CommentAddedEvent
import node.TupleChangedListener
import org.greenrobot.eventbus.EventBus
import app.util.appString
import util.hide
import util.replaceFragment
import util.show

/**
 * The record screens' common part (TupleDetailActivity, WalkDetailActivity): reads the route's
 * extras, shows the record's title and state from its detail page (LoadCallback), and runs the
 * toolbar's more menu (follow, delete, share or copy link) and the comment bar. A screen assigns its
 * views below before calling super.initStateLayout().
 */
abstract class BaseCommonTupleActivity<T : ViewBinding> : BaseTupleActivity<T>(), LoadCallback<CellItemData>,
    TupleChangedListener, TupleMoreDialogFragment.TupleMoreListener,
    DeleteTupleDialogFragment.DeleteTupleListener, ToggleFollowDialogFragment.FollowListener, ShareListener {

    /**
     * Both view models are scoped to this activity; their results are only observed from initData
     * on.
     */
    private val commentViewModel by viewModels<CommentViewModel>()
    private val rowViewModel by viewModels<TableRowViewModel>()

    /**
     * Reading any of these views before a subclass assigns it throws
     * UninitializedPropertyAccessException; initStateLayout and onSuccess touch most of them.
     */
    lateinit var contentScrollView: TupleNestedScrollView
    lateinit var commentInput: EditText
    lateinit var commentInputLayout: View
    lateinit var textInputWrapper: View
    lateinit var fileTabs: TabLayout
    lateinit var commentSendButton: TextView
    lateinit var headerTitle: TextView
    lateinit var headerSubTitle: TextView
    lateinit var subTitleLayout: View
    lateinit var parentTitleLayout: View
    lateinit var parentHeaderTitle: TextView

    /**
     * Not required by checkArguments, so it can be empty; it feeds the share dialog and the record
     * link.
     */
    var viewId = ""
    /**
     * An empty value hides the parent title row in initStateLayout.
     */
    var parentTitle = ""
    /**
     * Replaced by a copy of the extra's list only when that extra is present and is a List.
     */
    var subFields = ArrayList<TaskColumnConfig>()
    /** From arg_second_level_readonly: the record is opened from a read-only sub-table. */
    var isReadOnly = false
    /** Set once the title changes, so a parent screen refreshes its list when this one saves. */
    var isRefreshRequired = false
    /**
     * Updated by the follow check and by successful follow or unfollow results, then passed to the
     * more and follow dialogs.
     */
    var following = false
    /**
     * These keep their defaults until the first onSuccess; the more button stays disabled until
     * then, so the dialog never opens with them.
     */
    private var role = EntityRole.UNKNOWN__
    private var permissionInfo = NodeAllPermissionInfo()
    private var inRange = true

    /**
     * Null until the first successful load with data.
     */
    private var cellItemList: List<BaseCellItem>? = null

    /** The record's cells as last loaded, which a row added in the sub-table screen joins. */
    override fun getCellItems(): List<BaseCellItem>? = cellItemList

    /** Hooks for the screens: all optional. */
    open fun onRefreshData() {}

    open fun onTabPageSelected(position: Int) {}

    open fun onAppBarStateChanged(expanded: Boolean) {}

    open fun onCommentInputStateChanged(visible: Boolean) {}

    /**
     * The default scroll takes the horizontal offset that onColumnScroll receives and passes it to
     * the scroll view's header.
     */
    open fun scrollContentTo(y: Int) {
        contentScrollView.scrollToHeader(y)
    }

    open fun updateSaveLayoutVisibility(forceHide: Boolean) {}

    open fun updateSaveLayoutForEdit(forceHide: Boolean) {}

    open fun hideSaveButton() {}

    /**
     * Returns false when there is no intent. Missing string extras become "", so, for example, an
     * absent arg_row_id gives rowId "" and the check fails. The node type falls back to TABLE.
     */
    override fun checkArguments(): Boolean {
        val extras = intent ?: return false
        workspaceId = extras.getStringExtra("arg_workspace_id") ?: ""
        tableId = extras.getStringExtra("arg_table_id") ?: ""
        rowId = extras.getStringExtra("arg_row_id") ?: ""
        viewId = extras.getStringExtra("arg_view_id") ?: ""
        type = extras.getSerializableExtra("arg_node_type") as? NodeOutputType ?: NodeOutputType.TABLE
        parentRowId = extras.getStringExtra("arg_parent_row_id") ?: ""
        parentTitle = extras.getStringExtra("arg_parent_title") ?: ""
        symmetricColumnId = extras.getStringExtra("arg_symmetric_column_id") ?: ""
        // as? only checks that the extra is a List; the element type is not verified.
        @Suppress("UNCHECKED_CAST")
        (extras.getSerializableExtra("arg_sub_fields") as? List<TaskColumnConfig>)?.let { subFields = ArrayList(it) }
        isReadOnly = extras.getBooleanExtra("arg_second_level_readonly", false)
        return !TextUtils.isEmpty(workspaceId) && !TextUtils.isEmpty(tableId) && !TextUtils.isEmpty(rowId)
    }

    /**
     * super runs first; more is disabled and share hidden until a load succeeds.
     */
    override fun initStateLayout() {
        super.initStateLayout()
        toolbar.setOnNavigationClick { finish() }
        toolbar.setMoreEnable(false)
        toolbar.setShareVisible(false)
        toolbar.setOnMoreClick { showMoreDialog() }
        toolbar.setOnShareClick { onShare() }
        contentScrollView.setOnScrollOffsetChangeListener(object : TupleNestedScrollView.ScrollOffsetListener {
            // Example: an offset of 0.95 shows the title in the toolbar, 0.5 clears the toolbar
            // texts; onAppBarStateChanged gets the opposite flag.
            override fun onScrollOffsetChanged(offset: Float) {
                // The toolbar takes the title once the header has scrolled nearly out of sight.
                val collapsed = offset > 0.9f
                toolbar.setTitleVisible(collapsed)
                if (collapsed) toolbar.setTitleStr(tupleTitle) else toolbar.clearTexts()
                onAppBarStateChanged(!collapsed)
            }
        })
        if (TextUtils.isEmpty(parentTitle)) {
            parentTitleLayout.hide()
        } else {
            parentHeaderTitle.text = parentTitle
            parentTitleLayout.show()
        }
        // The comment bar starts hidden because only the tab at position 1 shows it.
        commentInputLayout.hide()
        fileTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The comment bar belongs to the comment page (the second one).
                val onComments = tab.position == 1
                if (onComments) commentInputLayout.show() else commentInputLayout.hide()
                onCommentInputStateChanged(onComments)
                // Receives true on the comment page, so a screen can hide its save layout there.
                updateSaveLayoutVisibility(onComments)
                onTabPageSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Passes the comment input's focus state, true while the user types a comment.
        commentInput.setOnFocusChangeListener { _, hasFocus -> updateSaveLayoutForEdit(hasFocus) }
        commentSendButton.setOnClickListener { sendComment() }
    }

    override fun initData() {
        super.initData()
        // The loading state is ignored for comments. On success the input is cleared and a
        // CommentAddedEvent carrying this activity's hashCode is posted. A failure with code 0
        // falls back to loading_error; any other code is used as a string resource.
        commentViewModel.addCommentResult.observe(this) {
            when {
                it.isLoading -> {}
                it.isSuccess -> {
                    commentInput.setText("")
                    EventBus.getDefault().post(CommentAddedEvent(hashCode()))
                }
                else -> showTip(R.drawable.ic_tip_error, if (it.code != 0) it.code else R.string.loading_error)
            }
        }
        // Only a successful check changes following; a failed one keeps the last known value.
        commentViewModel.checkedResult.observe(this) {
            if (it.isSuccess) following = it.data == true
        }
        commentViewModel.followResult.observe(this) { onFollowResult(it.isSuccess, true, it.code) }
        commentViewModel.unfollowResult.observe(this) { onFollowResult(it.isSuccess, false, it.code) }
        // After a successful delete, the row id is broadcast as a one-item list before the screen
        // closes; an unauthorized failure asks the user to log in again instead of showing a tip.
        rowViewModel.rowDeleteResult.observe(this) {
            when {
                it.isLoading -> showMoreLoading()
                it.isSuccess -> {
                    showContent()
                    EventBus.getDefault().post(TableRowDeleteEvent(workspaceId, tableId, listOf(rowId)))
                    showTip(R.drawable.ic_tip_success, R.string.record_detail_delete_success)
                    finish()
                }
                else -> {
                    showContent()
                    if (it.code == R.string.error_unauthorized) showReloginDialog()
                    else showTip(R.drawable.ic_tip_error, if (it.code != 0) it.code else R.string.record_detail_delete_error)
                }
            }
        }
    }

    /**
     * follow tells which request finished; following changes only on success, so a failed unfollow
     * leaves it true.
     */
    private fun onFollowResult(success: Boolean, follow: Boolean, code: Int) {
        if (success) {
            following = follow
            showTip(R.drawable.ic_tip_success, if (follow) R.string.record_detail_followed_tip else R.string.record_detail_unfollow_tip)
        } else {
            showTip(R.drawable.ic_tip_error, if (code != 0) code else R.string.loading_error)
        }
    }

    /**
     * The text is trimmed first, so input of only spaces counts as empty and sends no request.
     */
    private fun sendComment() {
        val text = commentInput.text.toString().trim()
        if (TextUtils.isEmpty(text)) {
            showTip(R.drawable.ic_tip_error, R.string.tuple_comment_empty)
            return
        }
        commentViewModel.addComment(text, tableId, rowId, workspaceId)
    }

    /**
     * Passes the values cached from the last successful load.
     */
    private fun showMoreDialog() {
        replaceFragment(this, TAG_MORE_DIALOG,
            TupleMoreDialogFragment.newInstance(tupleTitle, role, permissionInfo, following, inRange))
    }

    /** Tips of the pages and of showTip go to the screen's message bar. */
    override fun onMessage(iconRes: Int, textRes: Int) {
        // Turns the resource id into text so every tip goes through the String overload.
        showTip(iconRes, getString(textRes))
    }

    fun showTip(iconRes: Int, message: String) {
        onItemSelected(iconRes, message)
    }

    // ---- LoadCallback: the detail page's load of the record ----

    override fun onLoading(loading: Boolean) {
        if (loading) showMoreLoading() else showFirstLoading()
    }

    /**
     * Content is shown even for null data, which returns early and keeps the earlier state.
     * onTitleChanged sets isRefreshRequired, and it is reset right after, so a load alone never
     * counts as a change. Share shows when either shareTable or shareView is true; a null
     * permission counts as false. Each success checks the follow state again.
     */
    override fun onSuccess(data: CellItemData?) {
        showContent()
        data ?: return
        cellItemList = data.itemList
        role = data.role
        permissionInfo = data.permissionInfo
        inRange = data.inRange
        onTitleChanged(data.title)
        isRefreshRequired = false
        headerSubTitle.text = data.tableName
        toolbar.applyPermission(data.permissionInfo)
        toolbar.setMoreEnable(true)
        toolbar.setShareVisible(data.permissionInfo.permission?.shareTable == true || data.permissionInfo.permission?.shareView == true)
        contentScrollView.tag = data.role
        commentViewModel.checkFollowed(rowId)
    }

    /**
     * Unauthorized only opens the login dialog and leaves the toolbar as it is. A forbidden file
     * shows the authorize layout. Otherwise, for example, table_not_exists shows the empty icon
     * with no retry, while code 0 shows loading_error with retry.
     */
    override fun onFailure(code: Int) {
        if (code == R.string.error_unauthorized) {
            showReloginDialog()
            return
        }
        toolbar.setTitleVisible(false)
        toolbar.clearTexts()
        toolbar.setMoreEnable(false)
        if (code == R.string.file_forbid_error) {
            showAuthorizeLayout()
            return
        }
        // A removed record or table, or a refused one, cannot be retried; others (network) can.
        errorLayout?.setErrorIcon(R.drawable.ic_network_error)
        errorLayout?.setErrorMsg(if (code != 0) code else R.string.loading_error)
        errorLayout?.setRetryVisible(true)
        if (code == R.string.table_not_exists || code == R.string.tuple_permission_deny || code == R.string.file_unfound_error) {
            errorLayout?.setErrorIcon(R.drawable.ic_file_content_empty)
            errorLayout?.setRetryVisible(false)
        }
        showError()
    }

    // ---- TupleChangedListener: the detail page's changes ----

    override fun onTitleChanged(title: String) {
        // An empty title shows the no-name text in the header and toolbar, and marks the screen
        // for a parent refresh.
        tupleTitle = if (TextUtils.isEmpty(title)) appString(R.string.noname_record) else title
        headerTitle.text = tupleTitle
        toolbar.setTitleStr(tupleTitle)
        isRefreshRequired = true
    }

    /**
     * Any cell edit on the detail page hides the save button.
     */
    override fun onCellChanged() {
        hideSaveButton()
    }

    override fun onColumnScroll(dx: Int) {
        scrollContentTo(dx)
    }

    // ---- the more menu ----

    override fun onDelete() {
        replaceFragment(this, TAG_DELETE_DIALOG, DeleteTupleDialogFragment.newInstance(rowId))
    }

    /**
     * Deletes only this record, as a one-item list; the result arrives in rowDeleteResult.
     */
    override fun onDeleteConfirmed() {
        rowViewModel.deleteRows(workspaceId, tableId, listOf(rowId))
    }

    override fun onFollow() {
        replaceFragment(this, TAG_FOLLOW_DIALOG, ToggleFollowDialogFragment.newInstance(rowId, following))
    }

    /**
     * Uses the row id handed back by the dialog, which shadows the field.
     */
    override fun onFollowToggled(rowId: String, isFollow: Boolean) {
        // isFollow is the state before the toggle.
        if (isFollow) commentViewModel.unfollow(rowId) else commentViewModel.follow(rowId)
    }

    override fun onCopyLink() {
        // The copied link is built from the workspace, view and row ids in that order.
        copyToClipboard(recordLink())
        showTip(R.drawable.ic_tip_success, R.string.record_detail_copy_success)
    }

    override fun onShare() {
        replaceFragment(this, TAG_SHARE_DIALOG, RecordShareFragment.newInstance(workspaceId, tableId, viewId, rowId, role))
    }

    /**
     * The CopyLink channel copies locally; every other channel goes to ShareCenter with a title
     * that includes the record's title.
     */
    override fun onShare(channel: ShareCenter.ShareChannel, shareUrl: String) {
        if (channel == ShareCenter.ShareChannel.CopyLink) {
            copyToClipboard(shareUrl)
            showTip(R.drawable.ic_tip_success, R.string.record_detail_copy_success)
        } else {
            ShareCenter.shareLink(channel, shareUrl, R.drawable.ic_file_file,
                getString(R.string.tuple_share_title, tupleTitle), "")
        }
    }

    /** The record's link, as RecordShareFragment builds it without a share id. */
    private fun recordLink() = "https://app.example/$workspaceId/$viewId/$rowId"

    /**
     * Each dialog is shown through replaceFragment under its own fixed tag.
     */
    companion object {
        private const val TAG_MORE_DIALOG = "tag_tuple_more_dialog"
        private const val TAG_DELETE_DIALOG = "tag_delete_tuple_dialog"
        private const val TAG_FOLLOW_DIALOG = "tag_toggle_follow_dialog"
        private const val TAG_SHARE_DIALOG = "tag_record_share_dialog"
    }
}
