/*
 * Walks by taps from the main screen's file home to the user's page, then to settings, and from
 * settings to notification settings and the about page. One AppDriver follows each activity that a
 * tap starts. The server runs once per class, and after each test all screens close and the user
 * is signed out.
 */
package com.norlavik.android.app.main

import account.UserCenter
import android.view.View
import app.filehome.FileHomeFragment
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.ui.activity.AboutActivity
import com.norlavik.android.app.ui.activity.MineActivity
import com.norlavik.android.app.ui.activity.NotificationSettingActivity
import com.norlavik.android.app.ui.activity.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user's page and the settings reached from it by taps. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    private val driver = AppDriver()

    @After
    fun signOut() {
        AppDriver.closeAll()
        UserCenter.instance.logout()
    }

    /**
     * A signed-in user with one workspace named Home, so the main screen opens on a file home.
     */
    private fun main(phone: String): MainActivity {
        Accounts.signIn(phone)
        Accounts.createWorkspace("Home")
        return driver.launch() as MainActivity
    }

    @Test
    fun theUserPageOpensSettingsNotificationSettingsAndAbout() {
        val main = main("13800000901")
        // The file home fragment must have a view before the avatar in its title bar can be
        // tapped.
        Accounts.waitFor { main.supportFragmentManager.fragments.filterIsInstance<FileHomeFragment>().firstOrNull()?.view }
            .findViewById<View>(com.norlavik.android.app.base.R.id.title_bar_avatar)!!.performClick()
        val mine = driver.follow() as MineActivity
        mine.binding.systemSettings.performClick()
        val settings = driver.follow() as SettingsActivity
        settings.binding.settingsNotification.performClick()
        assertTrue(driver.follow() is NotificationSettingActivity)
        // The tap goes to the same settings screen as before, not to the notification settings
        // that just started.
        settings.binding.settingsAbout.performClick()
        val about = driver.follow() as AboutActivity
        // The about page's version text must equal this exact string.
        assertEquals("V1.0.0(1)", about.binding.versionText.text.toString())
    }
}
