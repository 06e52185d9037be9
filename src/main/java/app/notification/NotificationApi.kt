/*
 * Wraps the notification GraphQL operations on the shared Apollo client. The three suspend calls
 * await their request and fold the outcome into a Resource: data becomes success, an error list
 * whose unauthorized code is "UNAUTHORIZED" becomes the unauthorized string resource, any other
 * reply without data becomes failure, and any thrown exception is logged and returned as error.
 * Unread counts go instead through an enqueued callback that returns nothing and pushes the
 * per-workspace numbers into BadgeManager on the main thread.
 */
package app.notification

import android.text.TextUtils
import app.badge.BadgeManager
import app.navigation.Resource
import app.util.DisplayUtils
import app.util.Logger
import com.norlavik.android.app.graphql.notification.GetNotificationsQuery
import com.norlavik.android.app.graphql.notification.GetUnreadNotificationsCountByWorkspaceQuery
import com.norlavik.android.app.graphql.notification.MarkAllAsReadMutation
import com.norlavik.android.app.graphql.notification.MarkAsReadMutation
import com.norlavik.android.app.graphql.type.NotificationCategory
import com.norlavik.android.app.provider.R
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import table.ApolloClientHolder
import table.GraphqlErrorMapper
import java.util.HashMap

object NotificationApi {
    private const val TAG = "NotificationApi"

    suspend fun fetchNotifications(offset: Double,
                                   limit: Double,
                                   feedName: String?,
                                   category: NotificationCategory?,
                                   workspaceId: String?)
            : Resource<List<GetNotificationsQuery.GetNotification>> {
        // The query takes limit before offset, the reverse of this method's parameter order, and a
        // null feedName is sent as an empty string.
        try {
            val response = ApolloClientHolder.INSTANCE
                .query(GetNotificationsQuery(
                    limit, offset,
                    feedName ?: "",
                    Input.optional(category),
                    Input.optional(workspaceId)
                ))
                .await()
            val data = response.data
            // Data takes priority over errors, so a reply that carries both data and errors is
            // still reported as success.
            if (data != null) {
               return  Resource.factory.success(data.getNotifications)
            } else {
                val errors = response.errors
                // Errors are only inspected when data is absent; a null error list, or any code
                // other than "UNAUTHORIZED", ends in failure.
                return if (errors != null && GraphqlErrorMapper.unauthorizedCode(errors)
                        == "UNAUTHORIZED"
                ) {
                    Resource.factory.errorCode(R.string.error_unauthorized)
                } else {
                    Resource.factory.failure()
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
            return Resource.factory.error(e)
        }
    }

    /**
     * The caller gets no result here, and the counts reach the badges only through
     * UnreadCountCallback.
     */
    fun fetchUnreadCounts(feedName: String) {
        ApolloClientHolder.INSTANCE
            .query(GetUnreadNotificationsCountByWorkspaceQuery(feedName))
            .enqueue(UnreadCountCallback())
    }

    /**
     * Failures are only logged, so badge counts keep their previous values, and a response without
     * data is ignored in the same way.
     */
    private class UnreadCountCallback
        : ApolloCall.Callback<GetUnreadNotificationsCountByWorkspaceQuery.Data>() {
        override fun onFailure(e: ApolloException) {
            Logger.error(TAG, e)
        }

        override fun onResponse(response: Response<GetUnreadNotificationsCountByWorkspaceQuery.Data>) {
            if (response.data != null) {
                // The map is built and handed to BadgeManager on the main thread, not on the
                // thread that delivers the response.
                DisplayUtils.runOnMainThread {
                    Logger.info(
                        TAG,
                        response.data!!.getUnreadNotificationCountByWorkspace.toString()
                    )
                    val counts: MutableMap<String, Int> = HashMap()
                    for (workspace in response.data!!.getUnreadNotificationCountByWorkspace) {
                        // Entries with a null or empty workspaceId are dropped, and a repeated id
                        // keeps the last count seen, so [(w1,3), ("",5), (w1,2)] yields {w1=2}.
                        // Counts are narrowed with toInt.
                        if (!TextUtils.isEmpty(workspace.workspaceId)) {
                            counts[workspace.workspaceId!!] = workspace.count.toInt()
                        }
                    }
                    BadgeManager.getLazyInstance().updateCounts(counts)
                }
            }
        }
    }
    /**
     * Uses the same result mapping as fetchNotifications, with the category and workspace filters
     * passed to the mutation as optional inputs.
     */
    suspend fun markAllAsRead(category: NotificationCategory?,
                                  workspaceId: String?): Resource<Boolean> {
        try {
            val response = ApolloClientHolder.INSTANCE
                .mutate(MarkAllAsReadMutation(Input.optional(category), Input.optional(workspaceId)))
                .await()
            val data = response.data
            if (data != null) {
                return  Resource.factory.success(data.markAllAsRead)
            } else {
                val errors = response.errors
                return if (errors != null && GraphqlErrorMapper.unauthorizedCode(errors)
                        == "UNAUTHORIZED"
                ) {
                    Resource.factory.errorCode(R.string.error_unauthorized)
                } else {
                    Resource.factory.failure()
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
            return Resource.factory.error(e)
        }
    }

    /**
     * Marks the given ids as read and returns the Boolean from the mutation's data, mapped through
     * the same success, unauthorized, failure and error cases.
     */
    suspend fun markAsRead(ids: List<String>): Resource<Boolean> {
        try {
            val response = ApolloClientHolder.INSTANCE
                .mutate(MarkAsReadMutation(ids))
                .await()
            val data = response.data
            if (data != null) {
                return  Resource.factory.success(data.markAsRead)
            } else {
                val errors = response.errors
                return if (errors != null && GraphqlErrorMapper.unauthorizedCode(errors)
                        == "UNAUTHORIZED"
                ) {
                    Resource.factory.errorCode(R.string.error_unauthorized)
                } else {
                    Resource.factory.failure()
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
            return Resource.factory.error(e)
        }
    }

}
