/*
 * Runs the login screen: it gathers an account and a password, sends them to the view model and
 * reacts to the login state the view model publishes. initStateLayout wires the input fields. The
 * login button is enabled only while both fields hold text, and a click checks the account format
 * before calling viewModel.login. initData observes the result, switching between loading and idle
 * UI and routing to onLoginSuccess or onLoginFailed. On success the session is stored in
 * UserCenter, the home route is opened and this activity finishes.
 */
package com.norlavik.android.app.login

import account.UserCenter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import update.AppUpdateManager
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.graphql.login.LoginMutation
import com.norlavik.android.app.login.event.FinishEvent
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import app.login.binding.LoginBinding
import navigation.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.ui.LoginTipHelper
import app.ui.binding.MessageItemBinding
import util.Logger
import app.util.bindHintVisibility
import app.util.disable
import app.util.enable
import app.util.findHintView
import app.util.makeInvisible
import app.util.setEmptyText
import app.util.show
import app.validation.RegexValidator
import app.login2.LoginViewModel

/**
 * Registers the activity with ARouter under this path, so other screens can open it by path string
 * rather than by class.
 */
@Route(path = "/login/login")
class LoginActivity : BaseBusinessActivity<LoginBinding>() {

    /**
     * Binding for the tip area that LoginTipHelper writes warnings and errors into; assigned in
     * initStateLayout.
     */
    lateinit var mMessageBinding: MessageItemBinding

    /**
     * viewModels() ties the view model to this activity, so a login in progress and its result
     * state survive configuration changes.
     */
    val viewModel: LoginViewModel by viewModels()

    companion object {
        private const val TAG = "LoginActivity"
    }

    override fun createBinding(): LoginBinding {
        Logger.log(TAG, "initBinding")
        return LoginBinding.inflate(layoutInflater)
    }

    override fun requiresLogin(): Boolean = false

    override fun initData() {
        super.initData()
        // States are checked in the order loading, success, error, and a state with none of these
        // flags set changes nothing. A success without usable data counts as a failure: for
        // example, a null body or a token of "" goes to onLoginFailed, so onLoginSuccess is only
        // reached with a non-empty token.
        viewModel.getLoginResult().observe(this) { state ->
            if (state.isLoading) {
                showLoadingState()
            } else if (state.isSuccess) {
                val loginBody = state.data
                if (loginBody != null && !TextUtils.isEmpty(loginBody.token)) {
                    onLoginSuccess(loginBody)
                } else {
                    onLoginFailed()
                }
            } else if (state.isError) {
                onLoginFailed()
            }
        }
    }

