/*
 * Shows the comments of one table row as a paged list that starts at the bottom, with the list set
 * up only on first lazy load. The workspace, table and row ids plus the comment-creation flag
 * travel through fragment arguments and are read back in initData. Loading goes through
 * CommentViewModel, whose commentList states drive the footer, error and data callbacks of the
 * base list fragment. Event-bus subscribers reload after a comment is added in the same activity,
 * jump to position 0 on request, and rebind all rows when users load. A page-view event is tracked
 * once the fragment is both resumed and visible.
 */
package app.reference

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapter.CommentAdapter
import app.util.DisplayUtils
import app.util.Logger
import app.viewmodel.CommentViewModel
import app.widget.LoadMoreAdapter
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.base.widget.MultiStateLayout
import app.node.binding.FragmentCommentListBinding
import com.norlavik.android.app.provider.event.UsersLoadedEvent
import com.norlavik.android.app.provider.model.CommentItem
import event.CommentAddedEvent
import event.CommentShowLatestEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import ui.base.BaseListFragment

class CommentListFragment : BaseListFragment<FragmentCommentListBinding, CommentItem>() {

    private val viewModel by viewModels<CommentViewModel>()

    private lateinit var mTableId: String
    private lateinit var mRowId: String
    private lateinit var mWorkspaceId: String
    /**
     * When true, the list gets bottom padding in setupViews.
     */
    private var createComment = false

    /**
     * visible and resumed are both required before trackPageView reports anything.
     */
    private var visible = false

    private var resumed = false

    companion object {
        @JvmStatic
        fun newInstance(workspaceId:String, tableId: String, rowId: String, createComment: Boolean) =
            CommentListFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_workspace_id", workspaceId)
                    putString("arg_row_id", rowId)
                    putString("arg_table_id", tableId)
                    putBoolean("arg_create_comment", createComment)
                }
            }
    }


    override fun onResume() {
        super.onResume()
        resumed = true
        trackPageView()
    }

    private val binding: FragmentCommentListBinding get() = mBinding

    override fun createStateLayout(binding: FragmentCommentListBinding): MultiStateLayout = this.binding.stateLayout

    override fun isGreyBackground(): Boolean = false

    override fun initData() {
        arguments?.let { args ->
            mTableId = args.getString("arg_table_id") ?: ""
            mRowId = args.getString("arg_row_id") ?: ""
            mWorkspaceId = args.getString("arg_workspace_id") ?: ""
            createComment = args.getBoolean("arg_create_comment")
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        binding.contentView.let {
            val layoutManager = it.layoutManager as LinearLayoutManager
            // With reverseLayout, position 0 is drawn at the bottom; stackFromEnd anchors short
            // lists to the bottom too.
            layoutManager.stackFromEnd = true
            layoutManager.reverseLayout = true
            it.adapter = adapter
            // Zero durations and no change animations make reloads redraw rows in place without
            // animating them.
            it.itemAnimator?.setAddDuration(0)
            it.itemAnimator?.setChangeDuration(0)
            it.itemAnimator?.setMoveDuration(0)
            it.itemAnimator?.setRemoveDuration(0)
            if (it.itemAnimator is SimpleItemAnimator) {
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
        onRefresh()
    }

    /**
     * Observing with the fragment as owner stops updates once the fragment is destroyed.
     */
    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        viewModel.commentList.observe(this, Observer {
            if (it.isLoading)
                resetFooter() else if (it.isError)
                onLoadFailed(it) else if (it.isSuccess)
                onDataLoaded(it.data)
        })
    }

    override fun setupViews() {
        super.setupViews()
        if(createComment)
            // Reserves 60dp below the list when comment creation is enabled; otherwise any padding
            // is cleared.
            binding.contentView.setPadding(0, 0, 0, DisplayUtils.dp2px(60f))
        else
            binding.contentView.setPadding(0, 0, 0, 0)
    }

    override fun createAdapter(): LoadMoreAdapter<CommentItem> {
        return CommentAdapter(requireActivity(), paging)
    }

    override fun onRefresh() {
        // Returns early when paging declines to start, so a request already in flight is not
        // duplicated.
        if (!paging.tryStartLoad())
            return
        val offset: Int = paging.getOffset()
        val limit: Int = paging.getPageSize()
        viewModel.loadComments(offset, limit, mTableId, mRowId, mWorkspaceId)
    }

    override fun onLoadMore() {
        if (!paging.tryStartRefresh())
            return
        val offset: Int = paging.getOffset()
        val limit: Int = paging.getPageSize()
        viewModel.loadComments(offset, limit, mTableId, mRowId,mWorkspaceId)
    }

    protected override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCommentListBinding {
        // Pages of 100 comments; hasMore starts false and is set before the binding is inflated.
        paging.setPageSize(100)
        paging.setHasMore(false)
        return FragmentCommentListBinding.inflate(inflater, container, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentAdded(event: CommentAddedEvent) {
        // Comments added from another activity are ignored.
        if (activity?.hashCode() == event.activityHashCode) {
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentShowLatest(event: CommentShowLatestEvent) {
        activity?.let {
            if (it.hashCode() != event.activityHashCode) {
                return
            }
            // Posted so the scroll to position 0, the bottom row under reverse layout, runs after
            // layout.
            binding.root.post {
                Logger.log("CommentListFragment", "height = ${binding.contentView.height}")
                binding.contentView.scrollToPosition(0)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUsersLoaded(event: UsersLoadedEvent) {
        // Unlike the other handlers, this one has no activity check, so any UsersLoadedEvent
        // rebinds every row.
        adapter.notifyDataSetChanged()
    }

    override fun isEventBusEnabled(): Boolean = true

    // Reports the page view only once the fragment is both resumed and visible to the user
    private fun trackPageView(){
        // Either onResume or setUserVisibleHint can trigger this, so it may report again on later
        // resumes while visible.
        if(resumed && visible){
            try {
                val jsonObject = JSONObject()
                jsonObject.put("type", EventType.page_show)
                jsonObject.put("sub_page", "comment")
                TrackerCenter.INSTANCE.trackInfo("view_record_detail_sub_page",jsonObject)
            }catch (e:Exception){
                Logger.logException("CommentListFragment",e)
            }

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visible = isVisibleToUser
        trackPageView()
    }
}
