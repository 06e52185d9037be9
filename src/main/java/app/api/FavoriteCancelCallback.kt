/*
 * Turns the result of a cancel-favorite mutation into a call on DataCenterHandler, handing it the
 * NodeArgs this callback was built with. That way the handler receives the same node object that
 * FavoriteApi enqueued.
 */
package app.api

import app.datacenter.DataCenterHandler
import app.datacenter.NodeArgs
import com.norlavik.android.app.graphql.file.CancelFavoriteMutation
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

class FavoriteCancelCallback(private val nodeArgs: NodeArgs<NodeEntity>) : ApolloCall.Callback<CancelFavoriteMutation.Data>() {
    override fun onFailure(e: ApolloException) {
        // The exception is stored on nodeArgs before cancelFavorFailure runs, so the cause travels
        // on the same object the handler receives.
        nodeArgs.throwable = e
        DataCenterHandler.cancelFavorFailure(nodeArgs)
    }

    override fun onResponse(response: Response<CancelFavoriteMutation.Data>) {
        // A null response.data or any non-"SUCCESS" code is treated as failure. In that case throwable is
        // not assigned here.
        if (response.data == null ||
                "SUCCESS" != (response.data?.cancelFavorite?.code))
            DataCenterHandler.cancelFavorFailure(nodeArgs)
        else
            DataCenterHandler.cancelFavorSuccess(nodeArgs)
    }
}
