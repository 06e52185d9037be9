/*
 * Drives the create-workspace flow: the user's page, the trailing create row of its workspace
 * sheet, a scene on the start screen, and then the form fragment that the scene opens. After
 * confirming, the test checks the new workspace in WorkspaceCenter and, for a template, its nodes
 * in the local database. Views are found by walking the view tree, and taps wait until a row
 * exists or a view is shown with a size, because lists and picker dialogs fill asynchronously. One
 * test picks a template and expects its table in the new workspace; the other picks an industry
 * with no template and expects no create result on the model.
 */
package com.norlavik.android.app.main

import account.UserCenter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.database.DatabaseProvider
import app.datacenter.DataCenterHandler
import app.ui.dialog.TemplateSelectDialogFragment
import app.viewmodel2.WorkspaceCreateViewModel
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.MainActivity
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.android.app.ui.activity.StartWorkspaceActivity
import com.norlavik.androidapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scene.CreateWorkspaceFragment
import scene.SceneListFragment
import java.time.Duration

/** A user starts a workspace from the scene list, from a template or empty. */
@RunWith(RobolectricTestRunner::class)
class StartWorkspaceTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    /**
     * One driver per test instance follows each activity the flow starts.
     */
    private val driver = AppDriver()

    @After
    fun signOut() {
        AppDriver.closeAll()
        UserCenter.instance.logout()
    }

    /**
     * Counts laid-out children, not adapter items, so it waits until layout has produced a child
     * at that position before clicking it.
     */
    private fun tap(list: RecyclerView, position: Int) {
        Accounts.waitFor { list.childCount > position }
        list.getChildAt(position).performClick()
        AppDriver.idle()
    }

    /**
     * Depth-first search that returns the first RecyclerView in the view's tree, the view itself
     * included, or null when there is none.
     */
    private fun recycler(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    /** Taps [view] once it is drawn with a size, as a finger does. */
    private fun tapDrawn(view: View) {
        // Each poll advances the main looper by 100 ms, so pending layout and animation run until
        // the view is shown with a nonzero width and height.
        Accounts.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); view.isShown && view.width > 0 && view.height > 0 }
        view.performClick()
        AppDriver.idle()
    }

    /** Taps the row of the picker that [form]'s row opened whose text is [name]. */
    private fun pick(form: Fragment, name: String) {
        // The picker is a dialog in the form's child fragment manager, so it is looked up there
        // and not in the activity's manager.
        val picker = form.childFragmentManager.fragments.filterIsInstance<TemplateSelectDialogFragment>().first()
        val list = recycler(picker.requireView())!!
        // Waits for a laid-out row whose shown texts include name, then taps it; text in hidden
        // views does not count, because texts skips it.
        tapDrawn(Accounts.waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { name in WorkspaceListTest.texts(it) } })
    }

    /** From the main screen: the user's page, its workspace list, the list's "create" row, then the tapped scene. */
    private fun startScreen(phone: String): Pair<StartWorkspaceActivity, CreateWorkspaceFragment> {
        Accounts.signIn(phone)
        Accounts.createWorkspace("Home")
        // openSheet returns both the user's page and the workspace sheet opened from it.
        val (mine, sheet) = WorkspaceListTest.openSheet(driver, driver.launch() as MainActivity)
        val workspaces = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The last row must be the create row with that one text; waiting on it also waits for the
        // sheet's list to load.
        Accounts.waitFor { WorkspaceListTest.rows(workspaces).lastOrNull() == listOf(mine.getString(R.string.create_workspace_text)) }
        tapDrawn(workspaces.getChildAt(workspaces.childCount - 1))
        val start = driver.follow() as StartWorkspaceActivity
        // The start screen's scene list; tapping its second laid-out row must add a
        // CreateWorkspaceFragment to the activity.
        val scenes = recycler(start.supportFragmentManager.fragments.filterIsInstance<SceneListFragment>().first().requireView())!!
        tap(scenes, 1)
        return Pair(start, start.supportFragmentManager.fragments.filterIsInstance<CreateWorkspaceFragment>().first())
    }

    private fun confirm(start: StartWorkspaceActivity, form: Fragment, name: String): WorkspaceCreateViewModel {
        // Scoped to the form fragment, so it is the instance that a fragment-scoped lookup inside
        // the form would return.
        val model = ViewModelProvider(form).get(WorkspaceCreateViewModel::class.java)
        form.requireView().findViewById<EditText>(R.id.workspace_name_input)!!.setText(name)
        start.binding.confirmButton.performClick()
        // Confirm must first close the start screen; the workspace then has to appear in
        // WorkspaceCenter under the typed name.
        Accounts.waitFor { start.isFinishing }
        Accounts.waitFor { WorkspaceCenter.INSTANCE.workspaceMap.values.any { it.name == name } }
        return model
    }

    @Test
    fun startsAWorkspaceWithTheTemplatePickedInItsRow() {
        val (start, form) = startScreen("13800000921")
        val view = form.requireView()
        // Contacts is the template shown before any pick.
        assertEquals("Contacts", view.findViewById<TextView>(R.id.template_text)!!.text.toString())
        tapDrawn(view.findViewById(R.id.template_layout)!!)
        pick(form, "Tasks")
        assertEquals("Tasks", view.findViewById<TextView>(R.id.template_text)!!.text.toString())
        val model = confirm(start, form, "Team")
        // Polls until the create result exists and is no longer loading, then requires success.
        assertTrue(Accounts.waitFor { model.createResult.value?.takeIf { !it.isLoading } }.isSuccess)
        val team = WorkspaceCenter.INSTANCE.workspaceMap.values.first { it.name == "Team" }.id
        DataCenterHandler.updateWorkspace(team)
        // After updateWorkspace for the new workspace, its nodes are read from the local database
        // on Dispatchers.IO and polled until the list is non-empty.
        val names = Accounts.waitFor { runBlocking(Dispatchers.IO) { DatabaseProvider.database.nodeDao().findByWorkspace(team) }.map { it.name }.takeIf { it.isNotEmpty() } }
        // The names go into the failure message; the picked template's table must be there and the
        // initially shown one must not.
        assertTrue(names.toString(), "Tasks" in names && "Contacts" !in names)
    }

    @Test
    fun anIndustryWithoutTemplatesStartsAnEmptyWorkspace() {
        val (start, form) = startScreen("13800000922")
        tapDrawn(form.requireView().findViewById(R.id.industry_layout)!!)
        pick(form, "Other")
        // After picking Other, the template id text is empty.
        assertEquals("", form.requireView().findViewById<TextView>(R.id.template_id)!!.text.toString())
        val model = confirm(start, form, "Empty")
        // On this path the model posts no create result, even though the workspace still appeared
        // under its name.
        assertNull(model.createResult.value)
    }
}
