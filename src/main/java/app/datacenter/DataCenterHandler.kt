/*
 * The object starts one background HandlerThread in its init block and binds a single
 * DataCenterHandler2 to that thread's looper. Every public call turns into a Message whose what
 * code names the request and whose obj carries the payload, then posts it to that handler. Because
 * there is one thread, requests are handled one at a time in the order they were posted. Suspend
 * methods put a ContinuationListener around the caller's continuation inside a NodeArgs and stay
 * suspended until the handler calls onSuccess or onError. The Success and Failure methods post
 * results back onto the same queue, so results are also handled on the dispatcher thread.
 */
package app.datacenter

import android.os.HandlerThread
import android.os.Message
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.model.event.RoomType
import kotlinx.coroutines.suspendCancellableCoroutine
import app.scene.FeatureFlagLoader
import app.socket.SocketEventHandler
import util.logd

// Posts node and workspace requests to the dispatcher thread; suspend calls resume once the handler answers through the listener.
object DataCenterHandler {
    /**
     * The name only labels the thread; having a single thread is what serialises every message
     * this object sends.
     */
    private val dispatcher = HandlerThread("data-center-dispatcher")
    /**
     * Assigned in init only after the thread has started, because a HandlerThread's looper is
     * available only once the thread runs.
     */
    private var handler: DataCenterHandler2


    /**
     * Runs on first access to the object, so the dispatcher is started before any method can post
     * a message.
     */
    init {
        dispatcher.start()
        handler = DataCenterHandler2(dispatcher.looper)
    }

    /** True while a workspace is still syncing: a switch waits until it is done. */
    fun isReady(): Boolean {
        // Reads a static check on DataCenterHandler2 straight from the calling thread instead of
        // posting a message, so the answer comes back at once.
        return DataCenterHandler2.isWorkspaceLoading()
    }

    /**
     * Fire-and-forget: posts code 401 with no payload and returns before the handler has acted on
     * it.
     */
    fun clearWorkspaceCache() {
        logd(TAG, "clear workspace cache")
        // Message.obtain reuses pooled messages, and the looper recycles a message after dispatch,
        // so a message must not be touched after sendMessage.
        val message = Message.obtain()
        message.what = 401
        handler.sendMessage(message)

    }

    @JvmStatic
    fun getHandler(): DataCenterHandler2 {
        return handler
    }

