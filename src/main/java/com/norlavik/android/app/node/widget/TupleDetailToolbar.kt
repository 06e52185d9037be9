/*
 * Toolbar for a detail screen whose inflated content shows a navigation icon, a title with an
 * icon, tip text in two views, a role label, and share and more buttons. setTitleVisible shows the
 * title row and the main tip view alternately. setTipStr and clearTexts keep both tip views in
 * step. Unlike TableDetailToolbar, resetToolbar here sets no background color.
 */
package com.norlavik.android.app.node.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import app.node.binding.TupleDetailToolbarBinding
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import app.util.DisplayUtils
import util.hide
import util.show
import androidx.core.content.ContextCompat

class TupleDetailToolbar : Toolbar {

  lateinit var binding: TupleDetailToolbarBinding

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  ) {
    binding = TupleDetailToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    resetToolbar()
  }

  fun clearTexts() {
    // Both tip views are cleared together, matching setTipStr, which writes one string to both.
    binding.titleBarTip.text = ""
    binding.titleBarTipSmall.text = ""
  }

  fun resetToolbar() {
    setContentInsetsAbsolute(0, 0)
    setTitleMargin(0, 0, 0, 0)
  }

  fun applyPermission(permission: NodeAllPermissionInfo) {
    val (color, labelId) = permission.getShowContent()
    binding.titleBarRole.setText(labelId)
    binding.titleBarRole.setTextColor(
      ContextCompat.getColor(this.context, color)
    )
  }

  /**
   * The flag only shows or hides the more button; no enabled state is changed.
   */
  fun setMoreEnable(visible: Boolean) {
    if (visible) {
      binding.titleBarMore.show()
    } else {
      binding.titleBarMore.hide()
    }
  }

  fun setOnMoreClick(callback: (View) -> Unit) {
    binding.titleBarMore.setOnClickListener { callback.invoke(it) }
  }

  fun setOnNavigationClick(callback: (View) -> Unit) {
    binding.titleBarIcon.setOnClickListener { callback.invoke(it) }
  }

  fun setOnShareClick(callback: (View) -> Unit) {
    binding.titleBarShare.setOnClickListener { callback.invoke(it) }
  }

  fun setShareVisible(visible: Boolean) {
    // titleLayout's right padding is 80dp while share shows and 48dp while it is hidden.
    if (visible) {
      binding.titleBarShare.show()
      binding.titleLayout.setPadding(0, 0, DisplayUtils.dp2px(80f), 0)
    } else {
      binding.titleBarShare.hide()
      binding.titleLayout.setPadding(0, 0, DisplayUtils.dp2px(48f), 0)
    }
  }

  fun setTipStr(tip: String) {
    binding.titleBarTip.text = tip
    binding.titleBarTipSmall.text = tip
  }

  fun setTitleIcon(@DrawableRes r: Int) {
    binding.titleBarFileType.setImageResource(r)
  }

  fun setTitleStr(title: String) {
    binding.titleBarTitle.text = title
  }

  fun setTitleVisible(visible: Boolean) {
    // Only titleBarTip swaps with the title row; titleBarTipSmall keeps its current visibility.
    if (visible) {
      binding.titleLayout.show()
      binding.titleBarTip.hide()
    } else {
      binding.titleLayout.hide()
      binding.titleBarTip.show()
    }
  }
}
