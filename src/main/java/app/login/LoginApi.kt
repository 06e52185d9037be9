package app.login

import account.UserCenter
import app.navigation.Resource
import app.util.DisplayUtils
import app.util.Logger
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.graphql.login.CheckIdentifierExistsQuery
import com.norlavik.android.app.graphql.login.GetMeQuery
import com.norlavik.android.app.graphql.login.LoginMutation
import com.norlavik.android.app.graphql.login.SendCaptchaMutation
import com.norlavik.android.app.graphql.login.VerifyCaptchaMutation
import com.norlavik.android.app.graphql.type.DeleteAccountCaptchaInput
import com.norlavik.android.app.graphql.type.DeviceType
import com.norlavik.android.app.graphql.type.LoginInput
import com.norlavik.android.app.graphql.type.LoginType
import com.norlavik.android.app.graphql.type.RegisterOrLoginCaptchaInput
import com.norlavik.android.app.graphql.type.SendCaptchaInput
import com.norlavik.android.app.graphql.type.Source
import com.norlavik.android.app.graphql.type.TencentCaptchaInput
import com.norlavik.android.app.graphql.type.UserAction
import com.norlavik.android.app.graphql.type.VerifyCaptchaInput
import com.norlavik.android.app.provider.R
import com.norlavik.android.app.provider.event.UserInfoUpdateEvent
import log.a_2
import i2.l_2
import i2.r_2
import org.greenrobot.eventbus.EventBus
import app.await.a
import q2.b_2
import table.ApolloClientHolder
import table.GraphqlErrorMapper

// The client's d() runs a query and b() a mutation; a() awaits the call and the response's b() is its data.
object LoginApi {
  /**
   * Email is sent only for EMAIL logins and phone only for SMS logins; the other field gets
   * l_2.c.a() instead of the identifier.
   */
  suspend fun login(
    type: LoginType,
    identifier: String,
    password: String,
  ): Resource<LoginMutation.Body> {
    // Every failure, thrown or empty, comes back as a Resource and is never rethrown, so callers
    // only need to check the result.
    return try {
      val data = ApolloClientHolder.INSTANCE.b(
        LoginMutation(
          LoginInput(
            type = type,
            email = if (type == LoginType.EMAIL) l_2.c.c(identifier) else l_2.c.a(),
            password = l_2.c.c(password),
            source = Source.MOBILE,
            deviceId = l_2.c.c("xxx"),
            deviceType = l_2.c.c(DeviceType.ANDROID),
            phone = if (type == LoginType.SMS) l_2.c.c(identifier) else l_2.c.a(),
          )
        )
      ).a().b()
      
      // A response without data becomes an error code even if the server sent no errors.
      return if (data != null) {
        Logger.info("LoginApi", "loginWithNameAndPassword success")
        Resource.success(data.login.body)
      } else {
        Resource.errorCode()
      }
      
    } catch (e: Exception) {
      Logger.error("LoginApi", e)
      Resource.error(e)
    }
  }
  
  suspend fun sendCaptcha(
    type: LoginType,
    target: String,
    ticket:String,
    randStr:String,
    action: UserAction,
  ): Resource<SendCaptchaMutation.Body> {
    return try {
      // Only the input matching the action is filled: registerOrLogin for REGISTER_OR_LOGIN,
      // deleteAccount for DELETE_ACCOUNT.
      val response = ApolloClientHolder.INSTANCE.b(
        SendCaptchaMutation(
          SendCaptchaInput(
            action = action,
            registerOrLogin = if (action == UserAction.REGISTER_OR_LOGIN)
              l_2.c.c(
                RegisterOrLoginCaptchaInput(
                  type = type,
                  email = if (type == LoginType.SMS) l_2.c.a() else l_2.c.c(
                    target
                  ),
                  phone = if (type == LoginType.SMS) l_2.c.c(target) else l_2.c.a(),
                  source = Source.MOBILE,
                  deviceType = l_2.c.c(DeviceType.ANDROID)
                )
              ) else l_2.c.a(),
            deleteAccount = if (action == UserAction.DELETE_ACCOUNT) l_2.c.c(
              DeleteAccountCaptchaInput(
                type = type
              )
            ) else l_2.c.a(),
            tencentCaptchaInput = TencentCaptchaInput(
              randStr = l_2.c.c(randStr),
              source = Source.MOBILE,
              ticket = ticket,
            )
          )
        )
      ).a()
      val body = response.b()?.sendCaptcha?.body
      return if (body != null) {
        Logger.info("LoginApi", "sendCaptcha success")
        Resource.success(body)
      } else {
        val errors = response.c()
        // Only CAPTCHA_ALREADY_SENT maps to the too-fast message. Any other error code, or no
        // error list, shows the format-error message picked by type, and every non-SMS type gets
        // the email wording.
        if (errors == null || GraphqlErrorMapper.getErrorCode(errors) != "CAPTCHA_ALREADY_SENT") {
          Resource.errorMessage(if (type == LoginType.SMS) R.string.captcha_phone_format_error else R.string.captchar_email_format_error)
        } else {
          Resource.errorMessage(R.string.error_login_send_captcha_too_fast)
        }
      }
    } catch (e: Exception) {
      Logger.error("LoginApi", e)
      Resource.error(e)
    }
  }
  
