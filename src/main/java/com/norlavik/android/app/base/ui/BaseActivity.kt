package com.norlavik.android.app.base.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import androidx.core.app.ActivityCompat
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import account.UserCenter
import app.util.DisplayUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.base.R
import com.norlavik.android.app.base.widget.ErrorLayout
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.base.widget.ViewState
import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's screens: inflates the screen's view binding, then runs the setup hooks in a
 * fixed order (arguments, state layout, views, data). A screen that requires login opens the
 * sign-in screen instead when nobody is signed in.
 */
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {
    lateinit var mBinding: T

    val binding: T
        get() = mBinding

    abstract fun createBinding(): T

    /** Grey screens get the grey page background instead of white. */
    open val isGreyBackground: Boolean
        get() = false

    /** Screens that subscribe to EventBus events are registered while they exist. */
    open val isEventBusEnabled: Boolean
        get() = false

    /** False for screens that must open while nobody is signed in. */
    open fun requiresLogin(): Boolean = true

    /** A persistent screen stays when the others are finished (workspace switch). */
    open fun isPersistent(): Boolean = false

    /** The content is put in a frame that fills the window, unless the screen opts out. */
    open fun needsFrameWrapper(): Boolean = true

    /** False finishes the screen before its views are made (missing or bad arguments). */
    open fun checkArguments(): Boolean = true

    /** A touch outside the focused text field closes the keyboard, unless the screen opts out. */
    open fun isDispatchTouchEnabled(): Boolean = true

    /** The page-state layout (content, loading, error), from createStateLayout or set by the screen. */
    var multiStateLayout: MultiStateLayout? = null

    /** The ErrorLayout of the error state, found as BaseStateFragment finds it for fragments. */
    var errorLayout: ErrorLayout? = null

    /** Screens with a page-state layout return it; it is set up before initViews. */
    open fun createStateLayout(binding: T): MultiStateLayout? = null

    open fun initStateLayout() {
        createStateLayout(mBinding)?.let { multiStateLayout = it }
        val view = multiStateLayout?.getStateView(ViewState.ERROR)
        if (errorLayout == null) {
            errorLayout = view as? ErrorLayout ?: (view as? ViewGroup)?.let { group ->
                (0 until group.childCount).map(group::getChildAt).firstOrNull { it is ErrorLayout } as? ErrorLayout
            }
        }
    }

    /** Each show method does nothing while there is no page-state layout. */
    open fun showContent() {
        multiStateLayout?.viewState = ViewState.CONTENT
    }

    open fun showEmpty() {
        multiStateLayout?.viewState = ViewState.EMPTY
    }

    open fun showError() {
        multiStateLayout?.viewState = ViewState.ERROR
    }

    open fun showFirstLoading() {
        multiStateLayout?.viewState = ViewState.FIRST_LOADING
    }

    open fun showMoreLoading() {
        multiStateLayout?.viewState = ViewState.MORE_LOADING
    }

    open fun initViews() {}

    open fun initData() {}

    /** Asks for storage access (where Android still needs it), then calls one of the two hooks below. */
    fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onStoragePermissionGranted()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_STORAGE_PERMISSION)
        }
    }

    open fun onStoragePermissionGranted() {}

    open fun onStoragePermissionDenied() {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onStoragePermissionGranted()
            } else {
                onStoragePermissionDenied()
            }
        }
    }

    open fun setupViews() {
        initStateLayout()
        initViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (requiresLogin() && !UserCenter.instance.isLoggedIn) {
            ARouter.getInstance().build("/login/loginOrRegister").navigation(this)
            finish()
            return
        }
        if (!checkArguments()) {
            finish()
            return
        }
        mBinding = createBinding()
        if (needsFrameWrapper()) {
            val frame = FrameLayout(this)
            frame.addView(mBinding.root)
            setContentView(frame)
        } else {
            setContentView(mBinding.root)
        }
        val background = if (isGreyBackground) R.color.grey6 else android.R.color.white
        window.decorView.setBackgroundColor(ContextCompat.getColor(this, background))
        setupViews()
        initData()
        if (isEventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val focused = currentFocus
        if (isDispatchTouchEnabled() && ev.action == MotionEvent.ACTION_DOWN && focused is EditText) {
            val rect = Rect()
            focused.getGlobalVisibleRect(rect)
            if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                DisplayUtils.hideKeyboard(focused)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    private companion object {
        const val REQUEST_STORAGE_PERMISSION = 0x5107
    }
}
