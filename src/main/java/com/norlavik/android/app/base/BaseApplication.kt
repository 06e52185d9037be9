/*
 * Tracks the app's activities and offers process, locale and preference helpers from one
 * Application subclass, reachable through the companion's application field. onCreate stores the
 * instance and opens the private preference file. It registers the lifecycle callbacks only in the
 * main process, so the activity list and current activity stay empty in other processes. Created
 * activities are added as weak references and removed on destroy. The finish helpers sweep the
 * same list, gather entries to drop in the shared activitiesToRemove scratch list and remove them
 * after the loop.
 */
package com.norlavik.android.app.base

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Process
import com.norlavik.android.app.base.ui.BaseActivity
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.system.exitProcess
import util.Logger

abstract class BaseApplication : Application() {
    /**
     * Assigned in onCreate; the preference and hot-startup methods throw if called before it.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Weak references let destroyed activities be collected; cleared references are pruned by the
     * next sweep.
     */
    private val activities: ArrayList<WeakReference<Activity>> = ArrayList()
    /**
     * Scratch list shared by every sweep; each sweep clears it before and after use, so sweeps
     * must not run concurrently or nest.
     */
    private val activitiesToRemove: ArrayList<WeakReference<Activity>> = ArrayList()
    /**
     * Points at the last resumed BaseActivity; it is only replaced by the next resume, never
     * cleared on pause or destroy.
     */
    private var currentActivity: WeakReference<Activity>? = null



    override fun onCreate() {
        super.onCreate()
        // Must run before isMainProcess is read below, because that getter goes through the
        // companion's lateinit application field.
        application = this
        sharedPreferences = getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
        if (isMainProcess) {

            registerActivityTracker()
        }
    }



    @JvmName("currentProcessName")
    fun getProcessName(): String {
        val pid = Process.myPid()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Stays empty when no running process has this pid; if several match, the last one wins.
        var processName = ""
        for (process in activityManager.runningAppProcesses) {
            if (process.pid == pid) {
                processName = process.processName
            }
        }
        return processName
    }

