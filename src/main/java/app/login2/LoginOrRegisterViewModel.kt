/*
 * Requests a verification code for an account and checks whether an identifier already exists,
 * publishing each outcome through its own LiveData. Each call sets its LiveData to loading
 * synchronously, then runs the LoginApi request in viewModelScope and posts the returned Resource,
 * so observers see loading before the result. The two flows share no state.
 */
package app.login2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.login.LoginApi
import app.navigation.Resource
import app.util.Logger
import com.norlavik.android.app.graphql.login.CheckIdentifierExistsQuery
import com.norlavik.android.app.graphql.login.SendCaptchaMutation
import com.norlavik.android.app.graphql.type.LoginType
import com.norlavik.android.app.graphql.type.UserAction
import kotlinx.coroutines.launch

class LoginOrRegisterViewModel(app: Application) : AndroidViewModel(app) {

    private val sendCaptchaResult = MutableLiveData<Resource<SendCaptchaMutation.Body>>()

    fun getSendCaptchaResult(): MutableLiveData<Resource<SendCaptchaMutation.Body>> = sendCaptchaResult

    /**
     * Must be called on the main thread because loading is assigned through value; the coroutine
     * is cancelled when the ViewModel is cleared, and then no result is posted.
     */
    fun sendCaptcha(account: String,ticket: String, randomStr: String, action: UserAction) {
        sendCaptchaResult.value = Resource.loading()
        viewModelScope.launch {
            // An account containing '@' is an e-mail address, anything else a phone number
            val type = if (account.contains('@')) {
                LoginType.EMAIL
            } else {
                LoginType.SMS
            }
            val result = LoginApi.sendCaptcha(type,account,ticket,randomStr, action)
            result.data?.run {
                Logger.log("LoginOrRegisterViewMode", toString())
            }
            // Uses postValue because the coroutine may resume off the main thread; the Resource is
            // posted even when its data is null.
            sendCaptchaResult.postValue(result)
        }
    }

    private val checkIdentifierResult = MutableLiveData<Resource<CheckIdentifierExistsQuery.CheckIdentifierExists>>()

    fun getCheckIdentifierResult() = checkIdentifierResult

    fun checkIdentifierExists(email: String) {
        checkIdentifierResult.value = Resource.loading()
        viewModelScope.launch {
            val result = LoginApi.checkIdentifierExists(email)
            result.data?.run {
                Logger.log("LoginOrRegisterViewMode", toString())
            }
            checkIdentifierResult.postValue(result)
        }
    }
}
