package com.norlavik.android.app.base.ui

import androidx.viewbinding.ViewBinding
import com.norlavik.android.app.base.widget.MultiStateLayout

/** A screen that always has a page-state layout; the state members stand in BaseActivity. */
abstract class BaseMultiStateActivity<T : ViewBinding> : BaseActivity<T>() {

    abstract fun createMultiStateLayout(t: T): MultiStateLayout

    override fun createStateLayout(binding: T): MultiStateLayout? = createMultiStateLayout(binding)

}
