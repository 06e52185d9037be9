package com.norlavik.android.app.base.widget

/**
 * The name most screens use for the states of a [MultiStateLayout]; the same states as [ViewState].
 */
typealias PageState = ViewState
