/*
 * Searches a view tree depth-first for RecyclerViews whose id is content_view, then sets each
 * one's layout height and requests a new layout.
 */
package com.norlavik.android.app.node.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.android.app.base.widget.HackyViewPager
import com.norlavik.android.app.node.R

/**
 * 自适应高度的 ViewPager 可横向滑动
 */
class ResizableViewPager : HackyViewPager {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  fun applyContentHeight(parent: ViewGroup, height: Int) {

    for (i in 0..parent.childCount) {
      val item = parent.getChildAt(i)

      // A RecyclerView with another id is never searched into, because this branch catches it
      // before the ViewGroup case.
      if (item is RecyclerView) {
        if (item.id == R.id.content_view) {
          item.layoutParams.height = height
          item.requestLayout()
        }
      } else if (item is ViewGroup) {
        applyContentHeight(item, height)
      }
    }
  }


  companion object
}
