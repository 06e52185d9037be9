package app.scene

import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.graphql.type.GetFeatureFlagsInput
import com.norlavik.android.app.graphql.workspace.GetFeatureFlagQuery
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import table.ApolloClientHolder
import util.Logger

/**
 * Loads a workspace's feature flags from the server into WorkspaceCenter (isSupportFeature): an
 * enabled flag is saved, any other is removed. Failures are logged and keep the flags as they were.
 */
object FeatureFlagLoader {
    private const val TAG = "FeatureFlagLoader"

    /** The flags the app asks about. */
    private val FLAG_NAMES = listOf("REQUIRED_COLUMN")

    fun loadFlags(workspaceId: String) {
        if (workspaceId.isEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = ApolloClientHolder.client
                    .query(GetFeatureFlagQuery(GetFeatureFlagsInput(workspaceId = workspaceId, names = FLAG_NAMES)))
                    .await()
                response.data?.getFeatureFlags?.featureFlags?.forEach {
                    if (it.enabled) {
                        WorkspaceCenter.INSTANCE.saveWorkspaceFeature(workspaceId, it.name)
                    } else {
                        WorkspaceCenter.INSTANCE.removeWorkspaceFeature(workspaceId, it.name)
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, e)
            }
        }
    }
}
