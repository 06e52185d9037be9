/*
 * Carries one member's ids, role fields, subject fields and user profile, all nullable;
 * MemberUpdateModel reuses this type for both its old and new values.
 */
package com.norlavik.android.app.provider.model.event

data class MemberCreateModel(
    var bindedBy: String?,
    var computedRole: String?,
    var computedRoleId: String?,
    var id: String?,
    var parentRole: String?,
    var parentRoleId: String?,
    var role: String?,
    var roleId: String?,
    var subjectId: String?,
    var subjectType: String?,
    var userProfile: UserProfileModel?
)
