/*
 * Posts and reads comments for a table record through GraphQL, addressing each record's feed as
 * "record." followed by its id. addComment sets a workspace override on the shared
 * ApolloClientHolder for the duration of its mutation and clears it in finally. getComments uses
 * the client without setting the override. Both methods return empty on null data and error, after
 * logging, on an exception.
 */
package app.api

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.graphql.file.AddCommentMutation
import com.norlavik.android.app.graphql.file.GetCommentsQuery
import app.navigation.Resource
import util.Logger
import table.ApolloClientHolder

/**
 * Comment-related GraphQL operations.
 */
object CommentApi {

    /**
     * addComment mutation.
     */
    suspend fun addComment(
        tableId: String,
        recordId: String,
        content: String,
        workspaceId: String,
    ): Resource<String> {
        return try {
            // Set before the request is sent; the finally block resets it to an empty string
            // whether the call succeeds, returns empty or throws.
            ApolloClientHolder.workspaceIdOverride = workspaceId
            val response = ApolloClientHolder.client.mutate(
                AddCommentMutation(
                    tableId = tableId,
                    feedName = "record.$recordId",
                    comment = content,
                    workspaceId = workspaceId,
                ),
            ).await()
            // Null data becomes empty, with any GraphQL errors ignored; on success only the new
            // comment's id is returned.
            val data = response.data
                ?: return Resource.empty()
            Resource.success(data.addComment.id)
        } catch (e: Exception) {
            Logger.e("CommentApi", e)
            Resource.error(e)
        } finally {
            ApolloClientHolder.workspaceIdOverride = ""
        }
    }

    /**
     * getComments query.
     */
    suspend fun getComments(
        offset: Double,
        limit: Double,
        tableId: String,
        recordId: String,
    ): Resource<List<GetCommentsQuery.GetComment>> {
        // Arguments are positional: limit comes before offset, and the third argument is always
        // false.
        return try {
            val response = ApolloClientHolder.client.query(
                GetCommentsQuery(
                    Input.optional(limit),
                    Input.optional(offset),
                    Input.optional(false),
                    "record.$recordId",
                    tableId,
                ),
            ).await()
            val data = response.data
                ?: return Resource.empty()
            Resource.success(data.getComments)
        } catch (e: Exception) {
            Logger.e("CommentApi", e)
            Resource.error(e)
        }
    }
}
