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
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import org.greenrobot.eventbus.EventBus
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import table.ApolloClientHolder
import table.GraphqlErrorMapper

// The client's query() runs a query and mutate() a mutation; await() awaits the call and the response's data is its data.
object LoginApi {
  /**
   * Email is sent only for EMAIL logins and phone only for SMS logins; the other field gets
   * Input.absent() instead of the identifier.
   */
  suspend fun loginWithNameAndPassword(
    type: LoginType,
    identifier: String,
    password: String,
  ): Resource<LoginMutation.Body> {
    // Any exception thrown while building, sending or awaiting the mutation is caught below,
    // logged and returned as Resource.error, so callers get a Resource rather than an exception.
    return try {
      val data = ApolloClientHolder.INSTANCE.mutate(
        LoginMutation(
          LoginInput(
            loginType = type,
            email = if (type == LoginType.EMAIL) Input.optional(identifier) else Input.absent(),
            password = Input.optional(password),
            source = Source.MOBILE,
            deviceId = Input.optional("xxx"),
            deviceType = Input.optional(DeviceType.ANDROID),
            phoneNumber = if (type == LoginType.SMS) Input.optional(identifier) else Input.absent(),
          )
        )
      ).await().data
      
      // A response without data, as when the server answers only with GraphQL errors, becomes
      // Resource.errorCode() and the errors themselves are not inspected; with data present,
      // login.body is read directly as the success payload.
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
  
  /**
   * Sends a captcha for the given action along with the ticket and random string from the captcha
   * challenge. For example, action REGISTER_OR_LOGIN with type EMAIL fills
   * registerOrLoginCaptchaInput with email = target and no phone, and leaves
   * deleteAccountCaptchaInput absent.
   */
  suspend fun sendCaptcha(
    type: LoginType,
    target: String,
    ticket:String,
    randStr:String,
    action: UserAction,
  ): Resource<SendCaptchaMutation.Body> {
    return try {
      // Only the sub-input matching the action is filled: REGISTER_OR_LOGIN fills
      // registerOrLoginCaptchaInput and DELETE_ACCOUNT fills deleteAccountCaptchaInput, and any
      // other action leaves both absent. Inside the register input, every non-SMS type puts the
      // target in email, whereas login sends email only for EMAIL.
      val response = ApolloClientHolder.INSTANCE.mutate(
        SendCaptchaMutation(
          SendCaptchaInput(
            action = action,
            registerOrLoginCaptchaInput = if (action == UserAction.REGISTER_OR_LOGIN)
              Input.optional(
                RegisterOrLoginCaptchaInput(
                  loginType = type,
                  email = if (type == LoginType.SMS) Input.absent() else Input.optional(
                    target
                  ),
                  phoneNumber = if (type == LoginType.SMS) Input.optional(target) else Input.absent(),
                  source = Source.MOBILE,
                  deviceType = Input.optional(DeviceType.ANDROID)
                )
              ) else Input.absent(),
            deleteAccountCaptchaInput = if (action == UserAction.DELETE_ACCOUNT) Input.optional(
              DeleteAccountCaptchaInput(
                loginType = type
              )
            ) else Input.absent(),
            tencentCaptcha = TencentCaptchaInput(
              randstr = Input.optional(randStr),
              source = Source.MOBILE,
              ticket = ticket,
            )
          )
        )
      ).await()
      // The chain of safe calls yields null whether data, sendCaptcha or body is missing, so all
      // three cases take the error branch.
      val body = response.data?.sendCaptcha?.body
      return if (body != null) {
        Logger.info("LoginApi", "sendCaptcha success")
        Resource.success(body)
      } else {
        val errors = response.errors
        // Only the error code CAPTCHA_ALREADY_SENT maps to the too-fast message. Missing errors or
        // any other code fall back to a format error for the identifier, chosen as phone for SMS
        // and email for every other type.
        if (errors == null || GraphqlErrorMapper.extractErrorCode(errors) != "CAPTCHA_ALREADY_SENT") {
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
  
  /**
   * Verifies a captcha code for REGISTER_OR_LOGIN and returns the body of the result. A null body
   * from any level of the response gives Resource.errorCode().
   */
  suspend fun verifyCaptchaLogin(
    target: String,
    code: String
  ): Resource<VerifyCaptchaMutation.Body> {
    return try {
      val data = ApolloClientHolder.INSTANCE.mutate(
        VerifyCaptchaMutation(
          VerifyCaptchaInput(
            identifier = target,
            action = UserAction.REGISTER_OR_LOGIN,
            captcha = code
          )
        )
      ).await().data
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
  
  /**
   * Sends the same mutation as verifyCaptchaLogin but for DELETE_ACCOUNT, and reduces the result
   * to whether verifyCaptcha.code equals SUCCESS.
   */
  suspend fun verifyCaptchaDelete(
    target: String,
    code: String
  ): Resource<Boolean> {
    return try {
      val data = ApolloClientHolder.INSTANCE.mutate(
        VerifyCaptchaMutation(
          VerifyCaptchaInput(
            identifier = target,
            action = UserAction.DELETE_ACCOUNT,
            captcha = code
          )
        )
      ).await().data
      // When data is present the result is always a success: a rejected code yields
      // Resource.success(false), while missing data or an exception yields an error Resource.
      return if (data != null) {
        Logger.info("LoginApi", "verifyCaptchaDelete success")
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
      // Sends a query, not a mutation, and returns the checkIdentifierExists object as it is.
      val data = ApolloClientHolder.INSTANCE.query(CheckIdentifierExistsQuery(identifier = identifier)).await().data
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
  
  /**
   * Returns as soon as the query is enqueued; its result is applied later by MeQueryCallback, and
   * callers get no value or error back.
   */
  fun fetchMe() {
    ApolloClientHolder.INSTANCE.query(GetMeQuery()).enqueue(MeQueryCallback())
  }
  
  /**
   * Fields are copied only when the signed-in user's id matches the fetched id, and only then is
   * UserInfoUpdateEvent posted.
   */
  private fun applyMeToCurrentUser(me: GetMeQuery.Me) {
    val currentUser = UserCenter.instance.user
    if (currentUser != null && currentUser.userId == me.id) {
      currentUser.color = me.color
      currentUser.nickName = me.nickName
      currentUser.email = me.email
      currentUser.phoneNumber = me.phoneNumber
      currentUser.image = me.image
      currentUser.smallImage = me.smallImage
      currentUser.createDate = me.createDate
      EventBus.getDefault().post(UserInfoUpdateEvent())
    }
    // Runs whether or not a user matched, including when no user is signed in.
    TrackerCenter.INSTANCE.updateUserInfo(null)
  }
  
  private class MeQueryCallback : ApolloCall.Callback<GetMeQuery.Data>() {
    override fun onResponse(response: Response<GetMeQuery.Data>) {
      // A response without data ends here, so no user field, event or tracker update is applied.
      if (response.data == null) return
      // applyMeToCurrentUser is run through DisplayUtils.runOnUiThread, not directly in this
      // callback.
      DisplayUtils.runOnUiThread { applyMeToCurrentUser(response.data!!.me) }
    }
    
    /**
     * Failures are ignored: the current user keeps its old values and no event is posted.
     */
    override fun onFailure(e: ApolloException) = Unit
  }
}
