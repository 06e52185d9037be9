package com.norlavik.android.app.tables

import account.UserCenter
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.TableApi
import app.datacenter.DataCenterHandler
import app.database.DatabaseProvider
import app.dialog.TableRemovedDialogFragment
import app.dialog.ViewsDialogFragment
import app.file.TableListFragment
import app.filelist.TableViewsViewModel
import androidx.lifecycle.ViewModelProvider
import app.login.LoginApi
import app.scene.SceneApi
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.R
import com.norlavik.android.app.file.ui.activity.TableDetailActivity
import com.norlavik.android.app.graphql.type.LoginType
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.UserAction
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.event.TableDeletedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The table screen, opened as the file tree's tap opens /file/tableDetail: its views and their rows. */
@RunWith(RobolectricTestRunner::class)
class TableScreenTest {

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /** Signs in, makes a workspace with the "Tasks" table holding [rows] rows, and loads it as choosing it does. */
    private fun table(phone: String, rows: Int): NodeEntity {
        val ws = runBlocking {
            LoginApi.sendCaptcha(LoginType.SMS, phone, "ticket", "rand", UserAction.REGISTER_OR_LOGIN)
            val body = LoginApi.verifyCaptchaLogin(phone, TestServer.lastCaptcha(phone)).data!!
            UserCenter.instance.login(body.token!!, body.userId!!, phone, phone)
            val ws = SceneApi.createWorkspace("Team", null, null, null, null, null, null).data!!
            SceneApi.importTemplates(ws, listOf("tpl-tasks"))
            ws
        }
        DataCenterHandler.updateWorkspace(ws)
        val node = waitFor { stored { findByWorkspace(ws) }.firstOrNull { it.type == NodeOutputType.TABLE } }
        runBlocking { repeat(rows) { TableApi.addRow(ws, node.id, node.subNodes[0]) } }
        return node
    }

    private fun <T> stored(read: app.db.dao.NodeDao.() -> T): T = runBlocking(Dispatchers.IO) { DatabaseProvider.database.nodeDao().read() }

    private fun <T> waitFor(read: () -> T?): T {
        repeat(150) {
            AppDriver.idle()
            read()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("never came")
    }

    /** The intent the file tree's tap sends to /file/tableDetail. */
    private fun open(node: NodeEntity): TableDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TableDetailActivity::class.java)
            .putExtra("arg_is_favor", node.isFavor).putExtra("arg_node_id", node.id).putExtra("arg_node_title", node.name)
            .putExtra("arg_node_type", node.type).putExtra("arg_workspace_id", node.workspaceId)
        return AppDriver().start(intent) as TableDetailActivity
    }

    /** The rows the page of the current view lists. */
    private fun rowsShown(screen: TableDetailActivity): Int {
        val page = screen.supportFragmentManager.fragments.filterIsInstance<TableListFragment>()
            .firstOrNull { it.isResumed } ?: return -1
        return page.requireView().findViewById<RecyclerView>(R.id.content_view)?.adapter?.itemCount ?: -1
    }

    @Test
    fun tableShowsTheServersRowsUnderTheCurrentView() {
        val node = table("13800000401", 3)
        val screen = open(node)
        waitFor { rowsShown(screen).takeIf { it == 3 } }
        assertEquals(0, screen.binding.viewPager.currentItem)
        assertEquals(node.subNodes[0], ViewModelProvider(screen)[TableViewsViewModel::class.java].viewId)
    }
}
