/*
 * Runs the screen where the user types a verification code sent to a phone number or e-mail
 * address. It then either signs the user in or confirms an account deletion. checkArguments fills
 * mAccount, intervalSeconds and sendTime from the intent, and initStateLayout relies on these
 * values to show a masked account and start the resend countdown. A completed code goes to
 * captchaViewModel: checkVerifyCode when userAction is DELETE_ACCOUNT, otherwise verifyCaptcha.
 * Observers registered in initData act on each result. A passed captcha calls sendCaptcha on
 * verifyViewModel, and the success observer for that call replaces the account and interval and
 * restarts the countdown.
 */
package com.norlavik.android.app.login

import account.UserCenter
import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.activity.viewModels
import app.login.binding.VerifyCodeBinding
import app.login.captcha.CaptchaDialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.graphql.type.UserAction
import com.norlavik.android.app.login.event.FinishEvent
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import navigation.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.ui.LoginTipHelper
import update.AppUpdateManager
import app.util.DisplayUtils
import app.util.KeyboardVisibilityHelper
import util.Logger
import app.util.disable
import app.util.enable
import app.util.hide
import app.util.show
import app.validation.RegexValidator
import app.validation.showTencentDialog
import app.login2.LoginOrRegisterViewModel
import app.login2.VerifyCaptchaViewModel

