/*
 * Holds the chosen industry, group size and template as id/name pairs in the layout's text views.
 * One TemplateSelectDialogFragment serves all three pickers, and picking records which picker it
 * answers for. Confirm calls createWorkspace; the id reported through workspaceIdState either
 * finishes directly or, when a template is chosen, leads to createFromTemplate, whose createResult
 * finishes with the view model's workspaceId. Progress and failure go to the host activity through
 * LoadCallback, and the confirm button's enabled state goes through WorkspaceCallback; onCreate
 * takes both from the activity.
 */
package scene

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callback.RetryListener
import app.callback.EventListener
import app.callback.LoadCallback
import app.databinding.FragmentStartWorkspaceBinding
import app.navigation.Resource
import app.ui.dialog.TemplateSelectDialogFragment
import app.viewmodel2.WorkspaceCreateViewModel
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.SceneItem
import com.norlavik.androidapp.R
import event.WorkspaceSwitchRequest
import org.greenrobot.eventbus.EventBus
import ui.base.BaseBindingFragment
import workspace.WorkspaceCallback

/**
 * Second step of starting a workspace, stacked by SceneListFragment for the scene the user tapped:
 * the workspace name, its industry, its group size and an optional template. The host's confirm
 * button (EventListener) creates the workspace, imports the chosen template into it, then asks
 * the main screen to switch to it.
 */
