/*
 * Checks that the share dialog of a table, and the one of a single record, hand a webpage message
 * with the right link and title to the share API factory of the DDTalk or Feishu channel. Each
 * test sets the factories' appInstalled flags, drives the screens through AppDriver and the Sharer
 * helpers, taps a channel by the label it draws, then reads what the factory recorded in
 * sentRequests. The After step puts both flags and both lists back, so nothing one test records
 * can reach another's checks.
 */
package com.norlavik.android.app.sharing

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.RecordShareFragment
import app.file.TupleDetailFragment
import closing.BaseShareDialog
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.R
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.base.share.ShareCenter
import com.norlavik.android.app.base.share.ShareCenter.ShareChannel
import com.norlavik.android.app.file.ui.activity.TupleDetailActivity
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.sharing.Sharer.Companion.waitFor
import com.ss.android.lark.share.LarkShareApiFactory
import com.ss.android.lark.share.message.LarkWebpageMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The table's and a record's share dialogs send their links to DingTalk and Lark (their stand-ins record it). */
@RunWith(RobolectricTestRunner::class)
class ChatShareTest {
    /**
     * The test server is started once for the whole class, before any test signs a user up through
     * Sharer.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    @After
    fun reset() {
        // Every screen is closed first, so no dialog left open can send to a factory after its
        // list is cleared.
        AppDriver.closeAll()
        DDShareApiFactory.appInstalled = false
        LarkShareApiFactory.appInstalled = false
        // Clearing matters because the tests read these lists with single(), which fails on any
        // entry left from an earlier test.
        DDShareApiFactory.sentRequests.clear()
        LarkShareApiFactory.sentRequests.clear()
    }

    /** Taps the drawn channel of a share dialog. */
    private fun tap(dialog: BaseShareDialog<*>, channel: ShareChannel) {
        // The channel is found by the text of its ShareCenter.shareItems entry, not by a child
        // position, so the tap follows the drawn order whatever it is; first() throws if no drawn
        // icon carries that label.
        val text = dialog.getString(ShareCenter.shareItems.first { it.channel == channel }.text)
        val icons = dialog.requireView().findViewById<ViewGroup>(R.id.icon_layout)!!
        (0 until icons.childCount).map { icons.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.icon_desc)!!.text == text }.performClick()
        // Idling runs the work the click posted before the caller reads sentRequests.
        AppDriver.idle()
    }

    @Test
    fun tableLinkGoesToDingTalkAndLark() {
        // Both channels are marked installed before the screen opens, so each tap below is
        // expected to send exactly one request.
        DDShareApiFactory.appInstalled = true
        LarkShareApiFactory.appInstalled = true
        val (ws, table) = Sharer("owner").workspaceWithTable()
        val screen = Sharer.openTable(AppDriver(), ws, table)
        tap(Sharer.shareDialog(screen), ShareChannel.DDTalk)
        // single() also proves that the one tap sent one request, not more.
        val dd = DDShareApiFactory.sentRequests.single().mMediaMessage
        assertEquals("https://app.sharelink.example/$ws/$table", (dd.mMediaObject as DDWebpageMessage).mUrl)
        assertEquals("Table: Tasks", dd.mTitle)

        // Sharer.shareDialog taps the screen's share button again and waits until the dialog has a
        // view before this channel is tapped.
        tap(Sharer.shareDialog(screen), ShareChannel.Feishu)
        val lark = LarkShareApiFactory.sentRequests.single().mMediaMessage.mMediaObject as LarkWebpageMessage
        assertEquals("https://app.sharelink.example/$ws/$table", lark.mUrl)
    }

    @Test
    fun recordLinkGoesToDingTalkOnlyWhenItIsInstalled() {
        val owner = Sharer("owner")
        val (ws, table) = owner.workspaceWithTable()
        val row = owner.record(ws, table, "Buy milk")
        // Waits until the table node is stored in the app's database before the record screen is
        // opened.
        Sharer.loadWorkspace(ws, table)
        // Opened as the table list's row tap opens /file/tupleDetail.
        val screen = AppDriver().start(Intent(RuntimeEnvironment.getApplication(), TupleDetailActivity::class.java)
            .putExtra("arg_row_id", row).putExtra("arg_table_id", table).putExtra("arg_node_type", NodeOutputType.TABLE)
            .putExtra("arg_workspace_id", ws).putExtra("arg_view_id", "")) as TupleDetailActivity
        // The screen counts as ready only once its TupleDetailFragment holds non-empty rowData, so
        // the steps below act on a loaded record.
        waitFor { screen.supportFragmentManager.fragments.filterIsInstance<TupleDetailFragment>().firstOrNull()?.takeIf { it.rowData.isNotEmpty() } }
        // Kept as a lambda because the share path is walked twice: each call opens the more menu,
        // taps the item labelled tuple_more_share and gives the RecordShareFragment once its view
        // exists.
        val share = {
            screen.findViewById<View>(com.norlavik.android.app.node.R.id.title_bar_more)!!.performClick()
            val menu = waitFor { screen.supportFragmentManager.fragments.filterIsInstance<app.dialog.TupleMoreDialogFragment>().firstOrNull()?.view }
            val items = menu.findViewById<ViewGroup>(R.id.icon_layout)!!
            (0 until items.childCount).map { items.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.icon_desc)!!.text == screen.getString(R.string.tuple_more_share) }.performClick()
            waitFor { screen.supportFragmentManager.fragments.filterIsInstance<RecordShareFragment>().firstOrNull()?.takeIf { it.view != null } }
        }
        // appInstalled is still false from the After step, so this tap must leave the DDTalk list
        // empty.
        tap(share(), ShareChannel.DDTalk)
        assertTrue(DDShareApiFactory.sentRequests.isEmpty())

        DDShareApiFactory.appInstalled = true
        tap(share(), ShareChannel.DDTalk)
        val dd = DDShareApiFactory.sentRequests.single().mMediaMessage
        // Only the end of the URL is checked: it must finish with the row id.
        assertTrue((dd.mMediaObject as DDWebpageMessage).mUrl.endsWith("/$row"))
        assertEquals("Record: Buy milk", dd.mTitle)
    }
}
