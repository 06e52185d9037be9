/*
 * Drives PermissionActivity under Robolectric by feeding answers straight into
 * onRequestPermissionsResult, with no real system dialog, and then checks what follows. Storage
 * answers either let the file screen download its file or make it show a refusal toast. Mixed
 * answers reach the matching PermissionListener callbacks, and the screen closes after each
 * answer. The file route is started through ARouter from a bare host activity, and an AppDriver
 * follows the started activities so the test holds the PermissionActivity that asked. The test
 * server starts once per class, and every screen is closed after each test.
 */
package com.norlavik.android.app.main

import android.Manifest
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.permission.PermissionHelper
import app.permission.PermissionListener
import com.alibaba.android.arouter.launcher.ARouter
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.permission.PermissionActivity
import com.norlavik.android.app.provider.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The permission screen that PermissionHelper opens: it asks Android, reports the answer, and closes. */
@RunWith(RobolectricTestRunner::class)
class PermissionScreenTest {

    /**
     * Closes every screen the drivers opened, so a PermissionActivity left open by one test cannot
     * be followed by the next.
     */
    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        // Started once for the whole class; the file route's download and the sign-in both need
        // it.
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    /**
     * Order matters: the requested permissions are compared with it as a list, and the result
     * arrays below pair with it index by index.
     */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Opens a file from the server on the file screen, which first asks for the storage permissions. */
    private fun fileScreen(name: String): Pair<AppDriver, PermissionActivity> {
        // The account is signed in before the route starts, and the stored file holds the text
        // "minutes", which the allowed case reads back.
        Accounts.signIn("13800000961")
        val server = "https://" + System.getProperty("norlavik.gateway.host")
        Accounts.storeFile(name, "minutes")
        // ARouter's navigation needs a context to start from; a plain activity set up by
        // Robolectric serves, and its shadow records the started intent instead of running it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ARouter.getInstance().build("/provider/fileDisplay").withString("arg_title", name).withString("arg_url", "$server/files/$name")
            .withString("arg_node_id", "n1").withString("arg_workspace_id", "w1").navigation(host)
        val driver = AppDriver()
        // The recorded route intent is started by hand; the file screen it opens in turn starts
        // PermissionActivity, which follow returns.
        driver.start(shadowOf(host).nextStartedActivity)
        val screen = driver.follow() as PermissionActivity
        // The screen must already have asked Android for both storage permissions, in this order,
        // before any answer is fed to it.
        assertEquals(storage.toList(), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        return driver to screen
    }

    @Test
    fun allowingStorageOpensTheFileAndRefusingSaysSo() {
        val (_, allowed) = fileScreen("allowed.txt")
        // 0 is PackageManager.PERMISSION_GRANTED for both entries, so the file screen goes on to
        // download into the app's cache directory.
        allowed.onRequestPermissionsResult(168, storage, intArrayOf(0, 0))
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "allowed.txt")
        // The download finishes off the test thread, so the file is polled until it exists with
        // the stored text instead of being checked once.
        Accounts.waitFor { file.exists() && file.readText() == "minutes" }
        assertTrue(allowed.isFinishing)

        val (_, refused) = fileScreen("refused.txt")
        // -1 is PackageManager.PERMISSION_DENIED for both entries; the deny tip must show and no
        // file may be written.
        refused.onRequestPermissionsResult(168, storage, intArrayOf(-1, -1))
        AppDriver.idle()
        assertEquals(refused.getString(R.string.permission_deny_tip), ShadowToast.getTextOfLatestToast())
        assertFalse(File(RuntimeEnvironment.getApplication().cacheDir, "refused.txt").exists())
    }

    @Test
    fun eachAnswerGoesToItsCallbackAndHeldOnesAreNotAskedAgain() {
        val calls = mutableListOf<String>()
        val listener = object : PermissionListener {
            override fun onRequestGranted(permissions: Array<String>) { calls += "granted ${permissions.toList()}" }
            override fun onPermissionDenied(permission: String) { calls += "denied $permission" }
            override fun onPermissionBlocked(permission: String) { calls += "blocked $permission" }
            override fun onRequestRejected(permissions: Array<String>) { calls += "rejected ${permissions.toList()}" }
        }
        val asked = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Neither permission is held yet, so the helper starts the screen, which a fresh driver
        // follows.
        PermissionHelper.requestPermissions(asked, listener)
        val screen = AppDriver().follow() as PermissionActivity
        // The user allows the camera and refuses the storage.
        screen.onRequestPermissionsResult(168, asked, intArrayOf(0, -1))
        // Expected order: granted with only the allowed camera, then rejected with only the
        // refused storage, then one denied call for that refused permission.
        assertEquals(listOf("granted [${asked[0]}]", "rejected [${asked[1]}]", "denied ${asked[1]}"), calls)
        assertTrue(screen.isFinishing)

        calls.clear()
        // Once both are granted to the application, the helper should answer without asking
        // Android.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked)
        PermissionHelper.requestPermissions(asked, listener)
        val again = AppDriver().follow() as PermissionActivity
        // No request was made, yet the listener still gets a single granted call carrying the
        // whole array.
        assertNull(shadowOf(again).lastRequestedPermission)
        assertEquals(listOf("granted ${asked.toList()}"), calls)
    }

    @Test
    fun withNobodyToTellTheScreenClosesWithoutAsking() {
        val app = RuntimeEnvironment.getApplication()
        // With the callback cleared, the screen started directly with the storage extra has no one
        // to report to, so it must finish without asking.
        PermissionActivity.setCallback(null)
        val screen = AppDriver().start(Intent(app, PermissionActivity::class.java).putExtra("arg_permission", storage))
        assertNull(shadowOf(screen).lastRequestedPermission)
        assertTrue(screen.isFinishing)
    }
}
