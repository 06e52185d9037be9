/*
 * Robolectric tests, run against a test server, that check server-side changes to a signed-in
 * user's workspace reach the app. Favourites are set by direct GraphQL mutations and must show in
 * the all-files list. A locally stored feature flag must be cleared once the workspace loads. A
 * rename and then a removal by another account must update the main screen, the user page and its
 * workspace sheet. The server starts once for the class and screens are closed after each test.
 * Each test waits by polling with waitUntil, plus a half-second pause after the socket connects.
 */
package com.norlavik.android.app.main

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.api.AuthorizeApi
import app.filehome.FileHomeFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.files.WebApp
import com.norlavik.android.app.sharing.Sharer
import app.file.AllFileListFragment
import app.socket.SocketClient
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.file.CancelFavoriteMutation
import com.norlavik.android.app.graphql.file.SetFavoriteMutation
import com.norlavik.android.app.graphql.type.CancelFavoriteInput
import com.norlavik.android.app.graphql.type.SetFavoriteInput
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.android.app.ui.activity.MineActivity
import com.norlavik.androidapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import table.ApolloClientHolder
import com.norlavik.android.app.files.Steps.waitUntil
import com.norlavik.android.app.files.Steps

/**
 * What the app takes from the server when a workspace loads: the changes it pushes over the
 * socket (SocketConnector, started at sign-in) and the workspace's feature flags.
 */
@RunWith(RobolectricTestRunner::class)
class WorkspaceUpdatesTest {

    /**
     * Runs after every test so that screens one test opened do not stay open for the next.
     */
    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        // JUnit runs @BeforeClass only on a static method, so the companion member needs
        // @JvmStatic.
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * Only the second value of the returned pair is kept. The tests use it as the workspace id in
     * mutations and in flag lookups.
     */
    private fun signInWithWorkspace(phone: String) = Steps.signInWithWorkspace(phone, "tpl-tasks", "tpl-contacts").second

    /**
     * Hosts the list fragment in a bare FragmentActivity, not the main screen, so the test drives
     * the list alone.
     */
    private fun openAllFiles(): AllFileListFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val all = AllFileListFragment()
        // commitNow attaches the fragment and creates its view before the poll below reads the
        // adapter.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, all).commitNow()
        // The sign-in above names two templates, and the list must show two entries before a test
        // can index into it.
        waitUntil("all files lists the tables") { all.adapter.getItemList().size == 2 }
        return all
    }

    @Test
    fun aFavouriteSetOnAnotherDeviceReachesTheListThroughTheSocket() {
        val ws = signInWithWorkspace("13800000711")
        val all = openAllFiles()
        waitUntil("the socket is connected") { SocketClient.instance.isConnected() }
        Thread.sleep(500) // the workspace room is joined once connected
        // Only this item's id is kept. The polls below read index 0 again each time, so they see
        // whatever item the adapter holds now.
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
        // Stores the flag locally first, so the flag can only disappear because the workspace load
        // dropped it.
        WorkspaceCenter.INSTANCE.saveWorkspaceFeature(ws, "REQUIRED_COLUMN")
        openAllFiles()
        waitUntil("the flag is dropped") { !WorkspaceCenter.INSTANCE.isSupportFeature(ws, "REQUIRED_COLUMN") }
        // The column-specific check must also read false once the stored flag is gone.
        assertFalse(WorkspaceCenter.INSTANCE.isSupportRequireColumn())
    }

    @Test
    fun aWorkspaceRenamedAndThenRemovedByItsOwnerReachesAMembersMainScreen() {
        val owner = Sharer("owner")
        // The owner's account is the one signed in while the workspace and its table are created.
        val (shared, table) = owner.workspaceWithTable()
        val me = Accounts.signIn("13800000713") // joins the owner's workspace through an approved access request
        val own = Accounts.createWorkspace("Mine")
        val request = runBlocking { AuthorizeApi.initiateAccessRequest(shared, table, "EDITOR", "please").data!! }
        // Switches the signed-in account to the owner, who approves the request. me.use() then
        // switches back to the member.
        owner.use()
        runBlocking { AuthorizeApi.processAccessRequest(request, shared, table, true, "EDITOR") }
        me.use()
        // Makes the shared workspace, not the member's own "Mine", the one the launched main
        // screen opens.
        WorkspaceCenter.INSTANCE.saveLastWorkspace(shared)
        val driver = AppDriver()
        val main = driver.launch() as MainActivity
        waitUntil("the shared workspace's files show") { WorkspaceListTest.files(main) == listOf("Tasks") }
        waitUntil("the socket is connected") { SocketClient.instance.isConnected() }
        Thread.sleep(500) // the workspace room is joined once connected
        val title = main.supportFragmentManager.fragments.filterIsInstance<FileHomeFragment>().single()
            .requireView().findViewById<View>(com.norlavik.android.app.file.R.id.title_bar)!!
        // The rename is sent with the owner's token, so the member's app only learns of it from
        // the server.
        WebApp.mutate(owner.token, "updateWorkspace(workspaceId: \"$shared\", name: \"Renamed\")")
        waitUntil("the new name shows") { "Renamed" in WorkspaceListTest.texts(title) }
        // The user page and its workspace sheet show the stored workspace, which took the new name too.
        title.findViewById<View>(com.norlavik.android.app.base.R.id.title_bar_avatar)!!.performClick()
        // follow() returns the activity that the avatar tap started.
        val mine = driver.follow() as MineActivity
        assertEquals(listOf("Renamed"), WorkspaceListTest.texts(mine.binding.workspace))
        mine.binding.workspace.performClick()
        val sheet = Accounts.waitFor { mine.supportFragmentManager.findFragmentByTag("tag_dialog_workspace_list")?.view }
        // The sheet must have three rows. Only the first two are checked, and as a set, so their
        // order does not matter.
        val rows = Accounts.waitFor { WorkspaceListTest.rows(sheet.findViewById(R.id.recyclerView)!!).takeIf { it.size == 3 } }
        assertEquals(setOf(listOf("Renamed"), listOf("Mine")), rows.take(2).toSet())
        WebApp.mutate(owner.token, "removeWorkspace(removeWorkspaceInput: {workspaceId: \"$shared\"}) { code }")
        // Once the shared workspace is removed, the current workspace id must fall back to the
        // member's own workspace, created above.
        waitUntil("the app leaves the removed workspace") { WorkspaceCenter.INSTANCE.accurateWorkspaceId == own }
        waitUntil("the member's own workspace shows") { "Mine" in WorkspaceListTest.texts(title) }
        waitUntil("the removed workspace's files leave") { WorkspaceListTest.files(main).isEmpty() }
    }
}
