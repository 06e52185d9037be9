/*
 * Shows a selectable list of scenes from WorkspaceCreateViewModel and opens workspace creation for
 * the chosen one. onCreate captures the activity as FragmentCallback and LoadCallback when it
 * implements them. A lazy load then asks the view model for scene items, and the observer set
 * after the load reports loading, error and success to the activity. On success the adapter gets
 * an empty SceneItem followed by the loaded scenes, and taps on items with a non-empty id push
 * CreateWorkspaceFragment.
 */
package scene

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.SceneListBinding
import app.home.list.SceneAdapter
import app.navigation.Resource
import app.util.DisplayUtils
import app.viewmodel2.WorkspaceCreateViewModel
import app.widget.OnItemClickListener
import app.widget.SpacingItemDecoration
import app.callback.RetryListener
import app.callback.FragmentCallback
import app.callback.LoadCallback
import com.norlavik.android.app.provider.model.SceneItem
import kotlin.jvm.JvmStatic
import ui.base.BaseBindingFragment

class SceneListFragment : BaseBindingFragment<SceneListBinding>(), RetryListener {

    /**
     * This is set in setupViews and used by handleSceneState, so it must exist before the first
     * success result arrives.
     */
    private lateinit var adapter: SceneAdapter

    private val viewModel: WorkspaceCreateViewModel by viewModels()

    /**
     * Stays null unless the host activity implements FragmentCallback. In that case scene taps do
     * nothing.
     */
    private var stackManager: FragmentCallback? = null

    /**
     * Stays null unless the host activity implements LoadCallback. In that case state reports are
     * dropped.
     */
    private var nestedStateListener: LoadCallback<*>? = null

    /**
     * Retrying reloads the scene list.
     */
    override fun onRetry() {
        onLazyLoad()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        viewModel.loadSceneItems()
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        viewModel.sceneItems.observe(this@SceneListFragment) { resource -> handleSceneState(resource) }
    }

    private fun handleSceneState(resource: Resource<List<SceneItem>>) {
        // Checks run in order loading, error, success. A resource matching none of them changes
        // nothing.
        when {
            resource.isLoading -> {
                nestedStateListener?.onLoading()
            }
            resource.isError -> {
                // The resource's code is passed to the activity so it can show the failure.
                nestedStateListener?.onFailure(resource.code)
            }
            resource.isSuccess -> {
                nestedStateListener?.onSuccess()
                // A success with null data still reports success, but the list keeps its current
                // items.
                if (resource.data != null) {
                    // The first entry is an empty placeholder item
                    val items = ArrayList<SceneItem>().apply {
                        add(SceneItem())
                        addAll(resource.data!!)
                    }
                    adapter.replaceItems(items)
                }
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        adapter = SceneAdapter(requireContext()).apply {
            setItemClickListener(object : OnItemClickListener<SceneItem> {
                override fun onItemClick(view: View?, i: Int, data: SceneItem) {
                    // Items with a null or empty id cannot start workspace creation.
                    if (TextUtils.isEmpty(data.id)) return
                    stackManager?.attachFragment(CreateWorkspaceFragment.newInstance(data))
                }
            })
        }
        // Adds 16dp spacing through the item decoration.
        mBinding.recyclerView.addItemDecoration(SpacingItemDecoration(DisplayUtils.dp2px(16f), 0))
        mBinding.recyclerView.adapter = adapter
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): SceneListBinding {
        return SceneListBinding.inflate(inflater, group, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is FragmentCallback) {
            stackManager = activity as FragmentCallback
        }
        if (activity is LoadCallback<*>) {
            nestedStateListener = activity as LoadCallback<*>
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SceneListFragment {
            return SceneListFragment()
        }
    }
}
