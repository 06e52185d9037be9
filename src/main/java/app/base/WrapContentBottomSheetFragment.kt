/*
 * A bottom sheet with no drag bar, whose ADJUST-mode size comes from HeightMetrics built with
 * WRAP_CONTENT.
 */
package app.base

import android.view.ViewGroup

open class WrapContentBottomSheetFragment : BaseBottomSheetFragment() {

    override fun getSheetSize(): HeightMetrics {
        return HeightMetrics(ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun shouldInflateHeader() : Boolean {
        return false
    }
}
