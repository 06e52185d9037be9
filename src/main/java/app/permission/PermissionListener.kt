/*
 * Reports a permission request's outcome: granted permissions and a cancelled prompt arrive as
 * arrays, while denied and blocked ones arrive one permission per call.
 */
package app.permission

interface PermissionListener {

    /**
     * 申请的权限中已经授权的权限
     */
    fun onRequestGranted(permissions: Array<String>)

    /**
     * 权限已申请，部分权限被拒绝（Android 6.0)
     */
    fun onPermissionDenied(permission: String)

    /**
     * 权限已申请，部分权限被永久拒绝【Don't Ask Again】（Android 6.0)
     */
    fun onPermissionBlocked(permission: String)

    /*
    权限申请提示框，用户点击取消，拒绝
     */
    fun onRequestRejected(permissions: Array<String>)
}
