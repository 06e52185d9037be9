/*
 * Shows a CaptchaDialogFragment built for the given account in the activity, through
 * replaceFragment under a fixed tag.
 */
package app.validation

import app.login.captcha.CaptchaDialogFragment
import app.util.replaceFragment
import com.norlavik.android.app.base.ui.BaseActivity

fun showTencentDialog(activity: BaseActivity<*>, account: String) {
    activity.replaceFragment("tag_tencent_dialog", CaptchaDialogFragment.newInstance(account))
}
