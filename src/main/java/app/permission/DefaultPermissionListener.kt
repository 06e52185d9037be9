/*
 * Supplies empty denied and blocked callbacks so subclasses override only the remaining
 * PermissionListener methods.
 */
package app.permission

abstract class DefaultPermissionListener : PermissionListener {

    override fun onPermissionDenied(permission: String) {
    }

    override fun onPermissionBlocked(permission: String) {
    }
}
