/*
 * A HackyViewPager that can walk any view tree and give each RecyclerView with id content_view a
 * fixed pixel height; TupleNestedScrollView calls it after it is resized.
 */
package com.norlavik.android.app.file.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.android.app.base.widget.HackyViewPager
import com.norlavik.android.app.file.R

class ResizableViewPager(
    context: Context,
    attrs: AttributeSet?
) : HackyViewPager(context, attrs) {

    fun adjustChildHeights(parent: ViewGroup, height: Int) {

        for (i in 0..parent.childCount) {
            val child = parent.getChildAt(i)
            when {
                // A matching RecyclerView is resized, while any other RecyclerView stops here: it
                // is not searched inside and keeps its height.
                child is RecyclerView -> if (child.id == R.id.content_view) {
                    val params = child.layoutParams
                    params.height = height
                    child.requestLayout()
                }
                child is ViewGroup -> adjustChildHeights(child, height)
            }
        }

    }
}
