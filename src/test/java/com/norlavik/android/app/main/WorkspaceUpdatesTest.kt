package com.norlavik.android.app.main

import androidx.fragment.app.FragmentActivity
import app.file.AllFileListFragment
import app.socket.SocketClient
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.file.CancelFavoriteMutation
import com.norlavik.android.app.graphql.file.SetFavoriteMutation
import com.norlavik.android.app.graphql.type.CancelFavoriteInput
import com.norlavik.android.app.graphql.type.SetFavoriteInput
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import table.ApolloClientHolder
import com.norlavik.android.app.files.Steps.waitUntil
import com.norlavik.android.app.files.Steps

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

    private fun signInWithWorkspace(phone: String) = Steps.signInWithWorkspace(phone, "tpl-tasks", "tpl-contacts").second

    private fun openAllFiles(): AllFileListFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val all = AllFileListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, all).commitNow()
        waitUntil("all files lists the tables") { all.adapter.getItemList().size == 2 }
        return all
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
