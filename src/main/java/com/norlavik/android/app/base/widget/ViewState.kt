/*
 * Display states of a content screen, including loading, error and empty.
 */
package com.norlavik.android.app.base.widget

enum class ViewState {
    CONTENT, FIRST_LOADING, MORE_LOADING, ERROR, EMPTY
}
