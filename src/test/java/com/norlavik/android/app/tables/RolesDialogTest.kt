/*
 * Tests the role label on the table screen's toolbar and the RoleListFragment it opens, with a
 * test server started once for the class. tableScreen() opens TableDetailActivity through
 * AppDriver with the file tree's extras and waits until the label reads "Admin". tapRole() taps
 * the label, finds the dialog by tag, lays out its list and reads each row's name and description.
 * Later tests bind permissions by hand, leave and return to the app, and call PermissionApi,
 * AuthorizeApi and the GetRolesAndMembers query directly. Users and tables come from Sharer, and
 * closeScreens() closes AppDriver's screens after each test.
 */
package com.norlavik.android.app.tables

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.AuthorizeApi
import app.api.PermissionApi
import app.dialog.RoleListFragment
import com.apollographql.apollo.coroutines.await
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.file.ui.activity.TableDetailActivity
import com.norlavik.android.app.graphql.file.GetRolesAndMembersQuery
import com.norlavik.android.app.graphql.type.GetNodeMembersInput
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.NodeRoleType
import com.norlavik.android.app.provider.model.PresetRoleId
import com.norlavik.android.app.provider.model.SubNodeRoleItem
import com.norlavik.android.app.sharing.Sharer
import com.norlavik.android.app.sharing.Sharer.Companion.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import table.ApolloClientHolder

/** The roles dialog of the table screen: the toolbar's role label opens the roles the server gives the user. */
@RunWith(RobolectricTestRunner::class)
class RolesDialogTest {

    /**
     * Closes every screen AppDriver started, after each test.
     */
    @After
    fun closeScreens() = AppDriver.closeAll()

    companion object {
        // Static through @JvmStatic, as JUnit 4 needs; the server starts once for the class.
        @BeforeClass @JvmStatic
        fun server() = TestServer.start()
    }

    /** A signed-in owner's table screen, opened as the file tree's tap opens /file/tableDetail, once its role is shown. */
    private fun tableScreen(name: String): TableDetailActivity {
        val (ws, table) = Sharer(name).workspaceWithTable()
        // The loaded node supplies the favour flag, id, name and type that the intent below
        // carries.
        val node = Sharer.loadWorkspace(ws, table)
        val screen = AppDriver().start(Intent(RuntimeEnvironment.getApplication(), TableDetailActivity::class.java)
            .putExtra("arg_is_favor", node.isFavor).putExtra("arg_node_id", node.id).putExtra("arg_node_title", node.name)
            .putExtra("arg_node_type", node.type).putExtra("arg_workspace_id", ws)) as TableDetailActivity
        // The label turning "Admin" is the sign that the screen has bound the owner's permissions,
        // and only then is the screen handed back.
        waitFor { screen.binding.toolBar.binding.titleBarRole.text.takeIf { it == "Admin" } }
        return screen
    }

    /** Taps the role label; gives the (name, description) rows of the roles dialog, or null when none opened. */
    private fun tapRole(screen: TableDetailActivity): List<Pair<String, String>>? {
        screen.binding.toolBar.binding.titleBarRole.performClick()
        AppDriver.idle()
        // Casting a null lookup to RoleListFragment? stays null, and the elvis then returns null,
        // which is how callers tell that no dialog opened.
        val dialog = screen.supportFragmentManager.findFragmentByTag("tag_roles_dialog") as RoleListFragment? ?: return null
        assertEquals("Role", dialog.requireView().findViewById<TextView>(R.id.dialog_title)!!.text)
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at an exact 1080 by 1920 px. Otherwise findViewHolderForAdapterPosition gives null and
        // the !! below throws. Rows placed beyond that height would have no holder either.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Reads every adapter position in order, pairing the row's select_text with its
        // select_desc.
        return (0 until list.adapter!!.itemCount).map {
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<TextView>(R.id.select_text)!!.text.toString() to row.findViewById<TextView>(R.id.select_desc)!!.text.toString()
        }
    }

    @Test
    fun roleLabelOpensTheRolesTheServerGives() {
        val screen = tableScreen("roles")
        // The owner's only role from the server is expected as a single row.
        assertEquals(listOf("Admin" to "Can manage members and settings"), tapRole(screen))
    }

