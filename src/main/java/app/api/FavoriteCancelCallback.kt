package app.api

import app.datacenter.DataCenterHandler
import app.datacenter.NodeArgs
import com.norlavik.android.app.graphql.file.CancelFavoriteMutation
import com.norlavik.android.app.provider.db.entity.NodeEntity
import log.a_2
import i2.r_2
import q2.b_2

class FavoriteCancelCallback(private val nodeArgs: NodeArgs<NodeEntity?>) : a_2.a_3<CancelFavoriteMutation.Data>() {
    override fun b(e: b_2) {
        // This is set before the handler runs so the handler can read the error from nodeArgs.
        nodeArgs.throwable = e
        DataCenterHandler.cancelFavorFailure(nodeArgs)
    }

    override fun f(response: r_2<CancelFavoriteMutation.Data>) {
        // A null b() or any non-"SUCCESS" code is treated as failure. In that case throwable is
        // not assigned here.
        if (response.b() == null ||
                "SUCCESS" != (response.b()?.cancelFavorite?.code))
            DataCenterHandler.cancelFavorFailure(nodeArgs)
        else
            DataCenterHandler.cancelFavorSuccess(nodeArgs)
    }
}
