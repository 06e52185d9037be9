/*
 * Registers and removes this Android device's push binding for a workspace through enqueued
 * GraphQL mutations, and updates the shared pushToken field from their callbacks. A bind failure
 * clears the field and, when retry is set, sends the bind once more with retry turned off, so at
 * most two attempts run. Unbind clears the field whether it succeeds or fails.
 */
package app.notification

import app.util.Logger
import com.norlavik.android.app.graphql.notification.BindAccountMutation
import com.norlavik.android.app.graphql.notification.UnBindAccountMutation
import com.norlavik.android.app.graphql.type.BindAccountInput
import com.norlavik.android.app.graphql.type.DeviceType
import com.norlavik.android.app.graphql.type.UnBindAccountInput
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import push.PushCenter
import table.ApolloClientHolder

object PushApi {
    private const val TAG = "PushApi"

    @Volatile
    var pushToken: String = ""

    @JvmName("pushTokenOf")
    fun getPushToken(): String = pushToken

    /**
     * The mutation carries the token held by PushCenter, and the pushToken argument is only kept
     * in the callback so it can be passed on to a retry.
     */
    fun bindAccount(workspaceId: String, pushToken: String, retry: Boolean) {
        ApolloClientHolder.INSTANCE
                .mutate(BindAccountMutation(BindAccountInput(
                            PushCenter.getLazyInstance().pushToken,
                            DeviceType.ANDROID, workspaceId)))
                .enqueue(BindAccountCallback(workspaceId, retry, pushToken))
    }

    fun unbindAccount(workspaceId: String) {
        ApolloClientHolder.INSTANCE
                .mutate(UnBindAccountMutation(UnBindAccountInput(
                        DeviceType.ANDROID, workspaceId)))
                .enqueue(UnbindAccountCallback())
    }

    private class BindAccountCallback(private val workspaceId: String,
                                      private val retry: Boolean,
                                      private val pushToken: String)
        : ApolloCall.Callback<BindAccountMutation.Data>() {

        /**
         * Apollo calls onResponse for any delivered reply, including one that carries GraphQL
         * errors.
         */
        override fun onResponse(response: Response<BindAccountMutation.Data>) {
            Logger.info(TAG, "bindAccount success")
            PushApi.pushToken = workspaceId
        }

        override fun onFailure(e: ApolloException) {
            Logger.info(TAG, "bindAccount failure")
            PushApi.pushToken = ""
            if (retry) {
                bindAccount(workspaceId, pushToken, false)
            }
        }
    }

    private class UnbindAccountCallback : ApolloCall.Callback<UnBindAccountMutation.Data>()  {
        override fun onResponse(response: Response<UnBindAccountMutation.Data>) {
            Logger.info(TAG, "unbindAccount success")
            pushToken = ""
        }
        override fun onFailure(e: ApolloException) {
            pushToken = ""
            Logger.info(TAG, "unbindAccount failure")
        }
    }
}
