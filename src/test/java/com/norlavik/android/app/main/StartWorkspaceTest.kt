package com.norlavik.android.app.main

import account.UserCenter
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.TemplateSelectDialogFragment
import app.viewmodel2.WorkspaceCreateViewModel
import com.norlavik.android.app.AppDriver
import com.norlavik.android.app.TestServer
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.norlavik.android.app.ui.activity.StartWorkspaceActivity
import com.norlavik.androidapp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scene.CreateWorkspaceFragment
import scene.SceneListFragment

/** A user starts a workspace from the scene list, from a template or empty. */
@RunWith(RobolectricTestRunner::class)
class StartWorkspaceTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = TestServer.start()
    }

    private val driver = AppDriver()

    @After
    fun signOut() = UserCenter.instance.logout()

    private fun tap(list: RecyclerView, position: Int) {
        Accounts.waitFor { list.childCount > position }
        list.getChildAt(position).performClick()
        AppDriver.idle()
    }

    private fun recycler(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    /** Opens the start screen by its route (as "create a workspace" does) and taps the scene. */
    private fun startScreen(phone: String): Pair<StartWorkspaceActivity, CreateWorkspaceFragment> {
        Accounts.signIn(phone)
        Accounts.createWorkspace("Home")
        val main = driver.launch()
        ARouter.getInstance().build("/home/workspace").navigation(main)
        val start = driver.follow() as StartWorkspaceActivity
        val scenes = recycler(start.supportFragmentManager.fragments.filterIsInstance<SceneListFragment>().first().requireView())!!
        tap(scenes, 1)
        return start to start.supportFragmentManager.fragments.filterIsInstance<CreateWorkspaceFragment>().first()
    }

    private fun confirm(start: StartWorkspaceActivity, form: Fragment, name: String): WorkspaceCreateViewModel {
        val model = ViewModelProvider(form).get(WorkspaceCreateViewModel::class.java)
        form.requireView().findViewById<EditText>(R.id.workspace_name_input)!!.setText(name)
        start.binding.confirmButton.performClick()
        Accounts.waitFor { start.isFinishing }
        Accounts.waitFor { WorkspaceCenter.INSTANCE.workspaceMap.values.any { it.name == name } }
        return model
    }

    @Test
    fun startsAWorkspaceWithTheRecommendedTemplate() {
        val (start, form) = startScreen("13800000921")
        assertEquals("Contacts", form.requireView().findViewById<TextView>(R.id.template_text)!!.text.toString())
        val model = confirm(start, form, "Team")
        assertTrue(Accounts.waitFor { model.createResult.value?.takeIf { !it.isLoading } }.isSuccess)
    }

    @Test
    fun anIndustryWithoutTemplatesStartsAnEmptyWorkspace() {
        val (start, form) = startScreen("13800000922")
        form.requireView().findViewById<View>(R.id.industry_layout)!!.performClick()
        AppDriver.idle()
        val picker = form.childFragmentManager.fragments.filterIsInstance<TemplateSelectDialogFragment>().first()
        tap(recycler(picker.requireView())!!, 1)
        assertEquals("", form.requireView().findViewById<TextView>(R.id.template_id)!!.text.toString())
        val model = confirm(start, form, "Empty")
        assertNull(model.createResult.value)
    }
}
