/*
 * A FrameLayout that gives each child the same window insets and asks for insets to be applied
 * again whenever a child is added.
 */
package com.norlavik.android.app.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout

class WindowInsetsFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = -1
): FrameLayout(context, attrs, defStyle) {

    init {
        setOnHierarchyChangeListener(object: ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                requestApplyInsets()
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                // do nothing.
            }
        })
    }

    /**
     * Each child receives the unchanged insets object, so one child consuming them does not affect
     * its siblings; the insets are returned as they came in.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        for (i in 0 until childCount) {
            getChildAt(i).dispatchApplyWindowInsets(insets)
        }
        return insets
    }

}
