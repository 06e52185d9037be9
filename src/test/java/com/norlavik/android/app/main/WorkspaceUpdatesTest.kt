package com.norlavik.android.app.main

import account.UserCenter
import androidx.fragment.app.FragmentActivity
import app.file.AllFileListFragment
import app.login.LoginApi
import app.scene.SceneApi
import app.socket.SocketClient
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.file.CancelFavoriteMutation
import com.norlavik.android.app.graphql.file.SetFavoriteMutation
import com.norlavik.android.app.graphql.type.CancelFavoriteInput
import com.norlavik.android.app.graphql.type.LoginType
import com.norlavik.android.app.graphql.type.SetFavoriteInput
import com.norlavik.android.app.graphql.type.UserAction
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import table.ApolloClientHolder

/**
 * What the app takes from the server when a workspace loads: the changes it pushes over the
 * socket (WSUSubscriber, started at sign-in) and the workspace's feature flags.
 */
@RunWith(RobolectricTestRunner::class)
class WorkspaceUpdatesTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    private fun signInWithWorkspace(phone: String): String = runBlocking {
        LoginApi.sendCaptcha(LoginType.SMS, phone, "ticket", "rand", UserAction.REGISTER_OR_LOGIN)
        val body = LoginApi.verifyCaptchaLogin(phone, TestServer.lastCaptcha(phone)).data!!
        UserCenter.instance.login(body.token!!, body.userId!!, phone, phone)
        val ws = SceneApi.createWorkspace("Team", null, null, null, null, null, null).data!!
        SceneApi.importTemplates(ws, listOf("tpl-tasks", "tpl-contacts"))
        ws
    }

    private fun openAllFiles(): AllFileListFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val all = AllFileListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, all).commitNow()
        waitUntil("all files lists the tables") { all.adapter.getItemList().size == 2 }
        return all
    }

    private fun waitUntil(what: String, check: () -> Boolean) {
        repeat(100) {
            AppDriver.idle()
            if (check()) return
            Thread.sleep(100)
        }
        throw AssertionError("never: $what")
    }

    @Test
    fun aFavouriteSetOnAnotherDeviceReachesTheListThroughTheSocket() {
        val ws = signInWithWorkspace("13800000711")
        val all = openAllFiles()
        waitUntil("the socket is connected") { SocketClient.instance.isConnected() }
        Thread.sleep(500) // the workspace room is joined once connected
        val tasks = all.adapter.getItemList()[0]
        // Another device of the same user: the mutation goes straight to the server.
        runBlocking { ApolloClientHolder.client.mutate(SetFavoriteMutation(SetFavoriteInput(ws, tasks.id))).await() }
        waitUntil("the pushed favourite shows") { all.adapter.getItemList()[0].isFavor }
        runBlocking { ApolloClientHolder.client.mutate(CancelFavoriteMutation(CancelFavoriteInput(ws, tasks.id))).await() }
        waitUntil("the pushed removal shows") { !all.adapter.getItemList()[0].isFavor }
    }

    @Test
    fun aFeatureTheServerTurnedOffIsDroppedWhenTheWorkspaceLoads() {
        val ws = signInWithWorkspace("13800000712")
        WorkspaceCenter.INSTANCE.saveWorkspaceFeature(ws, "REQUIRED_COLUMN")
        openAllFiles()
        waitUntil("the flag is dropped") { !WorkspaceCenter.INSTANCE.isSupportFeature(ws, "REQUIRED_COLUMN") }
        assertFalse(WorkspaceCenter.INSTANCE.isSupportRequireColumn())
    }
}
