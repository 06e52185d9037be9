/*
 * User profile and token as a data class with empty-string defaults; every field except userId, sn
 * and identifier is @Volatile, so a write to one of them is seen by other threads at once.
 */
package com.norlavik.android.app.base.model

data class User(
        @Volatile var token: String? = "",
        var userId: String? = "",
        var sn: String? = "",
        var identifier: String? = "",
        @Volatile var nickName: String = "",
        @Volatile var image: String? = "",
        @Volatile var smallImage: String? = "",
        @Volatile var color: String? = "",
        @Volatile var openId: String? = "",
        @Volatile var email: String? = "",
        @Volatile var phoneNumber: String? = "",
        @Volatile var createDate: String? = ""
)
