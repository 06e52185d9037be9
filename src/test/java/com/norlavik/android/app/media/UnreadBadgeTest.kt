/*
 * Builds an unread notification on the test server: a second user requests access to the owner's
 * table, then the owner becomes current again and the app receives an empty text push. The badge
 * count is read from the BadgeUpdater singleton by polling, because the unread fetch completes
 * asynchronously. After the owner marks everything read, a second push is expected to bring the
 * count to zero.
 */
package com.norlavik.android.app.media

import app.api.AuthorizeApi
import app.badge.BadgeManager
import app.badge.BadgeUpdater
import app.notification.NotificationApi
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.type.NotificationCategory
import com.norlavik.android.app.notification.MessageReceiver
import com.norlavik.android.app.sharing.Sharer
import com.tencent.android.tpush.XGPushTextMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The unread badge: a push makes the app fetch the unread counts; the launcher shows its workspace's. */
@RunWith(RobolectricTestRunner::class)
class UnreadBadgeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * The push body is an empty JSON object, so the test depends only on a push arriving and not
     * on what it carries.
     */
    private fun pushArrives() =
        MessageReceiver().onTextMessage(RuntimeEnvironment.getApplication(), XGPushTextMessage("{}"))

    /**
     * takeIf yields null until the count matches, which keeps waitFor polling.
     */
    private fun badgeBecomes(count: Int) = Sharer.waitFor { BadgeUpdater.getInstance().badgeCount.takeIf { it == count } }

    @Test
    fun pushShowsTheUnreadCountAndReadingClearsIt() {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        Sharer("asker")
        // The access request is sent before owner.use(), so it is the owner who should have
        // something unread when the push arrives.
        runBlocking { AuthorizeApi.initiateAccessRequest(ws, table, "EDITOR", "please") }
        owner.use()
        Sharer.loadWorkspace(ws, table)

        pushArrives()
        badgeBecomes(1)
        // The test also expects BadgeManager to be paused once the count has arrived.
        assertTrue(BadgeManager.getInstance().isPaused())

        // Marking all categories read in the workspace is what should make the next fetch return
        // zero.
        runBlocking { NotificationApi.markAllAsRead(NotificationCategory.ALL, ws) }
        pushArrives()
        badgeBecomes(0)
    }
}
