/*
 * Holds user profile fields as mutable nullable strings, so any one may be null, including id.
 */
package com.norlavik.android.app.provider.model.event

data class UserProfileModel(
    var color: String?,
    var createDate: String?,
    var email: String?,
    var id: String?,
    var image: String?,
    var language: String?,
    var nickName: String?,
    var phoneNumber: String?,
    var region: String?,
    var smallImage: String?,
    var userType: String?,
)
