package com.norlavik.android.app.sharing

import account.UserCenter
import app.database.DatabaseProvider
import app.datacenter.DataCenterHandler
import app.login.LoginApi
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.graphql.type.CreateWorkspaceInput
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.type.LoginType
import com.norlavik.android.app.graphql.type.UserAction
import com.norlavik.android.app.graphql.workspace.CreateWorkspaceMutation
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.provider.db.entity.NodeEntity
import kotlinx.coroutines.runBlocking
import table.ApolloClientHolder

/** A signed-in user of the server replacement with a workspace holding one table. */
class Sharer(name: String) {
    val email = "$name-${System.nanoTime()}@example.com"
    private val body = runBlocking {
        LoginApi.sendCaptcha(LoginType.EMAIL, email, "t", "r", UserAction.REGISTER_OR_LOGIN)
        LoginApi.verifyCaptchaLogin(email, TestServer.lastCaptcha(email)).data!!
    }
    val userId: String = body.userId!!
    val token: String = body.token!!

    init {
        use()
    }

    fun use() = UserCenter.instance.login(token, userId, email, email)

    /** Makes a workspace with a table from a template; returns (workspaceId, tableId). */
    fun workspaceWithTable(): Pair<String, String> = runBlocking {
        val ws = ApolloClientHolder.client.mutate(CreateWorkspaceMutation(CreateWorkspaceInput(name = "Shared"))).await()
            .data!!.createWorkspace.body.workspaceId
        val table = ApolloClientHolder.client.mutate(ImportTemplatesMutation(ImportTemplatesInput(
            templateIds = Input.optional(listOf("tpl-tasks")), workspaceId = ws))).await()
            .data!!.importTemplates.body[0].createdId
        Pair(ws, table)
    }

    companion object {
        /** Loads the workspace the way choosing it does, and waits for the node to be stored. */
        fun loadWorkspace(workspaceId: String, nodeId: String): NodeEntity {
            DataCenterHandler.updateWorkspace(workspaceId)
            return waitFor { stored(workspaceId, nodeId) }
        }

        /** The node as the app's database holds it (read off the main thread, as Room requires). */
        fun stored(workspaceId: String, nodeId: String): NodeEntity? {
            var node: NodeEntity? = null
            kotlin.concurrent.thread { node = DatabaseProvider.getDatabase().nodeDao().findByWorkspaceAndId(workspaceId, nodeId) }.join()
            return node
        }

        fun <T> waitFor(get: () -> T?): T {
            repeat(100) {
                AppDriver.idle()
                get()?.let { return it }
                Thread.sleep(50)
            }
            throw AssertionError("timed out")
        }
    }
}
