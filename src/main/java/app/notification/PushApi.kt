package app.notification

import app.util.Logger
import com.norlavik.android.app.graphql.notification.BindAccountMutation
import com.norlavik.android.app.graphql.notification.UnBindAccountMutation
import com.norlavik.android.app.graphql.type.BindAccountInput
import com.norlavik.android.app.graphql.type.DeviceType
import com.norlavik.android.app.graphql.type.UnBindAccountInput
import i2.r_2
import push.PushCenter
import table.Apollo

object PushApi {
    private const val TAG = "PushApi"

    @Volatile
    var pushToken: String = ""

    /**
     * The token sent is read from PushCenter when the call is made. The pushToken argument is only
     * carried into the callback for a retry.
     */
    fun bindAccount(workspaceId: String, pushToken: String, retry: Boolean) {
        Apollo.INSTANCE
                .b(BindAccountMutation(BindAccountInput(
                            PushCenter.getLazyInstance().pushToken,
                            DeviceType.ANDROID, workspaceId)))
                .b(BindAccountCallback(workspaceId, retry, pushToken))
    }

    fun unbindAccount(workspaceId: String) {
        Apollo.INSTANCE
                .b(UnBindAccountMutation(UnBindAccountInput(
                        DeviceType.ANDROID, workspaceId)))
                .b(UnbindAccountCallback())
    }

    private class BindAccountCallback(private val workspaceId: String,
                                      private val retry: Boolean,
                                      private val pushToken: String)
        : h2.a_2.a_3<BindAccountMutation.Data>() {

        override fun f(response: r_2<BindAccountMutation.Data>) {
            Logger.info(TAG, "bindAccount success")
            PushApi.pushToken = workspaceId
        }

        override fun b(e: q2.b_2) {
            Logger.info(TAG, "bindAccount failure")
            // Cleared on failure. The retry passes retry=false, so a bind is attempted at most
            // twice.
            PushApi.pushToken = ""
            if (retry) {
                bindAccount(workspaceId, pushToken, false)
            }
        }
    }

    private class UnbindAccountCallback : h2.a_2.a_3<UnBindAccountMutation.Data>()  {
        override fun f(response: r_2<UnBindAccountMutation.Data>) {
            Logger.info(TAG, "unbindAccount success")
            // Cleared whether unbinding succeeds or fails.
            pushToken = ""
        }
        override fun b(e: q2.b_2) {
            pushToken = ""
            Logger.info(TAG, "unbindAccount failure")
        }
    }
}
