/*
 * Logs in with an account and password: it marks the result as loading, picks the login type from
 * the account, calls LoginApi in viewModelScope and posts the returned Resource to the LiveData
 * the screen observes.
 */
package app.login2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.login.LoginApi
import app.navigation.Resource
import app.util.Logger
import com.norlavik.android.app.graphql.login.LoginMutation
import com.norlavik.android.app.graphql.type.LoginType
import kotlinx.coroutines.launch

class LoginViewModel(app: Application) : AndroidViewModel(app) {

    private val loginResult = MutableLiveData<Resource<LoginMutation.Body>>()

    fun getLoginResult(): MutableLiveData<Resource<LoginMutation.Body>> {
        return loginResult
    }

    /**
     * The type is chosen on the caller's thread before launch; repeated calls start overlapping
     * requests, and the last one to finish overwrites the LiveData.
     */
    fun login(account: String, password: String) {
        loginResult.value = Resource.loading()
        // An account containing '@' is an e-mail address, anything else a phone number
        val type = if (account.contains('@')) {
            LoginType.EMAIL
        } else {
            LoginType.SMS
        }

        viewModelScope.launch {
            val result = LoginApi.loginWithNameAndPassword(type,account,password)
            result.data?.run {
                Logger.log("LoginViewModel", toString())
            }
            loginResult.postValue(result)
        }
    }
}
