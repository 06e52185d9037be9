/*
 * Sets up a material bottom-sheet dialog each time it starts. It clears the sheet background,
 * inflates a drag bar at most once per view, sizes the sheet by the height mode a subclass picks,
 * and opens it collapsed or expanded. A single slide/state callback is kept and swapped on every
 * start, so callbacks do not pile up. Subclasses steer it through open hooks for sizes, threshold
 * and dismissal, and receive the behavior last through onBehaviorReady.
 */
package app.base

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.DragBarBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.R
import app.util.DisplayUtils
import util.Logger
import app.util.NotchDetector

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Stops a second drag bar from being added when onStart runs again on the same view;
     * onDestroyView resets it because a new view needs its own bar.
     */
    private var headerInflated = false
    /**
     * Holds the callback registered on the last start, so the next start can remove it before
     * adding a fresh one.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override fun onStart() {
        super.onStart()
        // The cast assumes the dialog is the BottomSheetDialog that BottomSheetDialogFragment
        // creates by default; a subclass returning another dialog type would throw here.
        val dialog = dialog as BottomSheetDialog
        // 1. 透明背景
        dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundColor(
            Color.TRANSPARENT
        )
        // 2. 获取 sheet 布局
        val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        // The cast needs the sheet to sit directly in the library's CoordinatorLayout; the apply
        // methods below edit this same object, and it is then written back.
        val lp = sheet.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = BottomSheetBehavior.from(sheet)
        // 顶部 dragBar
        if (shouldInflateHeader() && !headerInflated) {
            // Attaches the drag bar as a child of the sheet itself (attachToParent is true), so it
            // sits in the FrameLayout next to the fragment's content.
            DragBarBinding.inflate(LayoutInflater.from(requireContext()), sheet, true)
            headerInflated = true
        }

        // 写回 LayoutParams
        when (getSheetMode()) {
            // Any mode other than ADJUST or FIXED falls to the wrap branch, which sizes the sheet
            // to getMaxSheetHeight.
            HeightMode.ADJUST -> applyAdjustLayout(lp, behavior)
            HeightMode.FIXED -> applyFixedLayout(lp, behavior)
            else -> applyWrapLayout(lp, behavior)
        }
        // Reassigning layoutParams makes the view request a new layout; editing lp alone would not
        // re-measure the sheet.
        sheet.layoutParams = lp
        // Only ADJUST with a positive height opens collapsed at the peek height. Every other case
        // opens expanded, including ADJUST when the height is 0 or a negative layout constant such
        // as WRAP_CONTENT.
        if (getSheetMode() == HeightMode.ADJUST && lp.height > 0) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        // Without this removal, each onStart would add another callback, and onSlide and onDismiss
        // would run once per stacked callback.
        sheetCallback?.let { behavior.removeBottomSheetCallback(it) }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // This flag belongs to each callback instance and makes onDismiss fire at most once
            // for it, even though onSlide keeps firing while the sheet moves.
            private var dismissed = false
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Logger.log("BaseBottomDialogFragment", "slideOffset = $slideOffset")
                // In non-ADJUST modes a drag into the open range (0, threshold) hides the sheet
                // and dismisses it here. With the default 0.5, an offset of 0.3 hides the sheet,
                // while 0.7 or exactly 0 does nothing. onSheetStateChanged does not dismiss in
                // these modes.
                if (getSheetMode() != HeightMode.ADJUST) {
                    if (slideOffset > 0f && slideOffset < getSlideThreshold()) {
                        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                        if (!dismissed) {
                            dismissed = true
                            onDismiss()
                        }
                    }
                } else if (behavior.getPeekHeight() == 0 && slideOffset > 0f && slideOffset < getSlideThreshold()) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                this@BaseBottomSheetFragment.onSheetStateChanged(bottomSheet, newState)
            }
        }.also { sheetCallback = it })
        // 5. 回调给子类
        onBehaviorReady(behavior)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with the header flag so that a recreated view starts with no drag bar
        // and no stale callback.
        headerInflated = false
        sheetCallback = null
    }


    /**
     * Upper bound, exclusive, of the positive slide offsets that hide the sheet in onSlide.
     */
    open fun getSlideThreshold(): Float = 0.5F

    /**
     * Content height in pixels used by getSheetSize. With the default 0 and isFullHeight false,
     * the size is height 0 and peek 0, so the sheet opens expanded with no peek.
     */
    open fun getInitialHeight() = 0

    // 获取最大高度
    open fun getMaxSheetHeight(): Int {
        // The maximum height is the screen height minus the header bar dimension; on devices
        // without a notch, a further 24dp is removed.
        return if (NotchDetector.hasNotch(BaseApplication.getExecutor())) {
            DisplayUtils.getScreenHeight() - DisplayUtils.getDimension(R.dimen.common_header_bar_height)
        } else {
            DisplayUtils.getScreenHeight() - DisplayUtils.getDimension(R.dimen.common_header_bar_height) - DisplayUtils.dp2px(
                24f
            )
        }
    }

    // 获取高度模式
    open fun getSheetMode(): HeightMode {
        // Defaults to ADJUST, the only mode that uses getSheetSize and opens collapsed.
        return HeightMode.ADJUST
    }

    open fun shouldInflateHeader(): Boolean = true

    // 获取弹窗高度和折叠高度（仅支持ADJUST模式）
    open fun getSheetSize(): HeightMetrics {
        val initHeight = getInitialHeight()
        val maxHeight = getMaxSheetHeight()
        // The collapsed height is 60% of the screen. With a 2000px screen and a max of 1800, it is
        // 1200: an init of 800 gives height 800 and peek 800 (or 1800 and 800 with isFullHeight),
        // while 1500 or 1900 both give 1800 and 1200.
        val collapsedHeight = (DisplayUtils.getScreenHeight() * 0.6f).toInt()
        return HeightMetrics().apply {
            // If maxHeight is below collapsedHeight, the range below is empty, and every init at
            // or above collapsedHeight takes the last branch, which sets the same values.
            if (initHeight < collapsedHeight) {
                // 场景 1：小于折叠高度
                if (isFullHeight()) {
                    height = maxHeight
                    peekHeight = initHeight
                } else {
                    height = initHeight
                    peekHeight = initHeight
                }
            } else if (initHeight in collapsedHeight..maxHeight) {
                // 场景 2：介于折叠高度与最大高度之间
                height = maxHeight
                peekHeight = collapsedHeight
            } else {
                height = maxHeight
                peekHeight = collapsedHeight
            }
        }
    }

    // 获取固定高度
    open fun getFixedHeight(): Int = 0

    // 初始高度小于折叠高度时是否仍使用最大高度
    open fun isFullHeight(): Boolean = false


    // FrameLayout.LayoutParams 高度与弹窗折叠高度
    fun applyAdjustLayout(
        lp: ViewGroup.LayoutParams,
        behavior: BottomSheetBehavior<FrameLayout>
    ) {
        // The peek height from getSheetSize applies only when the sheet height is positive; a zero
        // or negative height such as WRAP_CONTENT gets peek 0.
        val size = getSheetSize()
        lp.height = size.height
        if (size.height > 0) {
            behavior.setPeekHeight(size.peekHeight)
        } else {
            behavior.setPeekHeight(0)
        }
    }

    // FrameLayout.LayoutParams 高度
    fun applyFixedLayout(
        lp: ViewGroup.LayoutParams,
        behavior: BottomSheetBehavior<FrameLayout>
    ) {
        // The default getFixedHeight of 0 gives a zero-height sheet unless a subclass overrides
        // it; the peek is always 0 in this mode.
        lp.height = getFixedHeight()
        behavior.setPeekHeight(0)
    }

    // FrameLayout.LayoutParams 高度
    fun applyWrapLayout(
        lp: ViewGroup.LayoutParams,
        behavior: BottomSheetBehavior<FrameLayout>
    ) {
        // This mode does not use WRAP_CONTENT; it takes the same maximum height the other modes
        // cap at.
        lp.height = getMaxSheetHeight()
        behavior.setPeekHeight(0)
    }

    open fun onBehaviorReady(behavior: BottomSheetBehavior<FrameLayout>) {}
    /**
     * Reached from onSlide in non-ADJUST modes and from onSheetStateChanged in ADJUST mode.
     */
    open fun onDismiss() {}
    open fun onSheetStateChanged(bottomSheet: View, newState: Int) {
        // Only ADJUST mode treats STATE_HIDDEN as a dismissal, so an override that skips super
        // loses dismissal in that mode.
        if (getSheetMode() == HeightMode.ADJUST) {
            Logger.log("BaseBottomDialogFragment", "newState = $newState")
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                onDismiss()
            }
        }
    }

}
