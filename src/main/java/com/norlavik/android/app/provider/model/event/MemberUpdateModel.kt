/*
 * Pairs the new and old MemberCreateModel values; the constructor takes new first, the reverse of
 * FolderUpdateModel's order.
 */
package com.norlavik.android.app.provider.model.event

data class MemberUpdateModel(
    var new: MemberCreateModel?,
    var old: MemberCreateModel?
)
