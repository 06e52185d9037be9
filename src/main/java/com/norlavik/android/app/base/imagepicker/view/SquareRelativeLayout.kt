package com.norlavik.android.app.base.imagepicker.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SquareRelativeLayout @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet?,
                                                     defStyleAttr: Int = -1) : RelativeLayout(context, attrs, defStyleAttr) {
    
    
    // The width spec is used for both dimensions so the layout stays square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // heightMeasureSpec is dropped, so a height set by the parent or in layout XML never
        // affects measurement.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
    
}
