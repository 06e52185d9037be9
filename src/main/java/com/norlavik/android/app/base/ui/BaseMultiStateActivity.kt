package com.norlavik.android.app.base.ui

import androidx.viewbinding.ViewBinding
import com.norlavik.android.app.base.widget.ErrorLayout
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.base.widget.ViewState

abstract class BaseMultiStateActivity<T : ViewBinding> : BaseActivity<T>() {
    protected var errorLayout: ErrorLayout? = null
    protected lateinit var multiStateLayout: MultiStateLayout

    abstract fun createMultiStateLayout(t: T): MultiStateLayout


    protected open fun showContent() {
        multiStateLayout.setViewState(ViewState.CONTENT)
    }

    protected open fun showEmpty() {
        multiStateLayout.setViewState(ViewState.EMPTY)
    }

    protected open fun showError() {
        multiStateLayout.setViewState(ViewState.ERROR)
    }

    protected open fun showFirstLoading() {
        multiStateLayout.setViewState(ViewState.FIRST_LOADING)
    }

    protected open fun showMoreLoading() {
        multiStateLayout.setViewState(ViewState.MORE_LOADING)
    }

    override fun setupViews() {
        super.setupViews()
        // The show methods use this lateinit layout, so calling them before this assignment
        // throws.
        multiStateLayout = createMultiStateLayout(mBinding)
        // The ERROR state view must be an ErrorLayout. Any other view, or none, makes this cast
        // throw.
        errorLayout = multiStateLayout.getStateView(ViewState.ERROR) as ErrorLayout
    }

}
