/*
 * Wraps a member event's id, which defaults to empty, with created, deleted and updated payloads
 * that stay null unless assigned.
 */
package com.norlavik.android.app.provider.model.event

class MemberModel {
    var created: MemberCreateModel? = null
    var deleted: MemberDeleteModel? = null
    var id: String? = ""
    var updated: MemberUpdateModel? = null
}
