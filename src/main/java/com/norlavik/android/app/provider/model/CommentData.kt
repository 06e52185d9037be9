/*
 * Shape of the JSON in a comment's data field, parsed by CommentItem; every field is nullable.
 */
package com.norlavik.android.app.provider.model

import androidx.annotation.Keep
import com.norlavik.android.app.base.model.User

@Keep
data class CommentData(
        var userId: String? = "",
        var type: String? = "",
        var comment: String? = "",
        var userInfo: User? = User()
)
