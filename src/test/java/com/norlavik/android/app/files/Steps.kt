package com.norlavik.android.app.files

import app.scene.SceneApi
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.main.Accounts
import kotlinx.coroutines.runBlocking

/** Steps the file and workspace tests share, against the server replacement. */
object Steps {
    /** Signs in with the SMS code, makes a workspace "Team" from the templates; gives (token, workspaceId). */
    fun signInWithWorkspace(phone: String, vararg templates: String): Pair<String, String> = runBlocking {
        val session = Accounts.signIn(phone)
        val ws = SceneApi.createWorkspace("Team", null, null, null, null, null, null).data!!
        if (templates.isNotEmpty()) SceneApi.importTemplates(ws, templates.toList())
        session.token to ws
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
