package util

import androidx.fragment.app.Fragment
import app.util.removeFragment
import app.util.replaceFragment
import com.norlavik.android.app.base.ui.BaseActivity

// The screen-first forms of the fragment helpers in app.util, and the app-wide string lookup.

fun replaceFragment(activity: BaseActivity<*>, tag: String, newFragment: Fragment) =
    activity.replaceFragment(tag, newFragment)

fun removeFragment(activity: BaseActivity<*>, tag: String) = activity.removeFragment(tag)

fun getString2(resId: Int): String = app.util.getString2(resId)
