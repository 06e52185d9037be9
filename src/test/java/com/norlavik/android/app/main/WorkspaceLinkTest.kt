/*
 * Sends deep links to the activity that the package manager resolves for them while a main screen
 * is open, then checks the outcome. A table link into the user's other workspace shows the switch
 * dialog on the open main screen. Agreeing switches the current workspace and opens the named
 * table, with no router info left pending. A notification link hands back the open main screen
 * itself and selects its notifications tab. Both tests end with exactly one MainActivity among the
 * screens the driver opened.
 */
package com.norlavik.android.app.main

import account.UserCenter
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.ui.activity.TableDetailActivity
import com.norlavik.android.app.files.Steps
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.main.WorkspaceListTest.Companion.files
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.androidapp.R
import dialog.SwitchWorkspaceDialogFragment
import kotlinx.coroutines.runBlocking
import navigation.CommonNavigator
import notification.NotificationHomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import table.ApolloClientHolder

/**
 * Links with the main screen open reach the one main screen: one into another workspace of the user asks to switch, then
 * opens what the link names; one to the notifications shows that tab.
 */
@RunWith(RobolectricTestRunner::class)
class WorkspaceLinkTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    private val driver = AppDriver()

    @After
    fun signOut() {
        AppDriver.closeAll()
        UserCenter.instance.logout()
    }

    @Test
    fun aTableLinkIntoAnotherWorkspaceAsksToSwitchOpensItAndLeavesOneMainScreen() {
        Steps.signInWithWorkspace("13800000602", "tpl-tasks")
        // A second workspace of the same user; the first one stays current until the link is
        // followed.
        val beta = Accounts.createWorkspace("Beta")
        val table = runBlocking {
            // A contacts template is imported into beta through GraphQL, and the first created id
            // is the table the link names.
            ApolloClientHolder.client.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf("tpl-contacts")), beta)))
                .await().data!!.importTemplates.body[0].createdId
        }
        val main = driver.launch() as MainActivity
        // Tasks showing means the main screen is on the first workspace before the link arrives.
        Accounts.waitFor { files(main) == listOf("Tasks") }
        // The link, as Android hands it to the activity its manifest names for it.
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("norlavik://localhost/$beta/$table")).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity finds the link's handler in the manifest; setting it as the component
        // starts that activity explicitly with the view intent unchanged.
        driver.start(link.setComponent(ComponentName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)))
        // The switch dialog must appear on the existing main screen and is found there by its tag.
        val ask = Accounts.waitFor { main.supportFragmentManager.findFragmentByTag("tag_dialog_switch_workspace") as? SwitchWorkspaceDialogFragment }
        ask.requireView().findViewById<View>(R.id.agree_continue_btn)!!.performClick()
        // The switch must complete before the table is expected to open.
        Accounts.waitFor { WorkspaceCenter.INSTANCE.accurateWorkspaceId == beta }
        val opened = Accounts.waitFor { driver.follow() as? TableDetailActivity }
        assertEquals(table, opened.intent.getStringExtra("arg_node_id"))
        // Once the table is open, no navigation may remain pending.
        assertNull(CommonNavigator.getPendingRouterInfo())
        assertEquals(1, driver.opened.count { it is MainActivity })
    }

    @Test
    fun aNotificationLinkWithTheMainScreenOpenShowsItsNotificationsTabOnTheOneMainScreen() {
        Accounts.signIn("13800000603")
        Accounts.createWorkspace("Alpha")
        val main = driver.launch() as MainActivity
        Accounts.waitFor { WorkspaceCenter.INSTANCE.accurateWorkspaceId.isNotEmpty() }
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("norlavik://com.norlavik/home/notification")).addCategory(Intent.CATEGORY_BROWSABLE)
        // The link must resolve to this same MainActivity instance rather than a new one.
        assertSame(main, driver.start(link.setComponent(ComponentName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name))))
        assertEquals(1, driver.opened.count { it is MainActivity })
        // The bottom bar must select the notifications tab, and its fragment's view must be shown
        // with a size.
        assertEquals(R.id.menu_notification, main.binding.bottomNavigationView.selected)
        val notifications = main.supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single().requireView()
        assertTrue(notifications.isShown && notifications.width > 0 && notifications.height > 0)
    }
}
