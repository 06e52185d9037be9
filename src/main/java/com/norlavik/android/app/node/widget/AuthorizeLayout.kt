/*
 * Builds an authorization request form: a role label, a message input inside a scroll view, a
 * select control and a submit button with a progress bar. The constructor reads leading_top before
 * setUpListeners runs, because that value sizes the top padding and the focus scroll offset. Focus
 * scrolls the form down, and touches and button clicks scroll it back to the top.
 */
package com.norlavik.android.app.node.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norlavik.android.app.node.R
import app.node.binding.AuthorizeRequestBinding
import com.norlavik.android.app.provider.model.PresetRoleId
import app.util.DisplayUtils
import app.util.bindHintVisibility
import app.util.disable
import app.util.enable
import util.hide
import util.show

class AuthorizeLayout : FrameLayout {

  /**
   * Top padding in pixels. It stays 0 when attrs is null, and falls back to
   * DisplayUtils.dp2px(86f) when the attribute is unset.
   */
  private var leadingTop = 0

  var binding: AuthorizeRequestBinding

  /**
   * The initializer does not run the setter, so the first updateRoleText call comes from
   * setUpListeners, after binding exists.
   */
  var mRoleId: PresetRoleId = PresetRoleId.ENTITY_EDITOR
    set(value) {
      field = value
      updateRoleText()
    }

  val authorizeMessage: String
    get() = binding.authorizeMessage.text.toString()

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  ) {
    binding = AuthorizeRequestBinding.inflate(LayoutInflater.from(context), this, true)
    if (attrs != null) {
      val arr = context.obtainStyledAttributes(attrs, R.styleable.AuthorizeLayout)
      leadingTop = arr.getDimensionPixelSize(
        R.styleable.AuthorizeLayout_leading_top, DisplayUtils.dp2px(86f)
      )

      arr.recycle()
    }
    setUpListeners()
  }

  fun setUpListeners() {
    // Scroll distance that brings the message input into view while the keyboard is open
    val bottomHeight = DisplayUtils.getScreenHeight() - DisplayUtils.dp2px(400f) - leadingTop + DisplayUtils.dp2px(50f)
    binding.authorizeMessage.setOnFocusChangeListener { _, it ->
      if (it) {
        binding.authorizeMessageLayout.setBackgroundResource(R.drawable.bg_authorize_input_focus)
        // Posting runs the scroll on a later message-queue turn instead of inside the focus
        // callback.
        binding.scrollView.post {
          binding.scrollView.smoothScrollTo(0, bottomHeight)
        }
      } else {
        binding.authorizeMessageLayout.setBackgroundResource(R.drawable.bg_authorize_input)
      }
    }

    binding.scrollView.setOnTouchListener { _, _ ->
      resetScroll()
      // Returning true consumes the event. Every touch on the scroll view therefore ends in
      // resetScroll instead of a finger-driven scroll.
      true
    }

    // bottomView gets the same height that focus scrolls to. For example, a screen height of 2000,
    // dp2px(400f) of 800, leadingTop of 172 and dp2px(50f) of 100 give 2000 - 800 - 172 + 100 =
    // 1128.
    binding.bottomView.layoutParams.height = bottomHeight
    binding.authorizeRootView.setPadding(0, leadingTop, 0, 0)

    binding.authorizeMessage.bindHintVisibility()
    updateRoleText()
  }

  fun resetScroll() {
    // Nothing is posted when the view is already at the top.
    if (binding.scrollView.scrollY != 0) {
      binding.scrollView.post {
        binding.scrollView.smoothScrollTo(0, 0)
      }
    }
  }

  /**
   * Any role other than the four listed leaves roleName's previous text in place.
   */
  fun updateRoleText() {
    when (mRoleId) {
      PresetRoleId.ENTITY_EDITOR -> binding.roleName.setText(R.string.file_detail_role_editor)
      PresetRoleId.ENTITY_VIEWER -> binding.roleName.setText(R.string.file_detail_role_viewer)
      PresetRoleId.ENTITY_COMMENTER -> binding.roleName.setText(R.string.file_detail_role_commenter)
      PresetRoleId.ENTITY_ADMIN -> binding.roleName.setText(R.string.file_detail_role_admin)
      else -> {}
    }
  }

  /**
   * The caller's listener runs before the form scrolls back to the top, the same order as in
   * setOnSubmitClicked.
   */
  fun setOnSelectClicked(listener: OnClickListener) {
    binding.authorizeSelect.setOnClickListener {
      listener.onClick(it)
      resetScroll()
    }
  }

  fun setOnSubmitClicked(listener: OnClickListener) {
    binding.authorizeBtn.setOnClickListener {
      listener.onClick(it)
      resetScroll()
    }
  }

  /**
   * Afterwards, taps on the button do nothing until setOnSubmitClicked is called again.
   */
  fun clearSubmitClick() {
    binding.authorizeBtn.setOnClickListener(null)
  }

  fun setProgressBarVisible(visible: Boolean) {
    // The submit button is disabled while the bar shows and enabled again when it hides.
    if (visible) {
      binding.progressBar.show()
      binding.authorizeBtn.disable()
    } else {
      binding.progressBar.hide()
      binding.authorizeBtn.enable()
    }
  }


}