    @Test
    fun theRolesSheetKeepsOneDragBarWhenTheUserComesBackToTheApp() {
        val (ws, table) = Sharer("returning").workspaceWithTable()
        val node = Sharer.loadWorkspace(ws, table)
        // Built here, not by AppDriver, to leave the app and come back as the user does (home, then the app again).
        val app = Robolectric.buildActivity(TableDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TableDetailActivity::class.java)
            .putExtra("arg_is_favor", node.isFavor).putExtra("arg_node_id", node.id).putExtra("arg_node_title", node.name)
            .putExtra("arg_node_type", node.type).putExtra("arg_workspace_id", ws)).setup()
        try {
            val screen = app.get()
            // The same wait as tableScreen(), because this screen does not come from that helper.
            waitFor { screen.binding.toolBar.binding.titleBarRole.text.takeIf { it == "Admin" } }
            assertTrue(tapRole(screen)!!.isNotEmpty())
            // The bottom sheet frame of the dialog is where the drag bar is counted.
            val sheet = (screen.supportFragmentManager.findFragmentByTag("tag_roles_dialog") as RoleListFragment)
                .requireDialog().findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            // A lambda, so each call counts the ImageView children of the sheet as they are at
            // that moment.
            val dragBars = { (0 until sheet.childCount).count { sheet.getChildAt(it) is ImageView } }
            assertEquals(1, dragBars())
            // Pause, stop, restart and resume stand for going home and coming back. The count must
            // still be 1 after this, so returning must not add a second drag bar.
            app.pause().stop().restart().resume()
            AppDriver.idle()
            assertEquals(1, dragBars())
        } finally {
            // Runs whether or not the assertions passed, since this activity was built by its own
            // controller rather than through AppDriver.
            app.pause().stop().destroy()
        }
    }

    @Test
    fun taskflowRolesAreNamedHereOthersAsGivenAndNoRolesOpenNothing() {
        val screen = tableScreen("custom")
        // Makes a role with the given id and name and the description "d".
        val role = { id: String, name: String -> SubNodeRoleItem().apply { idString = id; this.name = name; descriptionString = "d" } }
        // calculateFinalRole runs on the info before the screen binds it.
        screen.bindNodePermissions(NodeAllPermissionInfo().apply {
            roles = arrayListOf(role("ENTITY_TASKFLOW_VIEWALL", "x"), role("auditor", "Auditor"))
            calculateFinalRole()
        })
        // Worked through: the id "ENTITY_TASKFLOW_VIEWALL" arrives named "x" yet shows as "View
        // all", while "auditor" keeps its given name "Auditor". Both descriptions pass through as
        // "d".
        assertEquals(listOf("View all" to "d", "Auditor" to "d"), tapRole(screen))

        // The old dialog is removed first, so the next tapRole cannot find it by its tag and take
        // it for a new one.
        screen.supportFragmentManager.beginTransaction().remove(screen.supportFragmentManager.findFragmentByTag("tag_roles_dialog")!!).commitNow()
        // An empty permission info has no roles, and tapping the label then opens no dialog.
        screen.bindNodePermissions(NodeAllPermissionInfo())
        assertNull(tapRole(screen))
    }

    @Test
    fun permissionsOfAMissingOrForeignTableAreRefused() = runBlocking {
        val (ws, table) = Sharer("keeper").workspaceWithTable()
        val own = PermissionApi.fetchPermissionInfo(ws, table).data!!
        // The owner's own table has exactly one role, "ENTITY_ADMIN", which the info also computes
        // as the final Admin role.
        assertEquals(listOf("ENTITY_ADMIN"), own.roles.map { it.idString })
        assertEquals(NodeRoleType.Admin, own.finalRole)
        assertTrue(PermissionApi.fetchPermissionInfo(ws, "tb-none").isError)
        // Made only for its effect; the same table's permissions are then expected to be refused.
        Sharer("outsider")
        assertTrue(PermissionApi.fetchPermissionInfo(ws, table).isError)
    }

    @Test
    fun serverHoldsTheTablesMembersAndRoles() = runBlocking {
        val owner = Sharer("host")
        val (ws, table) = owner.workspaceWithTable()
        val guest = Sharer("guest")
        // Asked while the guest, made last, is the current user.
        val request = AuthorizeApi.initiateAccessRequest(ws, table, "ENTITY_EDITOR", null).data!!
        // Switches back to the owner, who is the one approving the request.
        owner.use()
        AuthorizeApi.processAccessRequest(request, ws, table, true, "ENTITY_EDITOR")
        val held = ApolloClientHolder.client.query(GetRolesAndMembersQuery(GetNodeMembersInput(ws, table))).await().data!!.getRolesAndMembers
        // Exactly two members are expected: the owner as "ENTITY_ADMIN" and the approved guest as
        // "ENTITY_EDITOR".
        assertEquals(mapOf(owner.userId to "ENTITY_ADMIN", guest.userId to "ENTITY_EDITOR"), held.members.associate { it!!.subjectId to it.assignment })
        // The server's role ids must match the PresetRoleId names in declaration order.
        assertEquals(PresetRoleId.values().map { it.name }, held.roles.map { it!!.id })
    }
}
