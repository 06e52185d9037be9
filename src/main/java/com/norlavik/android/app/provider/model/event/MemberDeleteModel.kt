/*
 * Keeps only the subject id and subject type of a member deletion; either may be null.
 */
package com.norlavik.android.app.provider.model.event

data class MemberDeleteModel(
    var subjectId: String?,
    var subjectType: String?
)