@Route(path = "/login/verifyCode")
class VerifyCodeActivity : BaseBusinessActivity<VerifyCodeBinding>(),
    CaptchaDialogFragment.CaptchaListener {

    companion object {
        /**
         * Delay in milliseconds between showing the delete-account success tip and leaving for the
         * login screen.
         */
        private const val SHOW_STATE_DURATION = 1500L
    }

    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the private
     * getCaptchaViewModel() function declared below; the same applies to verifyViewModel.
     */
    @get:JvmName("captchaViewModelValue")
    private val captchaViewModel by viewModels<VerifyCaptchaViewModel>()

    @get:JvmName("verifyViewModelValue")
    private val verifyViewModel by viewModels<LoginOrRegisterViewModel>()

    /**
     * Set first in checkArguments, where a missing extra becomes an empty string. It is replaced
     * by the returned identifier after a successful resend, and reading it before checkArguments
     * throws.
     */
    lateinit var mAccount: String

    /**
     * Countdown length in seconds; startCountDown multiplies it by 1000 for the timer.
     */
    private var intervalSeconds: Long = 0

    private var sendTime: Long = 0

    /**
     * Holds the running resend timer, or null once cancelCountDown has run.
     */
    private var countDownTimer: CountDownTimer? = null

    private var userAction: UserAction = UserAction.REGISTER_OR_LOGIN

    /**
     * Ticks once per 1000 ms and reaches the screen only through the activity reference it is
     * given, so it can disable and relabel the resend button.
     */
    private class ResendCountDownTimer(
        millisInFuture: Long,
        private val activity: VerifyCodeActivity
    ) :
        CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            activity.mBinding.resendCodeButton.run {
                disable()
                // Integer division truncates, so 59400 ms remaining is shown as 59 seconds.
                text = activity.resources.getString(
                    R.string.login_verify_count_down_text,
                    (millisUntilFinished / 1000)
                )
                setTextColor(activity.resources.getColor(R.color.common_text))
            }
        }

        override fun onFinish() {
            activity.mBinding.resendCodeButton.run {
                enable()
                text = activity.resources.getString(R.string.login_verify_resent_text)
                setTextColor(activity.resources.getColor(R.color.common_title))
                // The resend click handler is installed here, once the countdown has run out.
                setOnClickListener { showTencentDialog(activity, activity.mAccount) }
            }
            // Calling cancel on a finished timer is harmless here; the point is to clear
            // countDownTimer.
            activity.cancelCountDown()
            // Clears any partly typed code once the wait is over.
            activity.mBinding.verifyCodeLayout.resetInput()
        }

    }

    private fun cancelCountDown() {
        countDownTimer?.run {
            cancel()
            countDownTimer = null
        }
    }

    private fun startCountDown() {
        // With intervalSeconds = 60 this is a 60000 ms timer, and start begins ticking at once.
        countDownTimer = ResendCountDownTimer(intervalSeconds * 1000, this).apply {
            start()
        }
    }

    /**
     * Hides the loading layout first, so every path that reports through onMessage also ends the
     * loading state.
     */
    override fun onMessage(iconRes: Int, textRes: Int) {
        hideLoading()
        LoginTipHelper.showMessageWithIcon(mBinding.messageLayout, iconRes, textRes)
    }

    override fun createBinding() = VerifyCodeBinding.inflate(layoutInflater)

    /**
     * A missing long extra defaults to 0, so an absent interval or send time fails the check
     * below, as does an empty account. userAction falls back to REGISTER_OR_LOGIN when the extra
     * is absent or not a UserAction.
     */
    override fun checkArguments(): Boolean {
        intent?.apply {
            mAccount = getStringExtra("arg_account") ?: ""
            intervalSeconds =
                getLongExtra("arg_interval", 0)
            sendTime = getLongExtra("arg_send_time", 0)
            userAction = (getSerializableExtra("arg_action")
                    as? UserAction) ?: UserAction.REGISTER_OR_LOGIN
        }
        // On failure the screen finishes itself and returns false.
        if (TextUtils.isEmpty(mAccount) || intervalSeconds <= 0 || sendTime <= 0) {
            finish()
            return false
        }
        return true
    }

    override fun initStateLayout() {
        super.initStateLayout()
        mBinding.accountType.setText(
            if (mAccount.contains('@')) {
                R.string.verify_show_account_type_email
            } else {
                R.string.verify_show_account_type_mobile
            }
        )
        var displayAccount = mAccount
        // Mask the middle characters of a valid phone number or e-mail
        if ((RegexValidator.isValidPhone(mAccount) || RegexValidator.isValidEmail(mAccount))
            && mAccount.length > 8
        ) {
            // The length check guarantees indices 3 to 7 exist. For example, 13912345678 loses
            // characters 3 through 6 and becomes 139****5678.
            with(StringBuilder(mAccount)) {
                delete(3, 7)
                insert(3, "****")
                displayAccount = this.toString()
            }
        }
        mBinding.accountText.text = displayAccount
        // Receives the complete code. Its result arrives through getCheckVerifyCodeResult for
        // account deletion and through getVerifyCaptchaResult otherwise.
        mBinding.verifyCodeLayout.setOnInputCompleteListener {
            if (userAction == UserAction.DELETE_ACCOUNT) {
                captchaViewModel.checkVerifyCode(
                    mAccount,
                    it
                )
            } else {
                captchaViewModel.verifyCaptcha(
                    mAccount,
                    it
                )
            }
        }
        mBinding.verifyCodeLayout.resetInput()
        startCountDown()
        // When the keyboard is hidden, focus is cleared from the code input; nothing happens when
        // it is shown.
        KeyboardVisibilityHelper.from(this).setListener(object :
            KeyboardVisibilityHelper.KeyboardVisibilityListener {
            override fun onKeyboardHidden() {
                mBinding.verifyCodeLayout.clearFocus()
            }


            override fun onKeyboardShown() {

            }

        })
    }

    private fun getCaptchaViewModel() = captchaViewModel

    private fun getVerifyViewModel() = verifyViewModel

    private fun showLoading() {
        mBinding.loadingLayout.show()
    }

    override fun initData() {
        super.initData()
        // Handles the sign-in or registration result for a typed code.
        getCaptchaViewModel().getVerifyCaptchaResult().observe(this) {
            when {
                it.isLoading -> {
                    mBinding.loadingLayout.show()
                }
                it.isError -> {
                    // onMessage also hides the loading layout, and the input is cleared so the
                    // user can type again.
                    onMessage(
                        R.drawable.ic_tip_error,
                        R.string.login_verify_code_error_text
                    )
                    mBinding.verifyCodeLayout.resetInput()
                }
                it.isSuccess -> {
                    mBinding.loadingLayout.hide()
                    // The countdown stops on any success, even if the token check below then
                    // fails.
                    cancelCountDown()
                    it.data?.run {
                        val token = this.token ?: ""
                        val userId = this.userId ?: ""
                        val sn = this.sn ?: ""
                        // A non-empty isNewUser is recorded as a new signup here.
                        TrackerCenter.INSTANCE.isNewUserSignup = !this.isNewUser.isNullOrEmpty()
                        // Both token and userId must be non-empty before logging in; sn may stay
                        // empty.
                        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
                            UserCenter.instance.login(token, userId, sn, mAccount)
                            // When a pending route exists, its workspaceId is saved as the last
                            // workspace before the user reaches home.
                            val router = CommonNavigator.getPendingRouterInfo()
                            if (router != null) {
                                WorkspaceCenter.INSTANCE.saveLastWorkspace(router.workspaceId)
                            }
                            AppUpdateManager.markNeedShowTip(true)
                            // Emits sign_up_success or sign_in_success; the call that follows adds
                            // the matching completion event.
                            trackLoginSuccess(this@run.isNewUser ?: "")
                            // A null or empty isNewUser means an existing account, which is tracked
                            // as a login, not a signup.
                            if (this@run.isNewUser.isNullOrEmpty()) {
                                this@run.userId?.let { userId ->
                                    trackLoginComplete(userId)
                                }
                            } else {
                                this@run.userId?.let { userId ->
                                    trackSignupComplete(userId)
                                }
                            }
                            // Navigates home, then returns RESULT_OK, finishes, and posts
                            // FinishEvent for any other subscriber.
                            ARouter.getInstance().build("/home/main").navigation(this@VerifyCodeActivity)
                            setResult(Activity.RESULT_OK)
                            finish()
                            EventBus.getDefault().post(FinishEvent())
                        } else {
                            onMessage(
                                R.drawable.ic_tip_error,
                                R.string.login_verify_code_error_text
                            )
                        }
                    }
                }
            }
        }
        // Handles the delete-account code check.
        getCaptchaViewModel().getCheckVerifyCodeResult().observe(this) {
            when {
                it.isLoading -> {
                    mBinding.loadingLayout.show()
                }
                // A refused code comes back as success(false) (see LoginApi.verifyCaptchaDelete).
                it.isError || it.data != true -> {
                    onMessage(
                        R.drawable.ic_tip_error,
                        R.string.login_verify_code_error_text
                    )
                    mBinding.verifyCodeLayout.resetInput()
                }
                // Because the branch above takes every state whose data is not true, this branch
                // runs only when data is true.
                it.isSuccess -> {
                    onMessage(
                        R.drawable.ic_tip_success,
                        R.string.login_delete_account_sucess
                    )
                    // After SHOW_STATE_DURATION, every other activity is finished, the login or
                    // register route opens, and this screen finishes.
                    DisplayUtils.postDelayed({
                        BaseApplication.instance.finishOtherActivities(this)
                        ARouter.getInstance().build("/login/loginOrRegister").navigation(this)
                        finish()
                    }, SHOW_STATE_DURATION)
                }
            }
        }
        // Handles the result of requesting a new code after the captcha.
        getVerifyViewModel().getSendCaptchaResult().observe(this) {
            when {
                it.isLoading -> {
                    showLoading()
                }
                it.isError -> {
                    onMessage(
                        R.drawable.ic_tip_error,
                        R.string.login_network_error_text
                    )
                }
                it.isSuccess -> {
                    // The identifier returned here becomes the account the next code is checked
                    // against.
                    val identifier = it.data?.identifier
                    // captchaInterval and sendTime arrive as strings and must be non-empty and
                    // digits-only before the toLong calls below. The !! operators rely on these
                    // checks and on identifier being non-empty.
                    val captchaIntervalValid =
                        !it.data?.captchaInterval.isNullOrEmpty() && TextUtils.isDigitsOnly(
                            it.data?.captchaInterval
                        )
                    val sendTimeValid =
                        !it.data?.sendTime.isNullOrEmpty() && TextUtils.isDigitsOnly(
                            it.data?.sendTime
                        )
                    if (TextUtils.isEmpty(identifier) || !captchaIntervalValid || !sendTimeValid) {
                        onMessage(
                            R.drawable.ic_tip_error,
                            R.string.login_network_error_text
                        )
                    } else {
                        // With captchaInterval "60", intervalSeconds becomes 60 and the restarted
                        // countdown lasts 60000 ms.
                        mAccount = identifier!!
                        sendTime = it.data?.sendTime?.toLong()!!
                        intervalSeconds = it.data?.captchaInterval?.toLong()!!
                        mBinding.verifyCodeLayout.resetInput()
                        startCountDown()
                        hideLoading()
                    }
                }
            }
        }
    }

    private fun hideLoading() {
        mBinding.loadingLayout.hide()
    }

    override fun requiresLogin(): Boolean {
        return false
    }

    override fun isDispatchTouchEnabled(): Boolean {
        return false
    }

    /**
     * Chooses the event name from isNewUser: non-empty means sign-up, empty means sign-in.
     * login_type is "email" for any account containing '@' and "message" otherwise. An exception
     * thrown while building or sending the event is logged, not rethrown.
     */
    private fun trackLoginSuccess(isNewUser: String) {
        val account = this.mAccount
        try {
            val loginType = if (account.contains("@")) {
                "email"
            } else {
                "message"
            }
            if (isNewUser.isNotEmpty()) {
                TrackerCenter.INSTANCE.trackInfo(
                    "sign_up_success",
                    JSONObject().apply {
                        put("login_type", loginType)
                        put("type", EventType.result)
                    },
                    true
                )
            } else {
                TrackerCenter.INSTANCE.trackInfo(
                    "sign_in_success",
                    JSONObject().apply {
                        put("login_type", loginType)
                        put("type", EventType.result)
                    },
                    true
                )
            }
        } catch (e: Exception) {
            Logger.d("BaseBusinessActivity", e)
        }
    }

    /**
     * Sends the user id together with the account, under $email when it contains '@' and under
     * $phone otherwise. Exceptions are logged only.
     */
    fun trackSignupComplete(userId: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("Norlavik User ID", userId)
            if (mAccount.contains("@")) {
                jsonObject.put("\$email", mAccount)
            } else {
                jsonObject.put("\$phone", mAccount)
            }
            TrackerCenter.INSTANCE.trackInfoV2("注册成功 Signup Complete", jsonObject)
        } catch (e: Exception) {
            Logger.d("LoginActivity", e)
        }
    }

    /**
     * Sends only the user id; exceptions are logged only.
     */
    fun trackLoginComplete(userId: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("Norlavik User ID", userId)
            TrackerCenter.INSTANCE.trackInfoV2("登录成功 Login Complete", jsonObject)
        } catch (e: Exception) {
            Logger.d("LoginActivity", e)
        }
    }

    /**
     * Captcha passed: request a new verification code for the account.
     */
    override fun onCaptchaSuccess(account: String, ticket: String, randomStr: String) {
        // Passes the current userAction along, so a resend during account deletion keeps that
        // action. The reply reaches the getSendCaptchaResult observer in initData.
        getVerifyViewModel().sendCaptcha(
            account,
            ticket,
            randomStr,
            userAction
        )
    }

    /**
     * A failed captcha only hides the loading layout; the countdown and input are left as they
     * are.
     */
    override fun onCaptchaFailed() {
        hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so that no tick or finish callback touches mBinding after the activity
        // is destroyed.
        cancelCountDown()
    }
}
