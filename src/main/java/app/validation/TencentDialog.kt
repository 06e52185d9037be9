package app.validation

import app.login.captcha.CaptchaDialogFragment
import app.util.replaceFragment
import com.norlavik.android.app.base.ui.BaseActivity

fun BaseActivity<*>.showTencentDialog(account: String) {
    // The fixed tag identifies the captcha dialog fragment within this activity.
    replaceFragment(this, "tag_tencent_dialog", CaptchaDialogFragment.newInstance(account))
}