    override fun initStateLayout() {
        super.initStateLayout()
        // Must be assigned before the click handler or `onMessage` use it, since reading a
        // lateinit property earlier throws.
        mMessageBinding = mBinding.messageLayout
        // Each watcher sees only its own field's text, so it reads the other field directly; for
        // example, account "a" with an empty password leaves the button disabled.
        mBinding.loginAccountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable?) {
                var hasAccount = (text != null && !TextUtils.isEmpty(text.toString()))
                var hasPassword = mBinding.loginPasswordInput.text?.run {
                    !TextUtils.isEmpty(this.toString())
                } ?: false
                mBinding.loginButton.isEnabled = (hasAccount && hasPassword)
                if (hasAccount) {
                    mBinding.loginAccountClear.show()
                } else {
                    mBinding.loginAccountClear.makeInvisible()
                }
            }
        })
        mBinding.loginAccountInput.bindHintVisibility()
        // The clear icon shows only while the field has focus and holds text; the hint view is
        // recoloured to match the swapped layout background.
        mBinding.loginAccountInput.setOnFocusChangeListener { _, focus ->
            if (focus) {
                val text: String = mBinding.loginAccountInput.text.toString()
                if (TextUtils.isEmpty(text)) {
                    mBinding.loginAccountClear.makeInvisible()
                } else {
                    mBinding.loginAccountClear.show()
                }
                mBinding.loginAccountLayout.setBackgroundResource(R.drawable.bg_login_input_focus)
                mBinding.loginAccountInput.findHintView()
                    ?.setBackgroundColor(ContextCompat.getColor(this, R.color.common_white))
            } else {
                mBinding.loginAccountClear.makeInvisible()
                mBinding.loginAccountLayout.setBackgroundResource(R.drawable.bg_login_input)
                mBinding.loginAccountInput.findHintView()?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.login_input_bgcolor
                    )
                )
            }
        }
        mBinding.loginAccountClear.setOnClickListener { mBinding.loginAccountInput.setEmptyText() }

        // Mirrors the account watcher, so whichever field changes last decides the button state.
        mBinding.loginPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable?) {
                var hasPassword = (text != null && !TextUtils.isEmpty(text.toString()))
                var hasAccount = mBinding.loginAccountInput.text?.run {
                    !TextUtils.isEmpty(this.toString())
                } ?: false
                mBinding.loginButton.isEnabled = (hasPassword && hasAccount)
                if (hasPassword) {
                    mBinding.loginPasswordClear.show()
                } else {
                    mBinding.loginPasswordClear.makeInvisible()
                }
            }
        })
        mBinding.loginPasswordInput.bindHintVisibility()
        // Same focus handling as the account field, applied to the password row.
        mBinding.loginPasswordInput.setOnFocusChangeListener { _, focus ->
            if (focus) {
                val text: String = mBinding.loginPasswordInput.text.toString()
                if (TextUtils.isEmpty(text)) {
                    mBinding.loginPasswordClear.makeInvisible()
                } else {
                    mBinding.loginPasswordClear.show()
                }
                mBinding.loginPasswordLayout.setBackgroundResource(R.drawable.bg_login_input_focus)
                mBinding.loginPasswordInput.findHintView()
                    ?.setBackgroundColor(ContextCompat.getColor(this, R.color.common_white))
            } else {
                mBinding.loginPasswordClear.makeInvisible()
                mBinding.loginPasswordLayout.setBackgroundResource(R.drawable.bg_login_input)
                mBinding.loginPasswordInput.findHintView()?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.login_input_bgcolor
                    )
                )
            }
        }
        mBinding.loginPasswordClear.setOnClickListener { mBinding.loginPasswordInput.setEmptyText() }

        // Because the button is enabled only when both fields are non-empty, the click handler
        // only has to check the account format; the password is sent as typed.
        mBinding.loginButton.setOnClickListener {
            val account = mBinding.loginAccountInput.text.toString()
            // The account must be either an e-mail address or a phone number
            if (!(account.contains('@') && RegexValidator.isValidEmail(account)) && !RegexValidator.isValidPhone(
                    account
                )
            ) {
                LoginTipHelper.showMessageWithIcon(
                    mMessageBinding, R.drawable.ic_tip_warning,
                    R.string.login_account_type_wrong_tip
                )
                return@setOnClickListener
            }
            val password = mBinding.loginPasswordInput.text.toString()
            viewModel.login(account, password)
        }
    }

    /**
     * Returns the UI to idle before showing the tip, so the inputs are enabled again after a
     * failed attempt.
     */
    override fun onMessage(iconRes: Int, textRes: Int) {
        showIdleState()
        LoginTipHelper.showMessageWithIcon(mMessageBinding, iconRes, textRes)
    }

    /**
     * Errors from building or sending the tracking event are caught and logged, so tracking can't
     * interrupt the end of onLoginSuccess.
     */
    fun trackLoginSuccess(userId: String) {
        try {
            val props = JSONObject()
            props.put("Norlavik User ID", userId)
            TrackerCenter.INSTANCE.trackInfoV2("登录成功 Login Complete", props)
        } catch (t: Exception) {
            Logger.error(TAG, t)
        }
    }

    /**
     * loginBody.token is force-unwrapped, so callers must pass a body with a non-null token, as
     * the observer in initData ensures.
     */
    fun onLoginSuccess(loginBody: LoginMutation.Body) {
        showIdleState()
        TrackerCenter.INSTANCE.isNewUserSignup = false
        val user = UserCenter.getInstanceLazy()
        user.login(
            loginBody.token!!,
            loginBody.userId,
            loginBody.sn,
            identifier = loginBody.identifier,
        )
        // If a pending route is stored, its workspace is saved as the last workspace before the
        // home screen is opened.
        if (CommonNavigator.getPendingRouterInfo() != null) {
            WorkspaceCenter.INSTANCE.saveLastWorkspace(CommonNavigator.getPendingRouterInfo()!!.workspaceId)
        }
        AppUpdateManager.setLoggedIn(true)
        ARouter.getInstance().build("/home/main")
            .navigation(this)

        // RESULT_OK reaches any caller that started this screen for a result; FinishEvent is then
        // posted to EventBus subscribers, and tracking runs last.
        setResult(RESULT_OK)
        finish()
        EventBus.getDefault().post(FinishEvent())
        trackLoginSuccess(loginBody.userId)
    }

    /**
     * A failure uses the same path as any other message: idle state first, then the error tip.
     */
    fun onLoginFailed() {
        onMessage(R.drawable.ic_tip_error, R.string.login_error_retry_tip)
    }

    /**
     * Reverses showLoadingState: it restores the button label, hides the spinner and re-enables
     * both inputs.
     */
    fun showIdleState() {
        mBinding.loginButton.setText(R.string.login_text)
        mBinding.loginProgressBar.makeInvisible()

        mBinding.loginAccountInput.enable()
        mBinding.loginPasswordInput.enable()
    }

    /**
     * Empties the button label so only the progress bar shows, and locks both inputs while the
     * request runs.
     */
    fun showLoadingState() {
        mBinding.loginButton.setText("")
        mBinding.loginProgressBar.show()

        mBinding.loginAccountInput.disable()
        mBinding.loginPasswordInput.disable()
    }
}
