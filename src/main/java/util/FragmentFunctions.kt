package util

import androidx.fragment.app.Fragment
import app.util.removeFragment
import app.util.replaceFragment
import com.norlavik.android.app.base.ui.BaseActivity

// The screen-first forms of the fragment helpers in app.util.

fun replaceFragment(activity: BaseActivity<*>, tag: String, newFragment: Fragment) =
    activity.replaceFragment(tag, newFragment)

fun removeFragment(activity: BaseActivity<*>, tag: String) = activity.removeFragment(tag)
