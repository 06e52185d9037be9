/*
 * Sends the set-favorite and cancel-favorite mutations for a node through the shared Apollo client
 * and returns at once. The outcome arrives later in a callback that holds the same NodeArgs.
 */
package app.api

import app.datacenter.NodeArgs
import com.norlavik.android.app.graphql.file.CancelFavoriteMutation
import com.norlavik.android.app.graphql.file.SetFavoriteMutation
import com.norlavik.android.app.graphql.type.CancelFavoriteInput
import com.norlavik.android.app.graphql.type.SetFavoriteInput
import com.norlavik.android.app.provider.db.entity.NodeEntity
import table.ApolloClientHolder

object FavoriteApi {
    fun cancelFavorite(workspaceId: String, nodeArgs: NodeArgs<NodeEntity>) {
        // the result is reported asynchronously through the callback
        ApolloClientHolder.client.mutate(CancelFavoriteMutation(CancelFavoriteInput(workspaceId, nodeArgs.id))).enqueue(FavoriteCancelCallback(nodeArgs))
    }

    /**
     * The input is built from workspaceId and nodeArgs.id. FavoriteSetCallback then reports
     * success or failure to DataCenterHandler.
     */
    fun setFavorite(workspaceId: String, nodeArgs: NodeArgs<NodeEntity>) {
        ApolloClientHolder.client.mutate(SetFavoriteMutation(SetFavoriteInput(workspaceId, nodeArgs.id))).enqueue(FavoriteSetCallback(nodeArgs))
    }
}
