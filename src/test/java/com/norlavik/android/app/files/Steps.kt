package com.norlavik.android.app.files

import account.UserCenter
import app.login.LoginApi
import app.scene.SceneApi
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.type.LoginType
import com.norlavik.android.app.graphql.type.UserAction
import kotlinx.coroutines.runBlocking

/** Steps the file and workspace tests share, against the server replacement. */
object Steps {
    /** Signs in with the SMS code, makes a workspace "Team" from the templates; gives (token, workspaceId). */
    fun signInWithWorkspace(phone: String, vararg templates: String): Pair<String, String> = runBlocking {
        LoginApi.sendCaptcha(LoginType.SMS, phone, "ticket", "rand", UserAction.REGISTER_OR_LOGIN)
        val body = LoginApi.verifyCaptchaLogin(phone, TestServer.lastCaptcha(phone)).data!!
        UserCenter.instance.login(body.token!!, body.userId!!, phone, phone)
        val ws = SceneApi.createWorkspace("Team", null, null, null, null, null, null).data!!
        if (templates.isNotEmpty()) SceneApi.importTemplates(ws, templates.toList())
        body.token!! to ws
    }

    /** Lets the app run until the check holds (at most ten seconds). */
    fun waitUntil(what: String, check: () -> Boolean) {
        repeat(100) {
            AppDriver.idle()
            if (check()) return
            Thread.sleep(100)
        }
        throw AssertionError("never: $what")
    }
}
