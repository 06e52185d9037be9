/*
 * Switches a MultiStateLayout between content, empty, error and loading views for subclasses. The
 * subclass supplies the state layout in setupViews once the binding exists, and the error layout
 * is looked up right after. Both stay null before then, so the show methods do nothing until
 * setupViews has run.
 */
package ui.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.norlavik.android.app.base.widget.ErrorLayout
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.base.widget.ViewState

/**
 * Base Fragment with state characteristics
 *
 */
abstract class BaseStateFragment<T : ViewBinding> : BaseBindingFragment<T>() {

    protected var errorLayout: ErrorLayout? = null
    /**
     * Only assigned in setupViews, from createStateLayout.
     */
    protected var stateLayout: MultiStateLayout? = null
        private set

    override fun setupViews() {
        super.setupViews()
        stateLayout = createStateLayout(mBinding)
        findErrorLayout()
    }

    abstract fun createStateLayout(binding: T): MultiStateLayout

    // The error view is either an ErrorLayout itself or a group holding one as a direct child
    protected open fun findErrorLayout() {
        // The as? cast gives null when there is no error view or it is not a ViewGroup, and
        // errorLayout is then left unchanged.
        val view = stateLayout?.getStateView(ViewState.ERROR) as? ViewGroup
        if (view == null) return
        when (view) {
            is ErrorLayout -> errorLayout = view
            else -> {
                val count = view.childCount
                // Searches only direct children and stops at the first ErrorLayout found.
                for (i in 0 until count) {
                    val child = view.getChildAt(i)
                    if (child is ErrorLayout) {
                        errorLayout = child
                        break
                    }
                }
            }
        }
    }

    protected open fun showContent() {
        stateLayout?.viewState = ViewState.CONTENT
    }

    protected open fun showEmpty() {
        stateLayout?.viewState = ViewState.EMPTY
    }

    protected open fun showError() {
        stateLayout?.viewState = ViewState.ERROR
    }

    protected open fun showFirstLoading() {
        stateLayout?.viewState = ViewState.FIRST_LOADING
    }

    protected open fun showMoreLoading() {
        stateLayout?.viewState = ViewState.MORE_LOADING
    }

}
