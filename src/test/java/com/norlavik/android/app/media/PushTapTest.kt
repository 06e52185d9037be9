/*
 * Simulates a tap on a pushed notification by calling MessageReceiver's click callback directly
 * with a built XGPushClickedResult, then checks for the sticky ClickNotificationEvent on the
 * default EventBus. It then launches the app and checks that StartupInfo records a start from a
 * notification. A separate test resolves the "/notification/detail" ARouter path from a plain host
 * activity and starts the recorded intent. The default EventBus and StartupInfo are global, so
 * each test clears the state it asserts on before acting.
 */
package com.norlavik.android.app.media

import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.notification.MessageReceiver
import com.norlavik.android.app.notification.ui.activity.NotificationDetailActivity
import com.norlavik.android.app.provider.event.ClickNotificationEvent
import com.tencent.android.tpush.NotificationAction
import com.tencent.android.tpush.XGPushClickedResult
import navigation.StartupInfo
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tapping a pushed notification, and the notification detail route. */
@RunWith(RobolectricTestRunner::class)
class PushTapTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /**
     * The click result carries a minimal JSON payload with only a title, plus the given action
     * code; the receiver gets the Robolectric application as its context.
     */
    private fun tap(action: Long) = MessageReceiver().onNotificationClickedResult(
        RuntimeEnvironment.getApplication(), XGPushClickedResult("{\"title\":\"n\"}", action))

    @Test
    fun tappedPushStartsTheAppAtNotifications() {
        // Cleared first so that the flag asserted at the end can only come from the launch that
        // follows this tap.
        StartupInfo.clear()
        tap(NotificationAction.clicked.type)
        // The event is sticky, so it stays on the bus after posting and the launcher started below
        // can still read it.
        assertNotNull(EventBus.getDefault().getStickyEvent(ClickNotificationEvent::class.java))
        // The launcher screen records that the app was opened from a notification.
        AppDriver().launch()
        assertTrue(StartupInfo.isNotification)
    }

    @Test
    fun otherActionsOpenNothing() {
        // An earlier test's tap may have left a sticky event on the shared bus; without this
        // removal the null check below could fail regardless of this tap.
        EventBus.getDefault().removeStickyEvent(ClickNotificationEvent::class.java)
        // Any action code other than clicked, here the next value up, is expected to post nothing.
        tap(NotificationAction.clicked.type + 1)
        assertNull(EventBus.getDefault().getStickyEvent(ClickNotificationEvent::class.java))
    }

    @Test
    fun detailRouteOpensTheDetailScreen() {
        // A fully set-up plain AppCompatActivity serves only as the context ARouter starts the
        // route from.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ARouter.getInstance().build("/notification/detail").navigation(host)
        // Robolectric records the start request rather than showing the screen, so the intent is
        // started by hand through AppDriver below.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(NotificationDetailActivity::class.java.name, intent.component!!.className)
        val detail = AppDriver().start(intent)
        // Not finishing means the detail screen accepted the intent from the route without closing
        // itself.
        assertFalse(detail.isFinishing)
    }
}
