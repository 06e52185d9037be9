/*
 * Stores a role's id, name and description and derives a NodeRoleType from the id. Assigning
 * idString sets role to Unknown when the id is empty, to the matching preset type when it equals a
 * PresetRoleId name, and to Custom otherwise.
 */
package com.norlavik.android.app.provider.model

import android.text.TextUtils
import java.io.Serializable

class SubNodeRoleItem :Serializable{
    var idString: String=""
    get() {
        return field
    }
    set(value) {
       field = value
        if (TextUtils.isEmpty(value)) {
            this.role = NodeRoleType.Unknown
        } else {
            if (value == PresetRoleId.ENTITY_ADMIN.name) {
                this.role = NodeRoleType.Admin
            } else if (value == PresetRoleId.ENTITY_EDITOR.name) {
                this.role = NodeRoleType.Editor
            } else if (value == PresetRoleId.ENTITY_COMMENTER.name) {
                this.role = NodeRoleType.Commenter
            } else if (value == PresetRoleId.ENTITY_VIEWER.name) {
                this.role = NodeRoleType.Viewer
            } else {
                this.role = NodeRoleType.Custom
            }
        }
    }

    var name: String=""
    /**
     * Role is also a public var, so assigning it directly can leave it disagreeing with idString
     * until idString is set again.
     */
    var role: NodeRoleType = NodeRoleType.Unknown
    var descriptionString: String =""

}
