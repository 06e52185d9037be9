/*
 * Creates, disables and updates shares through Apollo mutations, returning each outcome as a
 * Resource<String>. createShare holds the request-and-extract logic and returns the new shareId.
 * The share* helpers only build a ShareInput with one ShareType and the matching optional ids,
 * then delegate to it. disableSharing and updateShareSaveable return the server's result code
 * unchanged, so the caller decides what counts as success.
 */
package app.api

import app.navigation.Resource
import app.util.Logger
import com.norlavik.android.app.graphql.file.DisableSharingMutation
import com.norlavik.android.app.graphql.file.ShareMutation
import com.norlavik.android.app.graphql.file.UpdateShareSaveableMutation
import com.norlavik.android.app.graphql.type.ShareInput
import com.norlavik.android.app.graphql.type.ShareType
import com.norlavik.android.app.graphql.type.UpdateShareSaveableInput
import table.ApolloClientHolder
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await

object ShareApi {
    suspend fun disableSharing(shareId: String?): Resource<String> {
        val result: Response<DisableSharingMutation.Data>
        try {
            // suspends until the Apollo call has completed
            result = ApolloClientHolder.client.mutate(DisableSharingMutation(shareId!!)).await()
        } catch (e: Exception) {
            Logger.d("FileApi", e)
            return Resource.factory.error(e)
        }
        return try {
            val data: DisableSharingMutation.Data = result.data ?: return Resource.factory.errorCode()
            // The code is passed through as it is and is not compared with "SUCCESS" here.
            Resource.factory.success(data.disableSharing.code)
        } catch (e: Exception) {
            Logger.d("FileApi", e)
            Resource.factory.error(e)
        }
    }

    /**
     * A transport failure yields error(e) and missing data yields errorCode(). On success the
     * value is the shareId from the share response body.
     */
    suspend fun createShare(args: ShareInput): Resource<String> {
        val result: Response<ShareMutation.Data>
        try {
            result = ApolloClientHolder.client.mutate(ShareMutation(args)).await()
        } catch (e: Exception) {
            Logger.d("FileApi", e)
            return Resource.factory.error(e)
        }
        return try {
            val data = result.data ?: return Resource.factory.errorCode()
            Resource.factory.success(data.share.body.shareId)
        } catch (e: Exception) {
            Logger.d("FileApi", e)
            Resource.factory.error(e)
        }
    }

    // input fields that are not passed keep their default values
    suspend fun shareDashboard(workspaceId: String?, dashboardId: String?): Resource<String> {
        // A null workspaceId makes !! throw here, outside createShare's try blocks, so the
        // exception reaches the caller instead of becoming an error Resource.
        return createShare(ShareInput(workspaceId!!, dashboardId = Input.optional(dashboardId), shareType = ShareType.DASHBOARD))
    }

    suspend fun shareFolder(workspaceId: String?, folderId: String?): Resource<String> {
        // folderId is passed positionally as ShareInput's second argument, while the other helpers
        // name their id fields.
        return createShare(ShareInput(workspaceId!!, Input.optional(folderId), shareType = ShareType.FOLDER))
    }

    suspend fun shareSyncTable(workspaceId: String?, tableId: String?): Resource<String> {
        // Builds the same input as shareTable; only the ShareType differs, SYNC_TABLE instead of
        // TABLE.
        return createShare(ShareInput(workspaceId!!, tableId = Input.optional(tableId), shareType = ShareType.SYNC_TABLE))
    }

    suspend fun shareTable(workspaceId: String?, tableId: String?): Resource<String> {
        return createShare(ShareInput(workspaceId!!, tableId = Input.optional(tableId), shareType = ShareType.TABLE))
    }

    suspend fun shareView(workspaceId: String?, tableId: String?, viewId: String?): Resource<String> {
        // This is the only helper that sends two ids, the table and the view, in one ShareInput.
        return createShare(ShareInput(workspaceId!!, tableId = Input.optional(tableId), viewId = Input.optional(viewId), shareType = ShareType.VIEW))
    }

    suspend fun updateShareSaveable(shareId: String?, saveable: Boolean): Resource<String> {
        val result: Response<UpdateShareSaveableMutation.Data>
        try {
            // shareId!! sits inside the try, so a null id becomes an error Resource. The saveable
            // flag is sent as given.
            result = ApolloClientHolder.client.mutate(UpdateShareSaveableMutation(UpdateShareSaveableInput(shareId!!, saveable))).await()
        } catch (e: Exception) {
            Logger.d("FileApi", e)
            return Resource.factory.error(e)
        }
        return try {
            val data = result.data ?: return Resource.factory.errorCode()
            // As in disableSharing, the result code is returned as is for the caller to interpret.
            Resource.factory.success(data.updateShareSaveable.code)
        } catch (e: Exception) {
            Logger.d("FileApi", e)
            Resource.factory.error(e)
        }
    }
}
