package app.api

import app.datacenter.DataCenterHandler
import app.datacenter.NodeArgs
import com.norlavik.android.app.graphql.file.SetFavoriteMutation
import com.norlavik.android.app.provider.db.entity.NodeEntity
import log.a_2
import i2.r_2
import q2.b_2

class FavoriteSetCallback(private val nodeArgs: NodeArgs<NodeEntity?>) : a_2.a_3<SetFavoriteMutation.Data>() {
    override fun b(e: b_2) {
        // This is assigned first so setFavorFailure can read the error from nodeArgs.
        nodeArgs.throwable = e
        DataCenterHandler.setFavorFailure(nodeArgs)
    }

    override fun f(response: r_2<SetFavoriteMutation.Data>) {
        // A null b() or any code other than "SUCCESS" counts as failure, and throwable is not
        // assigned here.
        if (response.b() == null ||
                "SUCCESS" != (response.b()?.setFavorite?.code))
            DataCenterHandler.setFavorFailure(nodeArgs)
        else
            DataCenterHandler.setFavorSuccess(nodeArgs)
    }
}
