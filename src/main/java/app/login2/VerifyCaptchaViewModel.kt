/*
 * Verifies a code entered for an account through two separate LoginApi calls, each with its own
 * LiveData: one yields a Boolean, the other a VerifyCaptchaMutation body. Both set loading
 * synchronously, run the request in viewModelScope and post the returned Resource.
 */
package app.login2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.login.LoginApi
import app.navigation.Resource
import com.norlavik.android.app.graphql.login.VerifyCaptchaMutation
import kotlinx.coroutines.launch

class VerifyCaptchaViewModel(app: Application) : AndroidViewModel(app) {

    private val verifyCaptchaResult = MutableLiveData<Resource<VerifyCaptchaMutation.Body>>()

    private val checkVerifyCodeResult = MutableLiveData<Resource<Boolean>>()

    fun getVerifyCaptchaResult(): MutableLiveData<Resource<VerifyCaptchaMutation.Body>> = verifyCaptchaResult
    fun getCheckVerifyCodeResult() = checkVerifyCodeResult

    /**
     * Observers of getCheckVerifyCodeResult get only a Boolean Resource, not the mutation body
     * that verifyCaptcha publishes.
     */
    fun checkVerifyCode(account: String, verifyCode: String) {
        checkVerifyCodeResult.value = Resource.loading()
        viewModelScope.launch {
            val result = LoginApi.verifyCaptchaDelete(account, verifyCode)
            checkVerifyCodeResult.postValue(result)
        }
    }

    fun verifyCaptcha(account: String, verifyCode: String) {
        verifyCaptchaResult.value = Resource.loading()
        viewModelScope.launch {
            val result = LoginApi.verifyCaptchaLogin(account, verifyCode)
            verifyCaptchaResult.postValue(result)
        }
    }
}
