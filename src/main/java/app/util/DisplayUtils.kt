package app.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.norlavik.android.app.base.BaseApplication

/** Screen sizes, dp to pixels, the keyboard, and running work on the main thread. */
object DisplayUtils {
    private val handler = Handler(Looper.getMainLooper())

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    /** dp to whole pixels, rounded. */
    @JvmStatic
    fun dp(dp: Float): Int = (dp * density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp(dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = dp(dp)

    @JvmStatic
    fun getDimension(id: Int): Int = BaseApplication.getInstance().resources.getDimensionPixelSize(id)

    @JvmStatic
    fun getScreenWidth(): Int = BaseApplication.getInstance().resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = BaseApplication.getInstance().resources.displayMetrics.heightPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    @JvmStatic
    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Int) = postDelayed(runnable, delayMillis.toLong())

    @JvmStatic
    fun runDelayed(runnable: Runnable, delayMillis: Long) = postDelayed(runnable, delayMillis)

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    /** Runs at once when already on the main thread, else posts to it. */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else handler.post(runnable)
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) = runOnUiThread(runnable)

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showSoftKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun showSoftInput(view: View) = showSoftKeyboard(view)

    @JvmStatic
    fun showKeyboardFor(view: View) = showSoftKeyboard(view)

    /** A see-through status bar over the activity's own content (pass-through screens). */
    @JvmStatic
    fun setupWindow(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /** Lets the screen draw under a transparent status bar. */
    fun setTransparentStatusBar(activity: android.app.Activity) {
        val window = activity.window
        window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = android.graphics.Color.TRANSPARENT
    }
}
