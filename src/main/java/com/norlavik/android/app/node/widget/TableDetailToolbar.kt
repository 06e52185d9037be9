/*
 * Toolbar whose content comes from an inflated binding: a navigation icon, a file-type icon, a
 * title, a role label, a sync marker, and favorite and share buttons. The constructor inflates
 * this content and then calls resetToolbar, which sets a white background. The role label can be
 * filled from NodeAllPermissionInfo or from an EntityRole, and whichever call runs last decides
 * it.
 */
package com.norlavik.android.app.node.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.node.R
import app.node.binding.TableDetailToolbarBinding
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import app.util.DisplayUtils
import util.hide
import util.show
import app.util.makeInvisible
import androidx.core.content.ContextCompat

class TableDetailToolbar : Toolbar {

  /**
   * Assigned in the constructor, so every setter can use it right after construction.
   */
  lateinit var binding: TableDetailToolbarBinding

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  ) {
    binding = TableDetailToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    resetToolbar()
  }

  fun resetToolbar() {
    // Zeroing the content insets and title margins lets the inflated layout reach the toolbar's
    // start and end edges.
    setContentInsetsAbsolute(0, 0)
    setTitleMargin(0, 0, 0, 0)
    setBackgroundColor(Color.WHITE)
  }

  /**
   * getShowContent yields a color resource and a string resource. The color is resolved against
   * this view's context before it is applied.
   */
  fun applyPermission(permission: NodeAllPermissionInfo) {
    val (color, labelId) = permission.getShowContent()
    binding.titleBarRole.setText(labelId)
    binding.titleBarRole.setTextColor(
      ContextCompat.getColor(this.context, color)
    )
  }

  fun setSyncVisible(visible: Boolean) {
    if (visible) binding.fileTypeSync.show() else binding.fileTypeSync.hide()
  }

  fun setFavorIcon(@DrawableRes r: Int) {
    binding.titleBarFavor.setImageResource(r)
  }

  /**
   * setOnFavorClick targets the same view, so whichever of the two is called last keeps the only
   * handler.
   */
  fun setFavorListener(listener: OnClickListener) {
    binding.titleBarFavor.setOnClickListener {
      listener.onClick(it)
    }
  }

  fun setFileType(@DrawableRes r: Int) {
    binding.titleBarFileType.setImageResource(r)
  }

  fun setIconVisible(visible: Boolean) {
    if (visible) binding.iconLayout.show() else binding.iconLayout.hide()
  }

  fun setOnFavorClick(callback: (v: View) -> Unit) {
    binding.titleBarFavor.setOnClickListener { callback.invoke(it) }
  }

  fun setOnNavigationClick(callback: (View) -> Unit) {
    binding.titleBarIcon.setOnClickListener { callback.invoke(it) }
  }

  /**
   * 是否显示右侧区域
   */
  fun setRightVisible(visible: Boolean) {
    if (visible) binding.rightItem.show() else binding.rightItem.hide()
  }

  fun setRoleInfo(role: EntityRole) {
    // Admin and editor show in common_blue, and viewer and commenter in grey2. Any other role
    // leaves the label unchanged.
    when (role) {
      EntityRole.ADMIN -> {
        binding.titleBarRole.setText(R.string.file_detail_role_admin)
        binding.titleBarRole.setTextColor(
          ContextCompat.getColor(this.context, R.color.common_blue)
        )
      }
      EntityRole.EDITOR -> {
        binding.titleBarRole.setText(R.string.file_detail_role_editor)
        binding.titleBarRole.setTextColor(
          ContextCompat.getColor(this.context, R.color.common_blue)
        )
      }
      EntityRole.VIEWER -> {
        binding.titleBarRole.setText(R.string.file_detail_role_viewer)
        binding.titleBarRole.setTextColor(
          ContextCompat.getColor(this.context, R.color.grey2)
        )
      }
      EntityRole.COMMENTER -> {
        binding.titleBarRole.setText(R.string.file_detail_role_commenter)
        binding.titleBarRole.setTextColor(
          ContextCompat.getColor(this.context, R.color.grey2)
        )
      }
      else -> {}
    }
  }

  fun setRoleListener(listener: OnClickListener) {
    binding.titleBarRole.setOnClickListener {
      listener.onClick(it)
    }
  }

  fun setShareListener(listener: OnClickListener) {
    binding.titleBarShare.setOnClickListener {
      listener.onClick(it)
    }
  }

  fun setShareVisible(visible: Boolean) {
    // contentLayout keeps 8dp of left padding. Its right padding is 96dp while share shows and
    // 48dp while it is hidden.
    if (visible) {
      binding.titleBarShare.show()
      binding.contentLayout.setPadding(DisplayUtils.dp2px(8f), 0, DisplayUtils.dp2px(96f), 0)
    } else {
      binding.titleBarShare.hide()
      binding.contentLayout.setPadding(DisplayUtils.dp2px(8f), 0, DisplayUtils.dp2px(48f), 0)
    }
  }

  /**
   * This overload takes a String and writes to titleBarTitle. Toolbar's own setTitle(CharSequence)
   * and setTitle(Int) are left as they are.
   */
  fun setTitle(title: String) {
    binding.titleBarTitle.text = title
  }

  fun setTitleVisible(visible: Boolean) {
    // Hiding uses makeInvisible for both views, not hide as the other toggles in this class do.
    if (visible) {
      binding.titleBarRole.show()
      binding.titleBarTitle.show()
    } else {
      binding.titleBarRole.makeInvisible()
      binding.titleBarTitle.makeInvisible()
    }
  }

}
