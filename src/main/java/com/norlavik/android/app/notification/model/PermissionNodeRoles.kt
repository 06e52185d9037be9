/*
 * Declares four fixed role constants, kept by @Keep against removal or renaming during code
 * shrinking.
 */
package com.norlavik.android.app.notification.model

import androidx.annotation.Keep

@Keep
enum class PermissionNodeRoles {
    ADMIN, EDITOR, COMMENTER, VIEWER
}
