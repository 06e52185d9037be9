package com.norlavik.android.app.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.norlavik.android.app.base.R

/**
 * A frame that shows one view per screen state: a loading view, an error view (an [ErrorLayout]),
 * an empty view, or, for CONTENT and MORE_LOADING, its own children that are no state view.
 */
class MultiStateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val stateViews = HashMap<ViewState, View>()

    private var state: ViewState = ViewState.CONTENT

    var viewState: ViewState
        get() = state
        @JvmName("changeViewState")
        set(value) = setViewState(value)

    init {
        setStateView(
            ViewState.FIRST_LOADING,
            LayoutInflater.from(context).inflate(R.layout.layout_loading_progress_image, this, false)
        )
        setStateView(ViewState.ERROR, ErrorLayout(context, null))
        // A layout may name its own empty view (app:emptyLayout) or the plain view's text (app:emptyText).
        val a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateLayout)
        val emptyLayout = a.getResourceId(R.styleable.MultiStateLayout_emptyLayout, 0)
        setStateView(ViewState.EMPTY, if (emptyLayout != 0) LayoutInflater.from(context).inflate(emptyLayout, this, false)
        else TextView(context).apply {
            id = R.id.empty_tip
            gravity = Gravity.CENTER
            text = a.getText(R.styleable.MultiStateLayout_emptyText) ?: context.getText(R.string.state_empty_tip)
        })
        a.recycle()
    }

    fun setStateView(state: ViewState, view: View) {
        stateViews.remove(state)?.let { removeView(it) }
        stateViews[state] = view
        view.visibility = if (state == this.state) View.VISIBLE else View.GONE
        addView(view)
    }

    fun getStateView(state: ViewState): View? = stateViews[state]

    fun getView(state: ViewState): View? = getStateView(state)

    fun setViewState(state: ViewState) {
        this.state = state
        val shown = stateViews[state]
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = when {
                child === shown -> View.VISIBLE
                // Children that are no state view are the content.
                shown == null && !stateViews.containsValue(child) -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
