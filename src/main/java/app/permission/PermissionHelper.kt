/*
 * Checks runtime permissions directly and requests them by launching PermissionActivity, which
 * receives the listener through a static setter before it starts.
 */
package app.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.permission.PermissionActivity
import androidx.core.content.ContextCompat

object PermissionHelper {

    /**
     * 检查权限是否已授权
     * @return 只要有一个权限没有授权，则返回false
     */
    fun hasPermissions(activity: FragmentActivity, permissions: Array<String>): Boolean {
        // Android 6.0 以下无需授权
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            // Below API 23 permissions are granted at install, and an empty array also returns
            // true.
            return true
        for (permission in permissions) {
            val status = ContextCompat.checkSelfPermission(activity, permission)
            if (status == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /**
     * 请求权限
     * @param permissions 需要授予的权限列表
     * @param listener   请求结果回调
     */
    fun requestPermissions(permissions: Array<String>, listener: PermissionListener) {
        // The callback is registered before startActivity so it is in place when the activity
        // starts; NEW_TASK is required because the intent is launched from the application
        // context.
        val app = BaseApplication.application
        val intent = Intent(app, PermissionActivity::class.java)
        intent.putExtra("arg_permission", permissions)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        PermissionActivity.setCallback(listener)
        app.startActivity(intent)
    }
}
