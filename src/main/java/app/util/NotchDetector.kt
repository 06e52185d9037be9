package app.util

import com.norlavik.android.app.base.BaseApplication
import java.util.concurrent.ExecutorService

/**
 * Whether the screen has a cut-out (notch), read from the current activity's window insets.
 */
object NotchDetector {

    @Volatile
    private var notch: Boolean? = null

    /**
     * The answer is kept once an activity's window could be asked; the executor is the app's
     * worker that callers run their layout work on.
     */
    fun hasNotch(executor: ExecutorService): Boolean {
        notch?.let { return it }
        val window = BaseApplication.application.currentContextActivity?.window ?: return false
        val cutout = window.decorView.rootWindowInsets?.displayCutout ?: return false
        return cutout.boundingRects.isNotEmpty().also { notch = it }
    }
}