    /**
     * Posts code 103 and suspends; it returns the NodeEntity given to onSuccess, or rethrows the
     * throwable given to onError.
     */
    suspend fun initWorkspaceWithCache(workspaceId: String):NodeEntity{
        logd(TAG, "initWorkspaceWithCache id = $workspaceId")
        // Flags are requested on the caller's thread before the message is posted.
        FeatureFlagLoader.loadFlags(workspaceId)
        return suspendCancellableCoroutine {c->
            val message = Message.obtain()
            message.what = 103
            // The listener is the only link back to this coroutine; if the handler never calls it,
            // this call never returns.
            message.obj = NodeArgs(id = workspaceId, listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    /**
     * Sends the loaded result back onto the dispatcher queue as code 104, with nodeArgs passed on
     * unchanged as obj.
     */
    fun initWorkspaceWithCacheSuccess(nodeArgs: NodeArgs<NodeEntity>) {
        logd(TAG, "initWorkspaceWithCacheSuccess nodeArgs = $nodeArgs")
        val message = Message.obtain()
        message.what = 104
        message.obj = nodeArgs
        handler.sendMessage(message)
    }

    /**
     * Same route as the success path but with code 105; throwable on NodeArgs is a var, so a
     * failure can be attached before posting.
     */
    fun initWorkspaceWithCacheFailure(nodeArgs: NodeArgs<NodeEntity>) {
        logd(TAG, "initWorkspaceWithCacheFailure nodeArgs = $nodeArgs")
        val message = Message.obtain()
        message.what = 105
        message.obj = nodeArgs
        handler.sendMessage(message)
    }

    /**
     * Unlike the suspend requests, this posts the id as a bare String under code 100, then joins
     * the socket room and loads flags without waiting for the handler.
     */
    fun updateWorkspace(id: String) {
        logd(TAG, "updateWorkspace id = $id")
        val message = Message.obtain()
        message.what = 100
        message.obj = id
        handler.sendMessage(message)
        SocketEventHandler.joinRoom(id,RoomType.WORKSPACE,id)
        FeatureFlagLoader.loadFlags(id)
    }

    /**
     * Posts code 101 with the WorkspaceDataHolder itself as obj, not wrapped in NodeArgs.
     */
    fun updateWorkspaceSuccess(args: WorkspaceDataHolder) {
        logd(TAG, "updateWorkspaceSuccess args = $args")
        val message = Message.obtain()
        message.what = 101
        message.obj = args
        handler.sendMessage(message)
    }

    /**
     * Both values travel as one Pair, so the receiving side must read obj as Pair<Int, String>
     * with the error code first.
     */
    fun updateWorkspaceFailure(errorCode: Int, workspaceId: String) {
        logd(TAG, "updateWorkspaceFailure error = $errorCode")
        val message = Message.obtain()
        message.what = 102
        message.obj = Pair(errorCode, workspaceId)
        handler.sendMessage(message)
    }

    /**
     * Posts code 300 with the id and a listener, and resumes with the NodeEntity passed to
     * onSuccess.
     */
    suspend fun setFavor(id: String):NodeEntity{
        logd(TAG, "setFavor id = $id")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 300
            message.obj = NodeArgs(id = id , listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    /**
     * Codes 110 and 111 carry favor results and 112 and 113 carry cancel results; each sends the
     * NodeArgs back as obj.
     */
    fun setFavorSuccess(nodeArgs: NodeArgs<NodeEntity>){
        logd(TAG, "setFavorSuccess nodeArgs = $nodeArgs")
        val message = Message.obtain()
        message.what = 110
        message.obj = nodeArgs
        handler.sendMessage(message)
    }

    fun setFavorFailure(nodeArgs: NodeArgs<NodeEntity>){
        logd(TAG, "setFavorFailure nodeArgs = $nodeArgs")
        val message = Message.obtain()
        message.what = 111
        message.obj = nodeArgs
        handler.sendMessage(message)
    }

    /**
     * Same shape as setFavor, but with code 301.
     */
    suspend fun cancelFavor(id: String):NodeEntity{
        logd(TAG, "cancelFavor id = $id")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 301
            message.obj = NodeArgs(id = id , listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    fun cancelFavorSuccess(nodeArgs: NodeArgs<NodeEntity>){
        logd(TAG, "cancelFavorSuccess nodeArgs = $nodeArgs")
        val message = Message.obtain()
        message.what = 112
        message.obj = nodeArgs
        handler.sendMessage(message)
    }

    fun cancelFavorFailure(nodeArgs: NodeArgs<NodeEntity>){
        logd(TAG, "cancelFavorFailure nodeArgs = $nodeArgs")
        val message = Message.obtain()
        message.what = 113
        message.obj = nodeArgs
        handler.sendMessage(message)
    }

    /**
     * This and the five methods after it differ only in their what code, 302 to 307; each payload
     * is just the id and a listener.
     */
    suspend fun setAllExpanded(id: String):NodeEntity{
        logd(TAG, "setAllExpanded id = $id")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 302
            message.obj = NodeArgs(id = id , listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    suspend fun clearAllExpanded(id: String):NodeEntity{
        logd(TAG, "clearAllExpanded id = $id")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 303
            message.obj = NodeArgs(id = id , listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }


    suspend fun setDetailExpanded(id: String):NodeEntity{
        logd(TAG, "setDetailExpanded id = $id")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 304
            message.obj = NodeArgs(id = id , listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    suspend fun clearDetailExpanded(id: String):NodeEntity{
        logd(TAG, "clearDetailExpanded id = $id")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 305
            message.obj = NodeArgs(id = id , listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    suspend fun setFavorExpanded(id: String):NodeEntity{
        logd(TAG, "setFavorExpanded id = $id")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 306
            message.obj = NodeArgs(id = id , listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    suspend fun clearFavorExpanded(id: String):NodeEntity{
        logd(TAG, "clearFavorExpanded id = $id")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 307
            message.obj = NodeArgs(id = id , listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }



    /**
     * No id is set here, so the handler gets only the listener and returns a mutable list.
     */
    suspend fun getRootNodes():MutableList<NodeEntity>{
        logd(TAG, "getRootNodes")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 200
            message.obj = NodeArgs(listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    /**
     * parentId travels in the id field of NodeArgs under code 201.
     */
    suspend fun getChildNodes(parentId:String):MutableList<NodeEntity>{
        logd(TAG, "getChildNodes parentId = $parentId")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 201
            message.obj = NodeArgs<MutableList<NodeEntity>>(id=parentId, listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    /**
     * Code 202 with no id, resolved with a list like getRootNodes.
     */
    suspend fun getFavorNodes():MutableList<NodeEntity>{
        logd(TAG, "getFavorNodes")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 202
            message.obj = NodeArgs<MutableList<NodeEntity>>(listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    /**
     * Code 203; resumes with the single NodeEntity passed to onSuccess.
     */
    suspend fun getNode(id:String):NodeEntity{
        logd(TAG, "getNode id = $id")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 203
            message.obj = NodeArgs<NodeEntity>(id=id, listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    /**
     * The id field holds node.workspaceId, not node.id, and the node itself rides in node; the
     * result type is Unit, so the handler must call onSuccess(Unit) to resume.
     */
    suspend fun addNode(node:NodeEntity){
        logd(TAG, "addNode id = ${node.id}")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 500
            message.obj = NodeArgs<Unit>(id=node.workspaceId, node=node, listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    /**
     * Same payload shape as addNode, but with code 309.
     */
    suspend fun updateNode(node:NodeEntity){
        logd(TAG, "updateNode id = ${node.id}")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 309
            message.obj = NodeArgs<Unit>(id=node.workspaceId, node=node, listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    /**
     * Builds a new NodeEntity with only id, isFavor and favorOrder set, so the handler receives a
     * partial node whose other fields keep their NodeEntity defaults.
     */
    suspend fun updateFavor(id: String, favor:Boolean, favorOrder: Double){
        logd(TAG, "updateFavor id = $id")
        return suspendCancellableCoroutine{c->
            val node = NodeEntity()
            node.id = id
            node.isFavor = favor
            node.favorOrder = favorOrder
            val message = Message.obtain()
            message.what = 310
            message.obj = NodeArgs<Unit>(id=id, node=node, listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    /**
     * Unlike addNode and updateNode, the id here is node.id, and the call resumes with a
     * NodeEntity rather than Unit.
     */
    suspend fun updateShare(node:NodeEntity): NodeEntity {
        logd(TAG, "updateShare id = ${node.id}")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 308
            message.obj = NodeArgs<NodeEntity>(id=node.id, node=node, listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }

    /**
     * Code 400 with only the id; completes with Unit once the handler reports success.
     */
    suspend fun deleteNode(id:String){
        logd(TAG, "deleteNode id = $id")
        return suspendCancellableCoroutine{c->
            val message = Message.obtain()
            message.what = 400
            message.obj = NodeArgs<Unit>(id=id, listener = ContinuationListener(c))
            getHandler().sendMessage(message)
        }
    }



    /**
     * Tag passed to logd by every log line in this object.
     */
    private const val TAG: String = "DataCenterHandler"
}
