/*
 * Role kinds ranked by level, where a larger level means a stronger role.
 */
package com.norlavik.android.app.provider.model

enum class NodeRoleType(val level: Int) {
    Admin(999999), Editor(99999), Commenter(9999), Viewer(999), Custom(99), Unknown(9)
}
