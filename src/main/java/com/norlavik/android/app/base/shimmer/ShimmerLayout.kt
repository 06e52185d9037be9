package com.norlavik.android.app.base.shimmer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container of one placeholder row (the root of layout_item_shimmer).
 */
class ShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle)