class CreateWorkspaceFragment : BaseBindingFragment<FragmentStartWorkspaceBinding>(), EventListener,
    RetryListener, TemplateSelectDialogFragment.TemplateSelectChangedListener {

    private val viewModel: WorkspaceCreateViewModel by viewModels()

    /**
     * Replaced in onCreate by the scene passed to newInstance; this empty default stays when that
     * argument is missing.
     */
    private var scene = SceneItem()

    /**
     * Null when the host activity does not implement LoadCallback; every use is a safe call.
     */
    private var loadCallback: LoadCallback<String>? = null

    /**
     * Null when the host activity does not implement WorkspaceCallback; every use is a safe call.
     */
    private var workspaceCallback: WorkspaceCallback? = null

    /** Which of the three pickers the open TemplateSelectDialogFragment answers for. */
    private var picking = PICK_INDUSTRY

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentStartWorkspaceBinding {
        return FragmentStartWorkspaceBinding.inflate(inflater, group, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(ARG_SCENE) as? SceneItem)?.let { scene = it }
        // The unchecked cast expects the host's LoadCallback to take a String, which is the
        // workspace id given to onSuccess.
        if (activity is LoadCallback<*>) {
            loadCallback = activity as LoadCallback<String>
        }
        if (activity is WorkspaceCallback) {
            workspaceCallback = activity as WorkspaceCallback
        }
    }

    override fun setupViews() {
        super.setupViews()
        // The first industry is preselected, with its recommended templates.
        scene.industries.firstOrNull()?.let { select(PICK_INDUSTRY, ReferenceTypeData(it.id, it.title)) }
        mBinding.workspaceNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Confirm is enabled only for a name that is not blank.
                workspaceCallback?.setConfirmEnabled(!s.isNullOrBlank())
            }
        })
        // Confirm starts disabled until the watcher above sees a name that is not blank.
        workspaceCallback?.setConfirmEnabled(false)
        // The row and its text open the same picker; the same holds for the two rows below.
        mBinding.industryLayout.setOnClickListener { showPicker(PICK_INDUSTRY) }
        mBinding.industryText.setOnClickListener { showPicker(PICK_INDUSTRY) }
        mBinding.groupLayout.setOnClickListener { showPicker(PICK_GROUP) }
        mBinding.groupText.setOnClickListener { showPicker(PICK_GROUP) }
        mBinding.templateLayout.setOnClickListener { showPicker(PICK_TEMPLATE) }
        mBinding.templateText.setOnClickListener { showPicker(PICK_TEMPLATE) }

        // Observed with the view lifecycle, so results stop arriving once the view is destroyed.
        viewModel.workspaceIdState.observe(viewLifecycleOwner) { onWorkspaceCreated(it) }
        viewModel.createResult.observe(viewLifecycleOwner) { onTemplatesImported(it) }
    }

    private fun options(which: Int): ArrayList<ReferenceTypeData> {
        // Industries and templates take their id and title from the scene; each group size string
        // serves as both id and name.
        return when (which) {
            PICK_INDUSTRY -> ArrayList(scene.industries.map { ReferenceTypeData(it.id, it.title) })
            PICK_GROUP -> ArrayList(resources.getStringArray(R.array.workspace_group_sizes).map { ReferenceTypeData(it, it) })
            else -> {
                // The templates come from the entry of the selected industry, read from the
                // industryId text; an industry with no entry falls back to the scene's default
                // list.
                val templates = scene.industryTemplateMap[mBinding.industryId.text.toString()] ?: scene.defaultTemplateList
                ArrayList(templates.map { ReferenceTypeData(it.id, it.title) })
            }
        }
    }

    private fun showPicker(which: Int) {
        // Set before the dialog is shown, so onTemplateSelected sends the answer to this picker.
        picking = which
        val selected = when (which) {
            PICK_INDUSTRY -> mBinding.industryId.text.toString()
            PICK_GROUP -> mBinding.groupId.text.toString()
            else -> mBinding.templateId.text.toString()
        }
        val title = when (which) {
            PICK_INDUSTRY -> R.string.workspace_industry
            PICK_GROUP -> R.string.workspace_group_size
            else -> R.string.workspace_template
        }
        TemplateSelectDialogFragment.newInstance(selected, options(which), getString(title))
            .show(childFragmentManager, TAG_PICKER)
    }

    override fun onTemplateSelected(templateSelectData: ReferenceTypeData) {
        select(picking, templateSelectData)
    }

    private fun select(which: Int, data: ReferenceTypeData) {
        when (which) {
            PICK_INDUSTRY -> {
                mBinding.industryId.text = data.id
                mBinding.industryText.text = data.visibleName
                // Another industry recommends other templates: the first of them is preselected.
                val first = options(PICK_TEMPLATE).firstOrNull() ?: ReferenceTypeData()
                // When the new industry has no templates, a default ReferenceTypeData is selected
                // in place of the previous template.
                select(PICK_TEMPLATE, first)
            }
            PICK_GROUP -> {
                mBinding.groupId.text = data.id
                mBinding.groupText.text = data.visibleName
            }
            else -> {
                mBinding.templateId.text = data.id
                mBinding.templateText.text = data.visibleName
            }
        }
    }

    /** The host's confirm button. */
    override fun onEvent() {
        // Trimmed, so a name of only spaces returns without creating anything.
        val name = mBinding.workspaceNameInput.text.toString().trim()
        if (name.isEmpty()) {
            return
        }
        // Industry and group are sent as the ids held in the id text views, not as their visible
        // names.
        viewModel.createWorkspace(
            name, "", "",
            mBinding.industryId.text.toString(),
            mBinding.groupId.text.toString(),
            scene.id
        )
    }

    /** The retry button of the host's error layout: confirm again. */
    override fun onRetry() {
        onEvent()
    }

    private fun onWorkspaceCreated(resource: Resource<String>) {
        when {
            // While loading, progress is shown. A success with a non-empty id moves on. Anything
            // else, including a success with no id, reports resource.code as a failure.
            resource.isLoading -> loadCallback?.onLoading(true)
            resource.isSuccess && !resource.data.isNullOrEmpty() -> {
                val workspaceId = resource.data!!
                val templateId = mBinding.templateId.text.toString()
                // With no template chosen, the import step is skipped and the switch happens right
                // away.
                if (templateId.isEmpty()) {
                    finishWith(workspaceId)
                } else {
                    // The result arrives through createResult in onTemplatesImported.
                    viewModel.createFromTemplate(workspaceId, listOf(templateId))
                }
            }
            else -> loadCallback?.onFailure(resource.code)
        }
    }

    private fun onTemplatesImported(resource: Resource<Pair<Boolean, String>>) {
        // The workspace exists even when its template could not be imported, so the switch goes
        // ahead either way.
        if (!resource.isLoading) {
            // The id is read from viewModel.workspaceId, not from this resource.
            finishWith(viewModel.workspaceId)
        }
    }

    private fun finishWith(workspaceId: String) {
        // The host is told of success first. The main screen is then asked to switch by a
        // WorkspaceSwitchRequest with no link, and the host activity is closed last.
        loadCallback?.onSuccess(workspaceId)
        EventBus.getDefault().post(WorkspaceSwitchRequest(workspaceId))
        activity?.finish()
    }

    companion object {
        private const val ARG_SCENE = "arg_scene"
        private const val TAG_PICKER = "template_select"
        /**
         * Picker kinds shared by picking, showPicker, options and select; any value other than 0
         * or 1 is treated as the template picker.
         */
        private const val PICK_INDUSTRY = 0
        private const val PICK_GROUP = 1
        private const val PICK_TEMPLATE = 2

        @JvmStatic
        fun newInstance(scene: SceneItem): CreateWorkspaceFragment {
            return CreateWorkspaceFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_SCENE, scene) }
            }
        }
    }
}
