package com.norlavik.android.app.sharing

import account.UserCenter
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.AuthorizeApi
import app.database.DatabaseProvider
import app.datacenter.DataCenterHandler
import app.login.LoginApi
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.ui.activity.TableDetailActivity
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.type.CellDataWithoutRowId
import com.norlavik.android.app.graphql.type.CellValueInput
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CreateRowWithCellsInput
import com.norlavik.android.app.graphql.type.CreateWorkspaceInput
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.UpdateAction
import com.norlavik.android.app.graphql.type.UpdateCellActionInput
import com.norlavik.android.app.graphql.walk.CreateRowWithCellsMutation
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.type.LoginType
import com.norlavik.android.app.graphql.type.UserAction
import com.norlavik.android.app.graphql.workspace.CreateWorkspaceMutation
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.provider.db.entity.NodeEntity
import kotlinx.coroutines.runBlocking
import notification.NotificationHomeFragment
import sharing.TableShareDialogFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import table.ApolloClientHolder
import java.time.Duration

/** A signed-in user of the server replacement with a workspace holding one table. */
class Sharer(name: String) {
    val email = "$name-${System.nanoTime()}@example.com"
    private val body = runBlocking {
        LoginApi.sendCaptcha(LoginType.EMAIL, email, "t", "r", UserAction.REGISTER_OR_LOGIN)
        LoginApi.verifyCaptchaLogin(email, TestServer.lastCaptcha(email)).data!!
    }
    val userId: String = body.userId!!
    val token: String = body.token!!
    /** The name the server gives the user (the e-mail's local part). */
    val nickName = email.substringBefore('@')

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

    /** Adds a record to the table whose first cell (Title) holds [title]; gives its row id. */
    fun record(workspaceId: String, tableId: String, title: String): String = runBlocking {
        val column = ApolloClientHolder.client.query(GetTableDataQuery(GetTableDataInput(workspaceId, tableId), includeColumns = true,
            includeRows = false, includeViews = false, includeRowCount = false)).await().data!!.getTableData!!.columns!![0]!!.fragments.tableColumnField.id
        val cell = CellDataWithoutRowId(column, UpdateCellActionInput(UpdateAction.SET_VALUE, CellValueInput(ColumnType.TEXT, text = Input.optional(title))))
        ApolloClientHolder.client.mutate(CreateRowWithCellsMutation(Input.optional(CreateRowWithCellsInput(workspaceId, tableId, cells = listOf(cell)))))
            .await().data!!.createRowWithCells!!.id
    }

    /** [asker] asks for the table with [role] and this user, its owner, grants it; [asker] is signed in after. */
    fun grant(asker: Sharer, workspaceId: String, tableId: String, role: String) {
        runBlocking {
            asker.use()
            val request = AuthorizeApi.initiateAccessRequest(workspaceId, tableId, role, null).data!!
            use()
            AuthorizeApi.processAccessRequest(request, workspaceId, tableId, true, role)
            asker.use()
        }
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

        /** Opens the table as the file tree's tap does (/file/tableDetail), once the screen shows the user's role. */
        fun openTable(driver: AppDriver, workspaceId: String, tableId: String): TableDetailActivity {
            val node = loadWorkspace(workspaceId, tableId)
            val screen = driver.start(Intent(RuntimeEnvironment.getApplication(), TableDetailActivity::class.java)
                .putExtra("arg_is_favor", node.isFavor).putExtra("arg_node_id", node.id).putExtra("arg_node_title", node.name)
                .putExtra("arg_node_type", node.type).putExtra("arg_workspace_id", workspaceId)) as TableDetailActivity
            waitFor { screen.binding.toolBar.binding.titleBarRole.text.takeIf { it.isNotEmpty() } }
            return screen
        }

        /** Taps the table screen's share button; gives the share dialog once it shows. */
        fun shareDialog(screen: TableDetailActivity): TableShareDialogFragment {
            waitFor { screen.binding.toolBar.binding.titleBarShare.takeIf { it.visibility == View.VISIBLE } }.performClick()
            return waitFor { (screen.supportFragmentManager.findFragmentByTag("tag_table_share_dialog") as TableShareDialogFragment?)?.takeIf { it.view != null } }
        }

        /** From the start as the signed-in user: the main screen's Notifications tab, once its list has drawn [count] rows (those whose title holds [about]). */
        fun notificationRows(driver: AppDriver, count: Int, about: String = ""): List<View> {
            val main = driver.launch() as MainActivity
            main.findViewById<View>(com.norlavik.androidapp.R.id.menu_notification)!!.performClick()
            val home = main.supportFragmentManager.fragments.filterIsInstance<NotificationHomeFragment>().single()
            val n = com.norlavik.android.app.notification.R.id.title
            return drawnRows(count, n, { it.findViewById<android.widget.TextView>(n)!!.text.contains(about) }) { home.currentList()?.view?.findViewById(com.norlavik.android.app.notification.R.id.recycler_view) }
        }

        /** The rows holding a [rowView] that a list has drawn, once there are [count] of them (the clock moves on so that frames are drawn). */
        fun drawnRows(count: Int, rowView: Int, keep: (View) -> Boolean = { true }, list: () -> RecyclerView?): List<View> = waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.filter { it.findViewById<View>(rowView) != null && keep(it) } }?.takeIf { it.size == count }
        }

        fun <T> waitFor(get: () -> T?): T {
            repeat(400) {
                AppDriver.idle()
                get()?.let { return it }
                Thread.sleep(50)
            }
            throw AssertionError("timed out")
        }
    }
}