  suspend fun verifyCaptchaLogin(
    target: String,
    code: String
  ): Resource<VerifyCaptchaMutation.Body> {
    return try {
      val data = ApolloClientHolder.INSTANCE.b(
        VerifyCaptchaMutation(
          VerifyCaptchaInput(
            target = target,
            action = UserAction.REGISTER_OR_LOGIN,
            code = code
          )
        )
      ).a().b()
      val body = data?.verifyCaptcha?.body
      return if (body != null) {
        Logger.info("LoginApi", "verifyCaptchaLogin success")
        Resource.success(body)
      } else {
        Resource.errorCode()
      }
    } catch (e: Exception) {
      Logger.error("LoginApi", e)
      Resource.error(e)
    }
  }
  
  suspend fun verifyCaptchaDelete(
    target: String,
    code: String
  ): Resource<Boolean> {
    return try {
      val data = ApolloClientHolder.INSTANCE.b(
        VerifyCaptchaMutation(
          VerifyCaptchaInput(
            target = target,
            action = UserAction.DELETE_ACCOUNT,
            code = code
          )
        )
      ).a().b()
      return if (data != null) {
        Logger.info("LoginApi", "verifyCaptchaDelete success")
        // Data with any code other than "SUCCESS" still returns success(false), so callers must
        // check the value and not just the status.
        Resource.success(data.verifyCaptcha.code == "SUCCESS")
      } else {
        Resource.errorCode()
      }
    } catch (e: Exception) {
      Logger.error("LoginApi", e)
      Resource.error(e)
    }
  }
  
  suspend fun checkIdentifierExists(
    identifier: String,
  ): Resource<CheckIdentifierExistsQuery.CheckIdentifierExists> {
    return try {
      val data = ApolloClientHolder.INSTANCE.d(CheckIdentifierExistsQuery(identifier = identifier)).a().b()
      return if (data != null) {
        Logger.info("LoginApi", "checkEmailExists success")
        Resource.success(data.checkIdentifierExists)
      } else {
        Resource.errorCode()
      }
    } catch (e: Exception) {
      Logger.error("LoginApi", e)
      Resource.error(e)
    }
  }
  
  fun fetchMe() {
    // Returns at once; the result is applied later through MeQueryCallback.
    ApolloClientHolder.INSTANCE.d(GetMeQuery()).b(MeQueryCallback())
  }
  
  private fun applyMeToCurrentUser(me: GetMeQuery.Me) {
    val currentUser = UserCenter.get().user
    // Fields are copied only when the response is for the user now signed in, so a late reply
    // cannot overwrite another account. The update event fires only in that case.
    if (currentUser != null && currentUser.userId == me.id) {
      currentUser.color = me.color
      currentUser.nickName = me.nickName
      currentUser.email = me.email
      currentUser.phoneNumber = me.phoneNumber
      currentUser.image = me.image
      currentUser.smallImage = me.smallImage
      currentUser.createDate = me.createDate
      EventBus.getDefault().m(UserInfoUpdateEvent())
    }
    // The tracker is refreshed even when no fields were copied.
    TrackerCenter.INSTANCE.updateUserInfo(null)
  }
  
  private class MeQueryCallback : a_2.a_3<GetMeQuery.Data>() {
    override fun f(response: r_2<GetMeQuery.Data>) {
      // A response without data is dropped, and failures are ignored, so the cached user stays
      // unchanged.
      if (response.b() == null) return
      DisplayUtils.runOnUiThread { applyMeToCurrentUser(response.b()!!.me) }
    }
    
    override fun b(e: b_2) = Unit
  }
}
