/*
 * Runs the combined sign-in or sign-up screen. A two-tab pager takes a mobile number on tab 0 or
 * an email on the other tab. Once the agreement box is ticked, the Next button validates the
 * input: a phone number goes to showTencentDialog, and an email goes to the view model's
 * identifier check. Results come back through two observers registered in initData, which drive a
 * shared progress state (button text, progress bar, disabled inputs) and show tips in
 * mMessageBinding. A valid send-captcha result opens the code-verification page. The agreement
 * dialog is shown on create until the user has agreed.
 */
package com.norlavik.android.app.login

import account.UserCenter
import app.login.dialog.UserAgreeDialogFragment
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import app.login.binding.LoginOrRegisterBinding
import logo.AboutLogoLoader
import app.login.captcha.CaptchaDialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.norlavik.android.app.base.model.RemindType
import com.norlavik.android.app.base.model.UpdateInfo
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.graphql.login.CheckIdentifierExistsQuery
import com.norlavik.android.app.graphql.login.SendCaptchaMutation
import com.norlavik.android.app.graphql.type.UserAction
import com.norlavik.android.app.login.event.FinishEvent
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import app.ui.binding.MessageItemBinding
import com.alibaba.android.arouter.launcher.ARouter
import app.login.input.LoginTabAdapter
import app.navigation.Resource
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.ui.LoginTipHelper
import util.Logger
import app.util.disable
import app.util.enable
import app.util.makeInvisible
import app.util.makeTabsBold
import app.util.removeFragment
import app.util.replaceFragment
import app.util.show
import app.validation.RegexValidator
import app.validation.showTencentDialog
import app.login2.LoginOrRegisterViewModel

