/*
 * Four node roles. getRoleName parses permission against these names and maps each one through
 * PERMISSION_MAP.
 */
package com.norlavik.android.app.provider.model.notification

import androidx.annotation.Keep

@Keep
enum class PermissionNodeRoles {
    ADMIN, EDITOR, COMMENTER, VIEWER;
}
