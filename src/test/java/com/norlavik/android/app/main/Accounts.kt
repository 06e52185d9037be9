package com.norlavik.android.app.main

import account.UserCenter
import app.login.LoginApi
import app.scene.SceneApi
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.type.LoginType
import com.norlavik.android.app.graphql.type.UserAction
import app.upload.UploadTokenCache
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Sets up a signed-in user on the server replacement, as a past session of the app left it. */
internal object Accounts {
    class Session(val token: String, val userId: String, val phone: String?, val account: String) {
        fun use() = UserCenter.instance.login(token, userId, phone, account)
    }

    /** Signs in with the code sent by SMS; the session holds the phone. */
    fun signIn(phone: String): Session = signIn(LoginType.SMS, phone, phone)

    /** Signs in with the code sent by e-mail; the session has no phone. */
    fun signInByEmail(email: String): Session = signIn(LoginType.EMAIL, null, email)

    private fun signIn(type: LoginType, phone: String?, account: String): Session = runBlocking {
        LoginApi.sendCaptcha(type, account, "ticket", "rand", UserAction.REGISTER_OR_LOGIN)
        val body = LoginApi.verifyCaptchaLogin(account, TestServer.lastCaptcha(account)).data!!
        Session(body.token!!, body.userId!!, phone, account).also { it.use() }
    }

    /** Deletes the account as another device does, which ends this session on the server. */
    fun deleteElsewhere(phone: String) = runBlocking {
        LoginApi.sendCaptcha(LoginType.SMS, phone, "ticket", "rand", UserAction.DELETE_ACCOUNT)
        LoginApi.verifyCaptchaDelete(phone, TestServer.lastCaptcha(phone))
    }

    fun createWorkspace(name: String): String = runBlocking {
        SceneApi.createWorkspace(name, null, null, null, "ind-basic", "10", "sc-basic").data!!
    }

    /** Stores a file on the server replacement under the upload keys it hands the signed-in user, as an upload does. */
    fun storeFile(name: String, text: String) {
        val keys = LinkedBlockingQueue<Boolean>()
        UploadTokenCache.fetchToken(object : UploadTokenCache.UploadListener {
            override fun onSuccess() { keys.add(true) }
            override fun onFailure() { keys.add(false) }
        })
        check(keys.poll(20, TimeUnit.SECONDS) == true) { "no upload keys" }
        val body = RequestBody.create(MediaType.parse("text/plain"), text.toByteArray())
        OkHttpClient().newCall(Request.Builder().url("https://" + System.getProperty("norlavik.gateway.host") + "/files/$name").put(body)
            .header("Authorization", "q-sign-algorithm=sha1&q-ak=" + UploadTokenCache.tmpSecretId)
            .header("x-cos-security-token", UploadTokenCache.securityToken).build()).execute().close()
    }

    /** Idles the main looper until the check holds (10 s at most). */
    fun <T> waitFor(check: () -> T?): T {
        repeat(100) {
            AppDriver.idle()
            check()?.let { if (it != false) return it }
            Thread.sleep(100)
        }
        throw AssertionError("never happened")
    }
}
