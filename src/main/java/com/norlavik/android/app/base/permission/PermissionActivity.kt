/*
 * Runs a runtime permission request for the permissions in the "arg_permission" intent extra and
 * reports the outcome to a listener held in the companion object. onCreate finishes at once when
 * there are no permissions or no listener, and reports a grant right away when every permission is
 * already held. Otherwise it asks the system, and onRequestPermissionsResult sorts the answers,
 * calls the listener and finishes. The listener is static and is cleared in onStop and onDestroy,
 * so setCallback must be called before each launch.
 */
package com.norlavik.android.app.base.permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.permission.PermissionHelper
import app.permission.PermissionListener

class PermissionActivity : AppCompatActivity() {
    private lateinit var permissions: Array<String>

    companion object {
        // Listener of the running request; cleared when the activity stops or is destroyed.
        private var pendingCallback: PermissionListener? = null
        fun setCallback(callback: PermissionListener?) {
            this@Companion.pendingCallback = callback
        }
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations closes the activity with no exit transition.
        overridePendingTransition(0, 0)
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // When restored from saved state, the method returns without reading the intent or asking
        // again.
        if (bundle != null) return
        if (intent != null) {
            val permissions = getIntent().getStringArrayExtra("arg_permission")
            if (permissions != null && permissions.isNotEmpty()) {
                this.permissions = permissions
                // With no listener there is nobody to report to, so the activity closes without
                // asking.
                if (pendingCallback == null) {
                    finish()
                    return
                }
                val isGrant = PermissionHelper.hasPermissions(this, permissions)
                if (isGrant) {
                    pendingCallback?.onRequestGranted(this.permissions)
                    finish()
                    return
                } else {
                    // Request code 168 must match the check in onRequestPermissionsResult, where
                    // the answer arrives.
                    ActivityCompat.requestPermissions(this, this.permissions, 168)
                    return
                }
            }
            finish()
            return
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingCallback = null
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are ignored, but the activity still closes.
        if (requestCode == 168) {
            dispatchResults(permissions, grantResults)
        }
        finish()
    }

    /**
     * grantResults[i] belongs to permissions[i]. For example, [CAMERA, RECORD_AUDIO] with
     * [GRANTED, DENIED] gives onRequestGranted([CAMERA]) and onRequestRejected([RECORD_AUDIO]). It
     * then gives onPermissionDenied(RECORD_AUDIO), because exactly one was denied. Empty arrays
     * call nothing.
     */
    private fun dispatchResults(permissions: Array<String>, grantResults: IntArray) {
        val grantedList = ArrayList<String>()
        val denyList = ArrayList<String>()
        for (i in permissions.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedList.add(permissions[i])
            }
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                denyList.add(permissions[i])
            }
        }
        if (grantedList.isNotEmpty()) {
            val grantedArray = grantedList.toTypedArray()
            val callback = pendingCallback
            callback?.onRequestGranted(grantedArray)
        }
        if (denyList.isNotEmpty()) {
            val deniedCount = denyList.size
            val deniedArray = denyList.toTypedArray()
            val denyCallback = pendingCallback
            denyCallback?.onRequestRejected(deniedArray)
            if (deniedCount == 1) {
                val singleDenyCallback = pendingCallback
                singleDenyCallback?.onPermissionDenied(deniedArray[0])
            }
        }
    }

    public override fun onStop() {
        super.onStop()
        // Because the listener is shared and static, it is dropped once the activity stops and has
        // to be set again for the next request.
        pendingCallback = null
    }
}
