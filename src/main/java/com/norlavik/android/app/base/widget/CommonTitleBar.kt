/*
 * Builds a white title bar on top of Toolbar by inflating TitleBarBinding into itself and
 * arranging a navigation icon, avatar, title, action text and menu icon according to a bar type
 * read from XML. The init block reads the styled attributes into fields, and then applyTitleType
 * picks one of four setups. Each setup hides the views it does not use and calls update helpers
 * that read those same fields. Each public setter writes a field and reruns only the matching
 * helper, so setters can be called in any order after construction. Calling applyTitleType again
 * rebuilds the layout from the current fields and reinstalls the default navigation click.
 */
package com.norlavik.android.app.base.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import app.binding.TitleBarBinding
import util.hide
import util.show
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.ui.BaseActivity

class CommonTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = -1) :
    Toolbar(context, attrs, defStyleAttr) {
    companion object {
        /**
         * 导航 + 标题
         */
        const val TYPE_NAVIGATION_TITLE = 0

        /**
         * 导航 + 标题/菜单/叹号
         */
        const val TYPE_NAVIGATION_MENU = 1

        /**
         * 标题 + Action
         */
        const val TYPE_TITLE_ACTION = 2

        /**
         * 标题 + Menu
         */
        const val TYPE_TITLE_MENU = 3
    }

    /**
     * Inflated once in init with attachToRoot set to true, so the bound views become children of
     * this Toolbar.
     */
    private lateinit var binding: TitleBarBinding


    /**
     * Set only from the titleBarType attribute; a value outside the four constants makes
     * applyTitleType leave the inflated views as they are.
     */
    private var titleBarType: Int = 0
    private var navIconRes: Int = 0
    /**
     * A zero id means no resource, and the update helpers replace zero with a default; this also
     * covers construction with null attrs, where nothing is read.
     */
    private var titleRes: Int = 0
    private var menuIconRes: Int = 0
    private var actionTextRes: Int = 0
    private var showNavigation = true
    private var avatarUrl = ""
    private var avatarLetter = ""
    /**
     * A non-empty title set at runtime takes precedence over titleRes.
     */
    private var title = ""
    private var avatarColor: String? = ""


    init {
        binding = TitleBarBinding.inflate(LayoutInflater.from(context), this, true)
        attrs?.let {
            // The TypedArray must be recycled after reading, which is why recycle comes after the
            // last getter.
            context.obtainStyledAttributes(it, R.styleable.CommonTitleBar).apply {
                titleBarType = getInt(R.styleable.CommonTitleBar_titleBarType, TYPE_NAVIGATION_TITLE)
                showNavigation = getBoolean(R.styleable.CommonTitleBar_showNavigation, true)
                navIconRes = getResourceId(R.styleable.CommonTitleBar_navIcon, R.drawable.ic_arrow_back)
                titleRes = getResourceId(R.styleable.CommonTitleBar_barTitle, R.string.empty_text)
                menuIconRes = getResourceId(R.styleable.CommonTitleBar_menuIcon, R.drawable.ic_header_menu_more)
                actionTextRes = getResourceId(R.styleable.CommonTitleBar_actionText, R.string.empty_text)
                recycle()
            }
        }

        applyTitleType()
        // Runs after the Toolbar constructor has applied any XML background, so that background is
        // replaced by white.
        setBackgroundColor(Color.WHITE)
    }

    fun applyTitleType() {
        // Clears Toolbar's default start inset and title margins so the custom children can reach
        // the edges of the bar.
        setContentInsetsAbsolute(0, 0)
        setTitleMargin(0, 0, 0, 0)
        when (titleBarType) {
            TYPE_NAVIGATION_TITLE -> setupNavigationType()
            TYPE_NAVIGATION_MENU -> setupNavigationMenu()
            TYPE_TITLE_ACTION -> setupActionType()
            TYPE_TITLE_MENU -> setupMenuType()
            else -> {}
        }
    }

    /**
     * The navigation icon and title come first, then the action text is shown after
     * setupIconNavigation has hidden it.
     */
    private fun setupNavigationType() {
        setupIconNavigation()
        updateActionText()
    }


    private fun setupNavigationMenu() {
        setupIconNavigation()
        updateMenuIcon()
    }

    /**
     * The title types show the avatar where the navigation types show the back icon.
     */
    private fun setupActionType() {
        resetToTitleOnly()
        updateActionText()
    }

    private fun setupMenuType() {
        resetToTitleOnly()
        updateMenuIcon()
    }

    private fun resetToTitleOnly() {
        binding.titleBarMenuIcon.hide()
        binding.titleBarAction.hide()
        binding.titleBarIcon.hide()
        updateAvatar()
        updateTitle()
    }

    /**
     * The default icon click finishes the host only when the context is a BaseActivity; with any
     * other context the click does nothing.
     */
    private fun setupIconNavigation() {
        binding.titleBarMenuIcon.hide()
        binding.titleBarAction.hide()
        binding.titleBarAvatar.hide()
        if (showNavigation) {
            binding.titleBarIcon.show()
            // For example, a bar built without attrs has navIconRes 0 and so shows ic_arrow_back.
            binding.titleBarIcon.setImageResource(if (navIconRes == 0) R.drawable.ic_arrow_back else navIconRes)
            binding.titleBarIcon.setOnClickListener {
                val context = context
                if (context is BaseActivity<*>) {
                    context.finish()
                }
            }
        } else {
            binding.titleBarIcon.hide()
        }
        updateTitle()
    }

    private fun updateMenuIcon() {
        binding.titleBarMenuIcon.show()
        binding.titleBarMenuIcon.setImageResource(if (menuIconRes == 0) R.drawable.ic_header_menu_more else menuIconRes)
    }

    private fun updateActionText() {
        binding.titleBarAction.show()
        binding.titleBarAction.setText(if (actionTextRes == 0) R.string.empty_text else actionTextRes)
    }

    private fun updateTitle() {
        // For example, setTitle("Inbox") shows Inbox, and a later setTitle("") falls back to
        // titleRes or to empty_text.
        if (!TextUtils.isEmpty(title)) {
            binding.titleBarTitle.text = title
        } else {
            binding.titleBarTitle.setText(if (titleRes == 0) R.string.empty_text else titleRes)
        }

    }

    /**
     * The URL is used first, then the letter with its color, and otherwise empty values are
     * passed; the avatar is hidden when showNavigation is false.
     */
    private fun updateAvatar() {
        if (showNavigation) {
            binding.titleBarAvatar.show()
            if (!TextUtils.isEmpty(avatarUrl)) {
                binding.titleBarAvatar.loadAvatarWithColor(avatarUrl, "", "")
            } else if (!TextUtils.isEmpty(avatarLetter)) {
                binding.titleBarAvatar.loadAvatarWithColor("", avatarLetter, avatarColor)
            } else {
                binding.titleBarAvatar.loadAvatarWithColor("", "", "")
            }
        } else {
            binding.titleBarAvatar.hide()
        }
    }


    /**
     * 设置头像
     */
    fun setAvatar(url: String, letter: String, color: String?) {
        // updateAvatar makes the avatar visible whenever showNavigation is true, whatever the bar
        // type.
        this.avatarUrl = url
        this.avatarLetter = letter
        this.avatarColor = color
        updateAvatar()
    }

    /**
     * 设置头像角标圆点的显示状态
     *
     * @param show true显示 false隐藏
     */
    fun setDotVisible(show: Boolean) {
        // The badge is toggled independently, even when the avatar itself is hidden.
        if (!show) binding.titleAvatarBadge.hide() else binding.titleAvatarBadge.show()
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        this.title = title
        updateTitle()
    }

    /**
     * 设置导航栏菜单图标
     */
    fun setMenu(@DrawableRes drawableMenuIconRes: Int) {
        // updateMenuIcon shows the menu icon in any bar type, and an id of 0 falls back to
        // ic_header_menu_more.
        this.menuIconRes = drawableMenuIconRes
        updateMenuIcon()
    }


    /**
     * Action点击
     */
    fun setOnActionClick(callback: (View) -> Unit) {
        // Replaces any earlier action listener.
        binding.titleBarAction.setOnClickListener { callback(it) }
    }

    /**
     * 设置导航栏菜单点击
     */
    fun setOnMenuClick(callback: (View) -> Unit) {
        binding.titleBarMenuIcon.setOnClickListener { callback(it) }
    }

    /**
     * 导航图标或头像点击
     */
    fun setOnNavigationClick(callback: (View) -> Unit) {
        // For navigation types this replaces the default finish listener, but a later
        // applyTitleType call reinstalls it; for unknown types no listener is attached.
        when (titleBarType) {
            TYPE_TITLE_ACTION, TYPE_TITLE_MENU -> {
                binding.titleBarAvatar.setOnClickListener { callback(it) }
            }
            TYPE_NAVIGATION_TITLE, TYPE_NAVIGATION_MENU -> {
                binding.titleBarIcon.setOnClickListener { callback(it) }
            }
        }
    }
}