    fun registerActivityTracker() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(WeakReference(activity))
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                // Other activities are tracked in activities but never become the current
                // activity.
                if (activity is BaseActivity<*>) {
                    currentActivity = WeakReference(activity)
                }
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                removeActivityReferences(activity)
            }
        })
    }

    val currentContextActivity: Activity?
        get() {
            // Null both when nothing has resumed yet and when the referenced activity has been
            // collected.
            if (currentActivity != null) {
                currentActivity!!.get()?.let {
                    return it
                }
            }
            return null
        }

    val isChineseLocale: Boolean
        get() {
            // From API 24 the first entry of the locale list is used, or null for an empty list;
            // older versions read the single locale.
            val lang: String? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    val locales = resources.configuration.locales
                    if (locales.size() > 0) locales[0].language else null
                }
                else -> resources.configuration.locale.language
            }
            // True only for a non-empty language code ending in "zh": "zh" gives true, "en" gives
            // false.
            return !lang.isNullOrEmpty() && lang.endsWith("zh")
        }

    fun isHotStartup(): Boolean {
        // Defaults to 0 when nothing was saved, so before any saveHotStartup call the result is
        // true only if this instance's hashCode is 0.
        val previousStart = sharedPreferences.getInt(ARG_HOT_STARTUP, 0)
        val currentStart = hashCode()
        return previousStart == currentStart
    }

    fun finishFlaggedActivities() {
        activitiesToRemove.clear()
        // Removing from the list while iterating would throw ConcurrentModificationException, so
        // dead and finished entries are collected first and removed after the loop.
        for (weakReference in activities) {
            val activity = weakReference.get()
            if (activity == null) {
                activitiesToRemove.add(weakReference)
                continue
            }
            if (activity is BaseActivity<*>) {
                // Only BaseActivity screens whose requiresLogin() is true are finished; if finish
                // throws, the error is logged and the reference is kept.
                if (activity.requiresLogin() && !activity.isFinishing) {
                    try {
                        activity.finish()
                        activitiesToRemove.add(weakReference)
                    } catch (e: Exception) {
                        Logger.error("BaseApplication", e)
                    }
                }
            }
        }

        for (weakReference in activitiesToRemove) {
            activities.remove(weakReference)
        }
        activitiesToRemove.clear()
    }

    fun finishActivitiesWithoutFlag() {
        activitiesToRemove.clear()
        for (weakReference in activities) {
            val activity = weakReference.get()
            if (activity == null) {
                activitiesToRemove.add(weakReference)
                continue
            }
            if (activity is BaseActivity<*>) {
                // Finishes each live BaseActivity that is not already finishing and whose
                // isPersistent() is false; other activities keep running.
                if (!activity.isFinishing && !activity.isPersistent()) {
                    try {
                        activity.finish()
                        activitiesToRemove.add(weakReference)
                    } catch (e: Exception) {
                        Logger.error("BaseApplication", e)
                    }
                }
            }
        }

        for (weakReference in activitiesToRemove) {
            activities.remove(weakReference)
        }
        activitiesToRemove.clear()
    }

    val isMainProcess: Boolean
        get() {
            val processName = getProcessName()
            Logger.info("BaseApplication", "$processName  " + application.applicationInfo.processName)
            // The main process is the one whose name equals the applicationInfo process name.
            return application.applicationInfo.processName == processName
        }


    private fun removeActivityReferences(activity: Activity) {
        activitiesToRemove.clear()
        for (weakReference in activities) {
            val tracked = weakReference.get()
            if (tracked == null) {
                activitiesToRemove.add(weakReference)
                continue
            }
            // Drops this activity's entry along with any cleared references found on the way.
            if (tracked == activity) {
                activitiesToRemove.add(weakReference)
            }
        }
        for (weakReference in activitiesToRemove) {
            activities.remove(weakReference)
        }
        activitiesToRemove.clear()
    }

    fun hasPersistentActivity(): Boolean {
        for (weakReference in activities) {
            val activity = weakReference.get()
            // True as soon as one live BaseActivity reports isPersistent(); cleared references are
            // skipped but not pruned.
            if (activity != null && activity is BaseActivity<*>) {
                if (activity.isPersistent()) {
                    return true
                }
            }
        }
        return false
    }

    fun saveHotStartup() {
        // Writes the value isHotStartup compares against, asynchronously through apply().
        val hotStartup = hashCode()
        sharedPreferences.edit().putInt(ARG_HOT_STARTUP, hotStartup).apply()
    }

    fun putPreference(name: String, value: String) {
        sharedPreferences.edit().putString(name, value).apply()
    }

    fun getPreference(name: String): String {
        // A missing key gives the empty string rather than null.
        return sharedPreferences.getString(name, "") ?: ""
    }

    fun finishOtherActivities(current: Activity) {
        activitiesToRemove.clear()
        for (weakReference in activities) {
            val it = weakReference.get()
            if (it == null) {
                activitiesToRemove.add(weakReference)
                continue
            }
            if (it is BaseActivity<*>) {
                // Keeps the passed activity and any non-BaseActivity screen; every other live
                // BaseActivity not already finishing is finished.
                if (!it.isFinishing && it != current) {
                    try {
                        it.finish()
                        activitiesToRemove.add(weakReference)
                    } catch (e: Exception) {
                        Logger.error("BaseApplication", e)
                    }
                }
            }
        }

        for (weakReference in activitiesToRemove) {
            activities.remove(weakReference)
        }
        activitiesToRemove.clear()
    }

     fun exitApp() {
        // Only login-requiring activities are finished before the process ends with status 0.
        finishFlaggedActivities()
        exitProcess(0)
    }

    companion object {
        /**
         * Set in onCreate; reading it, getInstance() or instance earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: BaseApplication
        /**
         * One worker thread runs submitted tasks one at a time in submission order.
         */
        private val executor = Executors.newSingleThreadExecutor()

        const val SHARED_PREFERENCES = "SHARED_PREFERENCES"
        const val ARG_HOT_STARTUP = "arg_hot_startup"

        fun getExecutor(): ExecutorService {
            return executor
        }

        @JvmStatic
        fun getInstance(): BaseApplication = application

        @get:JvmName("instanceValue")
        val instance: BaseApplication
            get() = application

    }
}
