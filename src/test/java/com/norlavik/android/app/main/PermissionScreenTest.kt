package com.norlavik.android.app.main

import android.Manifest
import android.content.Intent
import app.permission.PermissionHelper
import app.permission.PermissionListener
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.base.permission.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The permission screen that PermissionHelper opens: it asks Android, reports the answer, and closes. */
@RunWith(RobolectricTestRunner::class)
class PermissionScreenTest {

    private val calls = mutableListOf<String>()
    private val listener = object : PermissionListener {
        override fun onRequestGranted(permissions: Array<String>) { calls += "requestGranted ${permissions.toList()}" }
        override fun onPermissionDenied(permission: String) { calls += "permissionDenied $permission" }
        override fun onPermissionBlocked(permission: String) { calls += "permissionBlocked $permission" }
        override fun onRequestRejected(permissions: Array<String>) { calls += "requestRejected ${permissions.toList()}" }
    }
    private val asked = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

    @Test
    fun asksAndReportsTheUsersAnswer() {
        val driver = AppDriver()
        PermissionHelper.requestPermissions(asked, listener)
        val screen = driver.follow() as PermissionActivity
        assertEquals(asked.toList(), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        // The user allows the camera and refuses the storage.
        screen.onRequestPermissionsResult(168, asked, intArrayOf(0, -1))
        assertEquals(
            listOf(
                "requestRejected [${Manifest.permission.CAMERA}]", "permissionDenied ${Manifest.permission.CAMERA}",
                "requestGranted [${Manifest.permission.READ_EXTERNAL_STORAGE}]", "permissionBlocked ${Manifest.permission.READ_EXTERNAL_STORAGE}"
            ), calls
        )
        assertTrue(screen.isFinishing)
    }

    @Test
    fun permissionsHeldAlreadyAreReportedWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked)
        val driver = AppDriver()
        PermissionHelper.requestPermissions(asked, listener)
        val screen = driver.follow() as PermissionActivity
        assertNull(shadowOf(screen).lastRequestedPermission)
        assertEquals(listOf("requestRejected ${asked.toList()}"), calls)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withNobodyToTellTheScreenClosesWithoutAsking() {
        val app = RuntimeEnvironment.getApplication()
        PermissionActivity.setCallback(null)
        val screen = AppDriver().start(Intent(app, PermissionActivity::class.java).putExtra("arg_permission", asked))
        assertNull(shadowOf(screen).lastRequestedPermission)
        assertTrue(screen.isFinishing)
    }
}
