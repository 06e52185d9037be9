/*
 * Builds a contacts table through GraphQL, adds five rows with different names and ratings, opens
 * the table screen and switches to its second view through the views dialog. It checks that only
 * the rows that view lets through are drawn, in its order. `contact` sends one row per call with a
 * cell for each value it is given and returns the row id. `rowsShown` finds the page of a view by
 * its argument and reads the drawn names, giving null until that list is shown so that
 * `Accounts.waitFor` can retry.
 */
package com.norlavik.android.app.tables

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datacenter.DataCenterHandler
import app.database.DatabaseProvider
import app.dialog.ViewsDialogFragment
import app.file.TableListFragment
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.R
import com.norlavik.android.app.file.ui.activity.TableDetailActivity
import com.norlavik.android.app.graphql.file.GetTableDataQuery
import com.norlavik.android.app.graphql.type.CellDataWithoutRowId
import com.norlavik.android.app.graphql.type.CellValueInput
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CreateRowWithCellsInput
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.ImportTemplatesInput
import com.norlavik.android.app.graphql.type.UpdateAction
import com.norlavik.android.app.graphql.type.UpdateCellActionInput
import com.norlavik.android.app.graphql.walk.CreateRowWithCellsMutation
import com.norlavik.android.app.graphql.workspace.ImportTemplatesMutation
import com.norlavik.android.app.main.Accounts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import table.ApolloClientHolder

/** A view whose filter and sort the server sets: the table screen lists only the rows it lets through, in its order. */
@RunWith(RobolectricTestRunner::class)
class ViewFilterSortTest {

    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /** Adds a contact with [name] (none if empty) and [rating]; gives its row id. */
    private fun contact(ws: String, table: String, columns: Map<String, String>, name: String, rating: Int): String = runBlocking {
        // The rating cell is always sent, the name cell only when a name is given; `getValue`
        // throws if the template has no such column.
        val cells = listOfNotNull(
            CellDataWithoutRowId(columns.getValue("Rating"), UpdateCellActionInput(UpdateAction.SET_VALUE, CellValueInput(ColumnType.RATING, rating = Input.optional(rating)))),
            if (name.isEmpty()) null else CellDataWithoutRowId(columns.getValue("Name"), UpdateCellActionInput(UpdateAction.SET_VALUE, CellValueInput(ColumnType.TEXT, text = Input.optional(name)))))
        // `!!` makes the test fail at once if the mutation returns no data or no row.
        ApolloClientHolder.client.mutate(CreateRowWithCellsMutation(Input.optional(CreateRowWithCellsInput(ws, table, cells = cells))))
            .await().data!!.createRowWithCells!!.id
    }

    /** The names of the rows the page of [view] draws. */
    private fun rowsShown(screen: TableDetailActivity, view: String): List<String>? {
        // Pages are matched by their `arg_view_id` argument, so each view's list is found
        // whichever page is in front.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<TableListFragment>()
            .firstOrNull { it.arguments?.getString("arg_view_id") == view } ?: return null
        // Gives null until the list is drawn and visible, which keeps the caller waiting.
        val list = page.requireView().findViewById<RecyclerView>(R.id.content_view)?.takeIf { it.isShown } ?: return null
        // Reads only the drawn children, which is enough for the three or so rows expected here.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.row_name)!!.text.toString() }
    }

    @Test
    fun topRatedViewHidesLowAndUnnamedRowsAndSortsByName() {
        Accounts.signIn("13800000801")
        val ws = Accounts.createWorkspace("Team")
        val table = runBlocking {
            ApolloClientHolder.client.mutate(ImportTemplatesMutation(ImportTemplatesInput(Input.optional(listOf("tpl-contacts")), ws)))
                .await().data!!.importTemplates.body[0].createdId
        }
        DataCenterHandler.updateWorkspace(ws)
        // Waits until the sync has stored the table node, whose `subNodes` later give the view ids
        // in order.
        val node = Accounts.waitFor { runBlocking(Dispatchers.IO) { DatabaseProvider.database.nodeDao().findByWorkspaceAndId(ws, table) } }
        val columns = runBlocking {
            // Asks for columns only and maps each column name to its id for `contact`.
            ApolloClientHolder.client.query(GetTableDataQuery(GetTableDataInput(ws, table), includeColumns = true, includeRows = false, includeViews = false, includeRowCount = false))
                .await().data!!.getTableData!!.columns!!.map { it!!.fragments.tableColumnField }.associate { it.name to it.id }
        }
        // Five rows rated 4, 5, 1, 3 and 5, the last one with no name; only three of them are
        // rated 3 or more and named.
        contact(ws, table, columns, "张三", 4)
        contact(ws, table, columns, "Bob", 5)
        contact(ws, table, columns, "Carl", 1)
        contact(ws, table, columns, "阿明", 3)
        contact(ws, table, columns, "", 5)

        val screen = AppDriver().start(Intent(RuntimeEnvironment.getApplication(), TableDetailActivity::class.java)
            .putExtra("arg_is_favor", node.isFavor).putExtra("arg_node_id", node.id).putExtra("arg_node_title", node.name)
            .putExtra("arg_node_type", node.type).putExtra("arg_workspace_id", node.workspaceId)) as TableDetailActivity
        // The first view shows rows in the order they were added, so its first two names prove the
        // rows have arrived.
        Accounts.waitFor { rowsShown(screen, node.subNodes[0])?.takeIf { it.take(2) == listOf("张三", "Bob") } }

        // the second view, "Top rated", chosen from the views list
        screen.binding.moreViews.performClick()
        // Runs pending work so the views dialog is attached before it is looked up by tag.
        AppDriver.idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("tag_views_dialog") as ViewsDialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(com.norlavik.android.app.node.R.id.recycler_view)!!
        // The second child of the dialog's list is the second view, which the pager then shows at
        // index 1.
        Accounts.waitFor { list.getChildAt(1) }.performClick()
        Accounts.waitFor { screen.binding.viewPager.currentItem.takeIf { it == 1 } }

        // rated 3 or more and named (Carl and the unnamed row are hidden); Latin names first, then by pinyin (a-ming, zhang-san)
        assertEquals(listOf("Bob", "阿明", "张三"), Accounts.waitFor { rowsShown(screen, node.subNodes[1])?.takeIf { it.size == 3 } })
    }
}
