/*
 * Wraps the feed follow and unfollow mutations, the is-following query and the last-viewed
 * mutation as suspend calls that return a Resource instead of throwing. Every method has the same
 * two-step shape. First comes an awaited Apollo call, whose exception becomes error(e). Then a
 * value is extracted from result.data: missing data gives errorCode(), and any other exception
 * again gives error(e). Null feed ids and a null workspaceId are sent as empty strings.
 */
package app.api

import app.navigation.Resource
import app.util.Logger
import com.norlavik.android.app.graphql.file.FollowFeedMutation
import com.norlavik.android.app.graphql.file.IsFollowingFeedQuery
import com.norlavik.android.app.graphql.file.UnfollowFeedMutation
import com.norlavik.android.app.graphql.task.SetAsLastViewedMutation
import com.norlavik.android.app.graphql.type.SetAsLastViewedInput
import table.ApolloClientHolder
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await

object FeedFollowApi {
    /**
     * Returns the server's followFeed boolean as the success value. followingFeed goes in as the
     * mutation's first argument and followerFeed as its second, which is the reverse of this
     * method's parameter order.
     */
    suspend fun follow(followerFeed: String?, followingFeed: String?): Resource<Boolean> {
        val result: Response<FollowFeedMutation.Data>
        try {
            // suspends until the Apollo call has completed
            result = ApolloClientHolder.client.mutate(FollowFeedMutation(followingFeed.orEmpty(), followerFeed.orEmpty())).await()
        } catch (e: Exception) {
            // The exception is logged under the "FileApi" tag, which ShareApi also uses, and is
            // then returned inside a Resource rather than rethrown.
            Logger.d("FileApi", e)
            return Resource.factory.error(e)
        }
        // This second try also catches exceptions raised while reading the response, so they reach
        // the caller as an error Resource as well.
        return try {
            // A null result.data yields errorCode() rather than error(e), so no exception reaches the
            // caller in that case.
            val data = result.data ?: return Resource.factory.errorCode()
            Resource.factory.success(data.followFeed)
        } catch (e: Exception) {
            Logger.d("FileApi", e)
            Resource.factory.error(e)
        }
    }

    /**
     * Uses the same swapped argument order as follow. The success value is the query's
     * isFollowingFeed flag.
     */
    suspend fun isFollowing(followerFeed: String?, followingFeed: String?): Resource<Boolean> {
        val result: Response<IsFollowingFeedQuery.Data>
        try {
            result = ApolloClientHolder.client.query(IsFollowingFeedQuery(followingFeed.orEmpty(), followerFeed.orEmpty())).await()
        } catch (e: Exception) {
            Logger.d("FileApi", e)
            return Resource.factory.error(e)
        }
        return try {
            val data = result.data ?: return Resource.factory.errorCode()
            Resource.factory.success(data.isFollowingFeed)
        } catch (e: Exception) {
            Logger.d("FileApi", e)
            Resource.factory.error(e)
        }
    }

    /**
     * Positional callers pass the workspace, table and view ids in this order.
     */
    suspend fun setLastViewed(workspaceId: String?, tableId: String?, viewId: String?): Resource<Boolean> {
        val result: Response<SetAsLastViewedMutation.Data>
        try {
            // the second input field keeps its default value
            result = ApolloClientHolder.client.mutate(SetAsLastViewedMutation(SetAsLastViewedInput(workspaceId.orEmpty(), tableId = Input.optional(tableId), viewId = Input.optional(viewId)))).await()
        } catch (e: Exception) {
            Logger.d("FileApi", e)
            return Resource.factory.error(e)
        }
        return try {
            val data = result.data ?: return Resource.factory.errorCode()
            // Any code other than "SUCCESS" still yields a success Resource, holding false. A
            // caller has to check the Boolean as well as the Resource state to know whether the
            // server accepted the call.
            Resource.factory.success("SUCCESS" == data.setAsLastViewed.code)
        } catch (e: Exception) {
            Logger.d("FileApi", e)
            Resource.factory.error(e)
        }
    }

    /**
     * Mirrors follow, with the same swapped argument order, and returns unfollowFeed as the
     * success value.
     */
    suspend fun unfollow(followerFeed: String?, followingFeed: String?): Resource<Boolean> {
        val result: Response<UnfollowFeedMutation.Data>
        try {
            result = ApolloClientHolder.client.mutate(UnfollowFeedMutation(followingFeed.orEmpty(), followerFeed.orEmpty())).await()
        } catch (e: Exception) {
            Logger.d("FileApi", e)
            return Resource.factory.error(e)
        }
        return try {
            val data = result.data ?: return Resource.factory.errorCode()
            Resource.factory.success(data.unfollowFeed)
        } catch (e: Exception) {
            Logger.d("FileApi", e)
            Resource.factory.error(e)
        }
    }
}
