/*
 * Takes the URI from the launch intent and passes it to CommonNavigator.routeUri, with this
 * activity under the "option_activity" key. It then finishes once the navigation callback reports,
 * with RESULT_OK on success and RESULT_CANCELED on failure. A recreated instance, an intent
 * without data, or an exception from routing cancels at once. The finish override lets only the
 * first call act and turns off the exit animation, so the several paths that call it end the
 * activity once.
 */
package com.norlavik.android.app.provider.router

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import navigation.CommonNavigator
import navigation.StartupInfo
import app.navigation.NavigationCallback
import app.util.DisplayUtils
import util.Logger

@Route(
    path = "/router/dispatcher"
)
class RouterDispatcherActivity : AppCompatActivity() {

    private var mFinishing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DisplayUtils.setupWindow(this)
        overridePendingTransition(0, 0)

        Logger.i(TAG, "RouterDispatcherActivity intent = $intent")
        // A restored instance cancels instead of routing, so the same URI is not routed a second
        // time after recreation.
        if (savedInstanceState != null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        val intentData = intent?.data
        val data = intentData ?: run {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        try {
            Logger.i(TAG, "start navigate data = $data")
            val extras = HashMap<String, Any>().apply {
                put("option_activity", this@RouterDispatcherActivity)
            }
            CommonNavigator.routeUri(
                data, extras, object : NavigationCallback {
                    override fun onFailure() {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }

                    override fun onSuccess() {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            )
            StartupInfo.startByUrl(data)
        } catch (exp: Exception) {
            // Both this block and a callback that already fired may call finish; the override
            // turns the second call into a no-op.
            Logger.e(TAG, exp)
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Later calls return early on mFinishing. super.finish is skipped when the system already
     * reports isFinishing, but the zero-length transition is still applied on that first call.
     */
    override fun finish() {
        // finish() only takes effect once for this activity
        if (mFinishing) return
        mFinishing = true
        if (!isFinishing) {
            super.finish()
        }
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val TAG = "RouterDispatcherActivity"
    }
}
