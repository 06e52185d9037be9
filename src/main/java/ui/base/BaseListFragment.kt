/*
 * Adds paged list loading to the state fragment. Subclasses supply the adapter and the refresh and
 * load-more calls, then report back through onDataLoaded or onLoadFailed. The PageIterator decides
 * whether a result belongs to the first page. That choice picks whole-screen states (empty, error)
 * or adapter footer states. The adapter is created in prepareView, so it already exists when
 * createBinding and setupViews run.
 */
package ui.base

import android.view.View
import androidx.viewbinding.ViewBinding
import app.navigation.Resource
import app.util.showReloginDialogIfActivity
import app.widget.FooterState
import app.widget.LoadMoreAdapter
import app.widget.PageIterator
import com.norlavik.android.app.base.R

/**
 * Base Page Fragment
 *
 */
abstract class BaseListFragment<T : ViewBinding, E> : BaseStateFragment<T>() {

    protected val paging = PageIterator()

    protected lateinit var adapter: LoadMoreAdapter<E>

    protected abstract fun onRefresh()

    protected abstract fun onLoadMore()

    protected abstract fun createAdapter(): LoadMoreAdapter<E>

    override fun prepareView() {
        super.prepareView()
        adapter = createAdapter()
        adapter.setLoadMoreEnabled(true)
        adapter.setOnRetry {
            onLoadMore()
        }
    }

    override fun setupViews() {
        super.setupViews()
        // Retrying from the error screen reloads whichever page failed and shows the first-loading
        // state again.
        errorLayout?.setOnRetryListener { onErrorLayoutRetry(it) }
        showFirstLoading()
    }

    private fun onErrorLayoutRetry(v: View) {
        if (paging.isFirstPage())
            onRefresh()
        else
            onLoadMore()
        showFirstLoading()
    }

    protected open fun onDataLoaded(data: List<E>?) {
        // Read before paging.onLoaded, which may move the iterator on, so replace versus append
        // uses the page this data belongs to.
        val firstPage = paging.isFirstPage()
        if (data.isNullOrEmpty()) {
            if (paging.isFirstPage()) {
                showEmpty()
            } else {
                showContent()
                adapter.setState(
                    when {
                        !paging.hasMore() -> FooterState.HIDDEN
                        // The "complete" footer appears only when the total count is above 10.
                        // With a total of 8 the footer is hidden instead.
                        paging.getTotalCount() > 10 -> FooterState.COMPLETE
                        else -> FooterState.HIDDEN
                    }
                )
            }
            // Still reports a load of zero items so the iterator records that this request
            // finished.
            paging.onLoaded(0)
        } else {
            showContent()
            paging.onLoaded(data.size)
            if (paging.canLoadNextPage()) {
                adapter.setState(FooterState.NORMAL, false)
            } else {
                adapter.setState(
                    when {
                        !paging.hasMore() -> FooterState.HIDDEN
                        paging.getTotalCount() > 10 -> FooterState.COMPLETE
                        else -> FooterState.HIDDEN
                    }, false
                )
            }

            if (firstPage) {
                // The first page replaces any existing items, and later pages are appended.
                adapter.replaceItems(data)
            } else {
                adapter.addItems(data)
            }

        }
    }

    protected open fun onLoadFailed(result: Resource<List<E>>) {
        paging.finishLoading()
        showContent()
        // An unauthorized result opens the relogin dialog instead of any error view; content was
        // already shown above.
        if (result.code == R.string.error_unauthorized) {
            showReloginDialogIfActivity()
        } else {
            if (paging.isFirstPage()) {
                showError()
                errorLayout?.setErrorMsg(R.string.loading_error)
            } else {
                // On later pages the failure shows only in the footer, and tapping it retries
                // load-more.
                adapter.setState(FooterState.ERROR)
                adapter.setOnErrorClickListener { onAdapterErrorRetry(it) }
            }
        }
    }

    private fun onAdapterErrorRetry(v: View) {
        onLoadMore()
    }

    /**
     * Leaves the footer alone on the first page.
     */
    protected open fun resetFooter() {
        if (!paging.isFirstPage()) {
            adapter.setState(FooterState.NORMAL)
        }
    }

}
