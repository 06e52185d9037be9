/*
 * Builds a displayable comment from a query result by parsing its JSON data into CommentData,
 * formatting the creation time and taking the author from the embedded user info. When that user
 * has no nickname, profile fields are copied from the cached member map for the workspace, looked
 * up by user id.
 */
package com.norlavik.android.app.provider.model

import android.text.TextUtils
import androidx.annotation.Keep
import app.datacenter.CollaboratorCache
import com.norlavik.android.app.base.model.User
import com.norlavik.android.app.graphql.file.GetCommentsQuery
import app.ui.ItemFormatter
import app.node.serialization.GsonHelper

@Keep
class CommentItem(comment: GetCommentsQuery.GetComment, workspaceId: String) {
    var workSpaceId: String = ""
    var dateString = ""
    var text: String = ""
    var user: User = User()
    var id: String = ""

    init {
        workSpaceId = workspaceId
        id = comment.id
        val commentData = GsonHelper.getLazyInstance().fromJson(comment.data, CommentData::class.java)
        dateString = ItemFormatter.formatTimestampText(comment.createdAt)
        text = commentData.comment ?: ""

        // userId is always overwritten from the top-level field, even when userInfo carried its
        // own.
        user = commentData.userInfo ?: User()
        user.userId = commentData.userId
        // Fill in missing profile details from the cached workspace members
        if (TextUtils.isEmpty(user.nickName)) {
            val users = CollaboratorCache.userMapsByWorkspace[workspaceId]
            val member = users?.get(commentData.userId)
            member?.let {
                user.nickName = it.nickName
                user.smallImage = it.smallImage
                user.color = it.color
                user.image = it.image
                user.email = it.email
            }
        }
    }
}
