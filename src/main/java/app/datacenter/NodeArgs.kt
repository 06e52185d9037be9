/*
 * Payload carried as Message.obj to the handler thread; listener is its only required field.
 */
package app.datacenter

import com.norlavik.android.app.provider.db.entity.NodeEntity

data class NodeArgs<T>(
    val id: String = "" ,
    val listener: ResultListener<T>,
    var throwable: Throwable? = null,
    var data:WorkspaceDataHolder? = null ,
    val node:NodeEntity? = null,
)
