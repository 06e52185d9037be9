package app.api

import app.datacenter.DataCenterHandler
import app.datacenter.NodeArgs
import com.norlavik.android.app.graphql.file.SetFavoriteMutation
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

class FavoriteSetCallback(private val nodeArgs: NodeArgs<NodeEntity>) : ApolloCall.Callback<SetFavoriteMutation.Data>() {
    override fun onFailure(e: ApolloException) {
        // The transport exception is kept on nodeArgs before setFavorFailure is called, so the
        // cause is available on the object passed to the handler.
        nodeArgs.throwable = e
        DataCenterHandler.setFavorFailure(nodeArgs)
    }

    override fun onResponse(response: Response<SetFavoriteMutation.Data>) {
        // A null response.data or any code other than "SUCCESS" counts as failure, and throwable is not
        // assigned here.
        if (response.data == null ||
                "SUCCESS" != (response.data?.setFavorite?.code))
            DataCenterHandler.setFavorFailure(nodeArgs)
        else
            DataCenterHandler.setFavorSuccess(nodeArgs)
    }
}