@Route(path = "/login/loginOrRegister")
class LoginOrRegisterActivity : BaseBusinessActivity<LoginOrRegisterBinding>(),
    CaptchaDialogFragment.CaptchaListener, UserAgreeDialogFragment.UserAgreementListener {

    companion object {
        private const val TAG_USER_AGREE = "user_agree_dialog"
        private const val TAG = "LoginOrRegisterActivity"
        /**
         * Page index of the mobile-number tab in the pager; every other index is treated as the
         * email tab.
         */
        private const val TYPE_MESSAGE = 0
    }

    val viewModel: LoginOrRegisterViewModel by viewModels()

    private fun clickAgreeCheckbox(view: View) {
        mBinding.agreeCheckbox.performClick()
    }

    private fun openTermsPage(view: View) {
        ARouter.getInstance().build("/common/web").withString("arg_url", "https://product.example/r/terms").navigation(this)
    }

    private fun openPrivacyPage(view: View) {
        ARouter.getInstance().build("/common/web").withString("arg_url", "https://product.example/r/privacy").navigation(this)
    }

    /**
     * Loading shows the progress state. An error shows the network tip. On success with non-null
     * data, body false together with message "SUCCESS" means the email is not supported, so a tip
     * is shown. Every other combination, such as body true or a different message, passes the
     * email text to showTencentDialog, and the progress state stays on. Null data shows the
     * account-or-password tip instead.
     */
    private fun handleCheckIdentifierResult(resource: Resource<CheckIdentifierExistsQuery.CheckIdentifierExists>) {
        when {
            resource.isLoading -> {
                showLoginProgress()
            }
            resource.isError -> {
                onMessage(R.drawable.ic_tip_error, R.string.login_network_error_text)
            }
            resource.isSuccess -> {
                val result = resource.data
                if (result != null) {
                    if (!result.body && result.message == "SUCCESS") {
                        resetLoginProgress()
                        LoginTipHelper.showMessageWithIcon(
                            mMessageBinding,
                            R.drawable.ic_tip_error,
                            R.string.login_account_email_not_supported_tip
                        )
                    } else {
                        showTencentDialog(this, mLoginTypeAdapter.emailInput?.text.toString())
                    }
                } else {
                    showAccountOrPasswordWrong()
                }
            }
        }
    }

    /**
     * On success, the account must be non-empty and both captchaInterval and sendTime must be
     * non-empty digit strings. For example, "60" passes, while "", "6s" or null fail and show the
     * network tip. Only then are they converted with toLong and sent to the verify-code route, and
     * the !! calls there depend on these checks.
     */
    private fun handleSendCaptchaResult(resource: Resource<SendCaptchaMutation.Body>) {
        when {
            resource.isLoading -> {
                showLoginProgress()
            }
            resource.isError -> {
                // A code of 0 gets the generic network text; any other code is handed to onMessage
                // as the text resource id itself.
                if (resource.code == 0) {
                    onMessage(R.drawable.ic_tip_error, R.string.login_network_error_text)
                } else {
                    onMessage(R.drawable.ic_tip_error, resource.code)
                }
            }
            resource.isSuccess -> {
                resetLoginProgress()
                val account = resource.data?.identifier
                val captchaIntervalValid = resource.data?.captchaInterval?.let { it.isNotEmpty() && TextUtils.isDigitsOnly(it) } ?: false
                val sendTimeValid = resource.data?.sendTime?.let { it.isNotEmpty() && TextUtils.isDigitsOnly(it) } ?: false
                if (!TextUtils.isEmpty(account) && captchaIntervalValid && sendTimeValid) {
                    ARouter.getInstance().build("/login/verifyCode")
                        .withString("arg_account", account!!)
                        .withLong("arg_interval", resource.data?.captchaInterval!!.toLong())
                        .withLong("arg_send_time", resource.data?.sendTime!!.toLong())
                        .navigation(this)
                } else {
                    onMessage(R.drawable.ic_tip_error, R.string.login_network_error_text)
                }
            }
        }
    }

    private fun onAgreeCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            mBinding.agreeIcon.setImageResource(R.drawable.ic_login_selected)
        } else {
            mBinding.agreeIcon.setImageResource(R.drawable.ic_login_unselected)
        }
    }

    // 跳转登录页
    private fun openLoginPage(view: View) {
        // Started with request code 200.
        ARouter.getInstance().build("/login/login")
            .navigation(this, 200)
    }

    /**
     * Only a ticked agreement checkbox lets the input be validated and submitted; otherwise a
     * warning tip is shown and nothing is sent.
     */
    private fun onNextClicked(view: View) {
        if (mBinding.agreeCheckbox.isChecked) {
            submitLogin()
        } else {
            LoginTipHelper.showMessageWithIcon(
                mMessageBinding,
                R.drawable.ic_tip_warning,
                R.string.login_read_agree_tip
            )
        }
    }

    override fun createBinding(): LoginOrRegisterBinding {
        Logger.info(TAG, "initBinding")
        return LoginOrRegisterBinding.inflate(layoutInflater)
    }

    /**
     * Passes the account, ticket and random string to sendCaptcha with REGISTER_OR_LOGIN;
     * handleSendCaptchaResult handles the send-captcha result observed in initData.
     */
    override fun onCaptchaSuccess(account: String, ticket: String, randomStr: String) {
        viewModel.sendCaptcha(account, ticket, randomStr, UserAction.REGISTER_OR_LOGIN)
    }

    /**
     * Undoes the progress state that stays on after the email check or the Next click hands off to
     * the dialog.
     */
    override fun onCaptchaFailed() {
        resetLoginProgress()
    }

    override fun onUpdateChecked(info: UpdateInfo) {
        if (info.hasNew) {
            // A forced update removes the agreement dialog before the base class handles the
            // update info.
            if (info.remindType === RemindType.force) {
                removeFragment(TAG_USER_AGREE)
            }
        }
        super.onUpdateChecked(info)
    }

    /**
     * Every error tip goes through here, so the button and inputs are restored before the message
     * appears.
     */
    override fun onMessage(iconRes: Int, textRes: Int) {
        resetLoginProgress()
        LoginTipHelper.showMessageWithIcon(mMessageBinding, iconRes, textRes)
    }

    /**
     * Set by the first onAgreementDeclined and never cleared afterwards.
     */
    private var declinedOnce = false

    // The first time shows the agreement dialog again, the second time closes the page
    override fun onAgreementDeclined() {
        if (!declinedOnce) {
            declinedOnce = true
            replaceFragment(TAG_USER_AGREE, UserAgreeDialogFragment.newInstance(R.string.user_will_not_use))
        } else {
            finish()
        }
    }

    /**
     * initLoginTypePager has to run before setupTabs, because the page listener reads
     * mLoginTypeAdapter. mMessageBinding is lateinit, so any tip shown before it is assigned would
     * throw.
     */
    override fun initStateLayout() {
        super.initStateLayout()
        // 初始化登录或注册 Type-pager
        initLoginTypePager()
        // 初始化登录或注册 Tab
        setupTabs()
        mMessageBinding = mBinding.messageLayout
        mBinding.agreeCheckbox.setOnCheckedChangeListener { button, isChecked ->
            onAgreeCheckedChanged(
                button,
                isChecked
            )
        }
        mBinding.gotoButton.setOnClickListener { openLoginPage(it) }
        mBinding.loginButton.setOnClickListener { onNextClicked(it) }
        val logo = mBinding.loginTitle
        AboutLogoLoader.load(this, logo)

    }

    fun initLoginTypePager() {
        // All four callbacks drive the one shared Next button, so typing in either tab enables it;
        // onPageSelected then re-syncs it to the visible tab.
        mLoginTypeAdapter = LoginTabAdapter(this)
        mBinding.viewPager.adapter = mLoginTypeAdapter
        mLoginTypeAdapter.onEmailTextChanged = {
            mBinding.loginButton.isEnabled = true
        }
        mLoginTypeAdapter.onEmailTextCleared = {
            mBinding.loginButton.isEnabled = false
        }
        mLoginTypeAdapter.onMobileTextChanged = {
            mBinding.loginButton.isEnabled = true
        }
        mLoginTypeAdapter.onMobileTextCleared = {
            mBinding.loginButton.isEnabled = false
        }
        mBinding.agreeText.setOnClickListener { clickAgreeCheckbox(it) }
        mBinding.userServiceText.setOnClickListener { openTermsPage(it) }
        mBinding.privacyPolicyText.setOnClickListener { openPrivacyPage(it) }
    }

    fun setupTabs() {
        mBinding.tabLayout.makeTabsBold()
        // Starts on the mobile tab before the tab layout is bound to the pager.
        mBinding.viewPager.currentItem = TYPE_MESSAGE
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.tabLayout.tabMode = TabLayout.MODE_FIXED
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // On a tab switch, the button is enabled only when the selected tab's input has text.
            // If that input is null, the current state is left as it is.
            override fun onPageSelected(position: Int) {
                if (position == TYPE_MESSAGE) {
                    val input = mLoginTypeAdapter.mobileInput
                    if (input != null) {
                        mBinding.loginButton.isEnabled = !TextUtils.isEmpty(
                            input.text.toString()
                        )
                    }
                } else {
                    val input = mLoginTypeAdapter.emailInput
                    if (input != null) {
                        mBinding.loginButton.isEnabled = !TextUtils.isEmpty(
                            input.text.toString()
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun initData() {
        super.initData()
        Logger.info(TAG, "initObservers")
        // Both observers use this activity as the lifecycle owner, so results are delivered only
        // while it is active.
        viewModel.getCheckIdentifierResult().observe(this) { handleCheckIdentifierResult(it) }
        viewModel.getSendCaptchaResult().observe(this) { handleSendCaptchaResult(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the verify or web pages logs another page view.
        trackLoginPageShow()
    }

    override fun onAgreementAccepted() {
        UserCenter.instance.agreeUser()
    }

    // region Tracker

    private fun trackLoginPageShow() {
        // Any exception from building or sending the event is logged and never propagated to the
        // screen.
        try {
            val props = JSONObject()
            props.put("type", EventType.page_show)
            TrackerCenter.INSTANCE.trackInfo("view_sign_in_sign_up_page", props)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    fun trackNextButtonClick() {
        try {
            val type: String
            // The tab index at click time decides the label: index 0 gives "message" and any other
            // index gives "email".
            type = if (mBinding.viewPager.currentItem == TYPE_MESSAGE) {
                "message"
            } else {
                "email"
            }
            val props = JSONObject()
            props.put("login_type", type)
            props.put("type", EventType.click)
            TrackerCenter.INSTANCE.trackInfo("click_sign_next_button", props)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    // endregion
    // region Utils

    fun showAccountOrPasswordWrong() {
        onMessage(R.drawable.ic_tip_error, R.string.login_account_or_password_wrong_tip)
    }

    fun showLoginProgress() {
        // The button text is cleared so that only the progress bar shows. Both inputs are disabled
        // so the account cannot change while a request is running. resetLoginProgress reverses
        // each of these steps.
        mBinding.loginButton.text = ""
        mBinding.loginProgressBar.show()
        if (mLoginTypeAdapter.mobileInput != null) {
            mLoginTypeAdapter.mobileInput!!.disable()
        }
        if (mLoginTypeAdapter.emailInput != null) {
            mLoginTypeAdapter.emailInput!!.disable()
        }
    }

    fun resetLoginProgress() {
        mBinding.loginButton.setText(R.string.login_text)
        mBinding.loginProgressBar.makeInvisible()
        if (mLoginTypeAdapter.mobileInput != null) {
            mLoginTypeAdapter.mobileInput!!.enable()
        }
        if (mLoginTypeAdapter.emailInput != null) {
            mLoginTypeAdapter.emailInput!!.enable()
        }
    }

    fun submitLogin() {
        // A null input makes the safe-call chain yield the string "null", which is then run
        // through the validator.
        if (mBinding.viewPager.getCurrentItem() == TYPE_MESSAGE) {
            // 验证码登录
            val account = mLoginTypeAdapter.mobileInput?.text.toString()
            // A mobile number that fails validation shows a warning and returns early, so neither
            // the dialog nor the click tracking runs.
            if (!RegexValidator.isValidPhone(account)) {
                LoginTipHelper.showMessageWithIcon(
                    mMessageBinding,
                    R.drawable.ic_tip_warning,
                    R.string.login_mobile_invalid_tip
                )
                return
            } else {
                showTencentDialog(this, account)
            }
        } else {
            val account = mLoginTypeAdapter.emailInput?.text.toString()
            if (!RegexValidator.isValidEmail(account)) {
                LoginTipHelper.showMessageWithIcon(
                    mMessageBinding,
                    R.drawable.ic_tip_warning,
                    R.string.login_email_invalid_tip
                )
                return
            } else {
                // Emails go through the identifier check first, and its outcome decides in
                // handleCheckIdentifierResult whether the dialog opens.
                viewModel.checkIdentifierExists(account)
            }
        }
        // Reached only when the input passed validation.
        trackNextButtonClick()
    }

    override fun requiresLogin(): Boolean {
        return false
    }

    override fun needsFrameWrapper(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same tag as onAgreementDeclined and onUpdateChecked, so later calls replace or
        // remove this dialog.
        if (!UserCenter.instance.isUserAgreed) {
            replaceFragment(
                TAG_USER_AGREE,
                UserAgreeDialogFragment.newInstance(R.string.user_disagree)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishEvent(event: FinishEvent) {
        // Closes with no transition animation.
        finish()
        overridePendingTransition(0, 0)
    }

    lateinit var mMessageBinding: MessageItemBinding
    lateinit var mLoginTypeAdapter: LoginTabAdapter
}
