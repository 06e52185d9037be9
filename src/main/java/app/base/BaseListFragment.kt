/*
 * Shows a paged list inside a bottom sheet. The subclass supplies the binding, adapter, state
 * layout and the load, refresh and load-more actions; this base decides which page state is
 * visible and what the load-more footer shows. Setup follows the fragment lifecycle: onCreateView
 * makes mBinding, onViewCreated builds the state layout and shows loading, and onActivityCreated
 * creates the adapter and calls loadData. Data comes back through updateList and failures through
 * onResultLoaded, while pager tracks the position in the list.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.ui.BaseActivity
import com.norlavik.android.app.base.widget.ErrorLayout
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.base.widget.PageState
import app.navigation.Resource
import app.util.showReloginDialog
import app.widget.FooterState
import app.widget.LoadMoreAdapter
import app.widget.PageIterator

/**
 * 列表 Fragment 基类，封装 MultiStateLayout 状态管理、LoadMoreAdapter、PageIterator
 *
 * @param T ViewBinding 类型
 * @param E 列表项数据类型
 */
abstract class BaseListFragment<T : ViewBinding, E> : BaseBottomSheetFragment() {

    /**
     * Assigned in setupAdapter during onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: LoadMoreAdapter<E>
    private var multiStateLayout: MultiStateLayout? = null
    /**
     * Stays null when the error state view holds no ErrorLayout at the top level or as a direct
     * child; every use goes through a null-safe call.
     */
    var errorLayout: ErrorLayout? = null
        private set
    lateinit var mBinding: T
    /**
     * Shared by refresh and load-more: isFirstPage decides between replacing or appending items
     * and between a full error view or a footer error.
     */
    val pager = PageIterator()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T
    abstract fun createAdapter(): LoadMoreAdapter<E>
    abstract fun createStateLayout(binding: T): MultiStateLayout
    abstract fun loadData()
    abstract fun onRefresh()
    abstract fun onLoadMore()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = createBinding(inflater, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupAdapter()
        loadData()
    }

    open fun setupAdapter() {
        adapter = createAdapter()
        adapter.isLoadMoreEnabled = true
        // A footer retry always loads the next page, never refreshes.
        adapter.setOnRetry { onLoadMore() }
    }

    open fun setupViews() {
        multiStateLayout = createStateLayout(mBinding)
        findErrorLayout()
        // Retry refreshes while still on the first page and otherwise loads more, then switches
        // back to the loading state.
        errorLayout?.setOnRetryListener {
            if (pager.isFirstPage()) onRefresh() else onLoadMore()
            showLoading()
        }
        showLoading()
    }

    // 在错误状态视图本身或其直接子 View 中查找 ErrorLayout
    open fun findErrorLayout() {
        // Returns with errorLayout left null if no error view exists or it is not a ViewGroup.
        // Only direct children are searched, and the first match wins.
        val group = multiStateLayout?.getStateView(PageState.ERROR) as? ViewGroup ?: return
        if (group is ErrorLayout) {
            errorLayout = group
            return
        }
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is ErrorLayout) {
                errorLayout = child
                return
            }
        }
    }

    open fun showContent() {
        multiStateLayout?.setViewState(PageState.CONTENT)
    }

    open fun showLoading() {
        multiStateLayout?.setViewState(PageState.FIRST_LOADING)
    }

    open fun showEmpty() {
        multiStateLayout?.setViewState(PageState.EMPTY)
    }

    open fun showError() {
        multiStateLayout?.setViewState(PageState.ERROR)
    }

    open fun onResultLoaded(result: Resource<List<E>>) {
        // Every result passed here is handled as a failure; the content state is set first and
        // then replaced by the error state on the first page.
        pager.finishLoading()
        showContent()
        // An unauthorized failure is recognised by comparing result.code with a string resource
        // id, and it skips the error view entirely.
        if (result.code == R.string.error_unauthorized) {
            handleUnauthorized()
            return
        }
        // A first-page failure shows the full error view; a later page keeps the list and puts the
        // footer into its error state, with a click that retries loading more.
        if (pager.isFirstPage()) {
            showError()
            errorLayout?.setErrorMsg(R.string.loading_error)
        } else {
            adapter.setState(FooterState.ERROR)
            adapter.setOnErrorClickListener { onLoadMore() }
        }
    }

    open fun updateList(list: List<E>?) {
        // Read before pager.onLoaded runs, so the replace-or-append choice below reflects the page
        // position before this batch is recorded.
        val isFirstPage = pager.isFirstPage()
        if (!list.isNullOrEmpty()) {
            showContent()
            pager.onLoaded(list.size)
            // When no further page can load, the footer shows COMPLETE only if hasMore is true and
            // the total exceeds 10. For example, a total of 25 gives COMPLETE and a total of 8
            // gives HIDDEN.
            if (!pager.canLoadNextPage()) {
                val state = if (pager.hasMore()) {
                    if (pager.getTotalCount() > 10) FooterState.COMPLETE else FooterState.HIDDEN
                } else {
                    FooterState.HIDDEN
                }
                adapter.setState(state, false)
            } else {
                // When another page can load, the footer is set to NORMAL.
                adapter.setState(FooterState.NORMAL, false)
            }
            if (isFirstPage) {
                adapter.replaceItems(list)
            } else {
                adapter.addItems(list)
            }
        } else {
            // An empty first page shows the empty view. An empty later page keeps the content and
            // uses the same footer rule as above. Both cases record a zero-size load afterwards.
            if (pager.isFirstPage()) {
                showEmpty()
            } else {
                showContent()
                val state = if (pager.hasMore()) {
                    if (pager.getTotalCount() > 10) FooterState.COMPLETE else FooterState.HIDDEN
                } else {
                    FooterState.HIDDEN
                }
                adapter.setState(state)
            }
            pager.onLoaded(0)
        }
    }

    /**
     * Resets the footer only beyond the first page; a first load leaves the footer unchanged.
     */
    open fun onLoadMoreComplete() {
        if (!pager.isFirstPage()) {
            adapter.setState(FooterState.NORMAL)
        }
    }

    fun handleUnauthorized() {
        // The relogin dialog is shown only when activity is a BaseActivity; otherwise nothing happens.
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).showReloginDialog()
        }
    }
}
