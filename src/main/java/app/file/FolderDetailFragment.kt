/*
 * Shows one folder as a header card above its children, with a toolbar that collapses as the
 * header scrolls away. initData reads the folder id and the starting favourite flag, and
 * onLazyLoad asks dataViewModel to load the folder. Once the lazy load finishes, the current node
 * is observed to set the title, favourite flag and toolbar state. EventBus events keep the
 * favourite icon in step and open a removed-folder dialog when this folder is deleted; that
 * dialog's confirm pops the screen. isFavor is shared by the toolbar, the favourite toggle and
 * both events.
 */
package app.file

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.FolderRemovedDialogFragment
import app.file.binding.FragmentFolderDetailBinding
import app.file.table.NodeDetailAdapter
import app.util.replaceHostFragment
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.file.R
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.ShareType
import com.norlavik.android.app.provider.db.entity.NodeEntity
import com.norlavik.android.app.provider.event.FavorNodeChangeEvent
import com.norlavik.android.app.provider.event.FolderDeletedEvent
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sharing.ShareDialogFragment

/**
 * 文件夹详情: the opened folder as a header card above its children. Opened by FileListHelper,
 * FileHomeFragment (OpenFolderEvent) and the route /file/folderDetail (arg_node_id, arg_is_favor).
 */
@Route(path = "/file/folderDetail")
class FolderDetailFragment : BaseListFragment<FragmentFolderDetailBinding>(),
    FolderRemovedDialogFragment.FolderRemovedListener {

    private var folderId: String = ""
    private var isFavor: Boolean = false
    /**
     * Null until the folder loads. Until then, sharing falls back to the current workspace id.
     */
    private var folder: NodeEntity? = null

    companion object {
        private const val ARG_NODE_ID = "arg_node_id"
        private const val ARG_IS_FAVOR = "arg_is_favor"

        @JvmStatic
        fun newInstance(folderId: String, isFavor: Boolean): FolderDetailFragment {
            val fragment = FolderDetailFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_NODE_ID, folderId)
                putBoolean(ARG_IS_FAVOR, isFavor)
            }
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFolderDetailBinding {
        return FragmentFolderDetailBinding.inflate(inflater, container, false)
    }

    override fun createStateLayout(binding: FragmentFolderDetailBinding): MultiStateLayout {
        return binding.multiStateLayout
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            folderId = it.getString(ARG_NODE_ID) ?: ""
            isFavor = it.getBoolean(ARG_IS_FAVOR)
        }
    }

    override fun setupViews() {
        super.setupViews()
        // The adapter is given the same dataViewModel this fragment loads the folder through.
        adapter = NodeDetailAdapter(requireContext(), dataViewModel)
        mBinding.pullZoomRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.pullZoomRecyclerView.adapter = adapter
        // The toolbar fades from the white icons over the cover to the dark ones as the header
        // scrolls away; the title shows only once the header is gone.
        mBinding.pullZoomRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                applyCollapseProgress()
            }
        })
        // The toolbar starts fully expanded with the flag from the arguments, before any scroll or
        // load.
        mBinding.toolBar.applyCollapseProgress(0f, isFavor)
        mBinding.toolBar.setOnNavigationClick { parentFragmentManager.popBackStack() }
        // Sends the opposite of the current state; the icon changes when FavorNodeChangeEvent
        // reports the new state.
        mBinding.toolBar.setOnFavorClick { onFavorToggled(folderId, isFavor) }
        mBinding.toolBar.setOnShareClick {
            val workspaceId = folder?.workspaceId ?: WorkspaceCenter.INSTANCE.curWorkspaceId
            replaceHostFragment(
                "tag_folder_share_dialog",
                ShareDialogFragment.newInstance(workspaceId, folderId, ShareType.FOLDER, EntityRole.UNKNOWN__)
            )
        }
        // errorLayout may be null, in which case no retry is wired.
        errorLayout?.setOnRetryListener { refreshData() }
    }

    private fun applyCollapseProgress() {
        val layoutManager = mBinding.pullZoomRecyclerView.layoutManager as LinearLayoutManager
        val header = layoutManager.findViewByPosition(0)
        // Example: a header 600px tall under a 150px toolbar gives a range of 450. A header.top of
        // -225 gives 0.5, and -600 is clamped to 1.
        val range = (header?.height ?: 0) - mBinding.toolBar.height
        // With the header scrolled out of the list, or no room to scroll, the toolbar is collapsed.
        val progress = if (header == null || range <= 0) 1f else (-header.top.toFloat() / range).coerceIn(0f, 1f)
        mBinding.toolBar.applyCollapseProgress(progress, isFavor)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        dataViewModel.loadFolder(folderId)
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        // Observed only after the lazy load ends. Each node delivered refreshes the title, the
        // favourite flag and the toolbar for the current scroll.
        dataViewModel.currentNode.observe(this, Observer { onFolderLoaded(it) })
    }

    private fun onFolderLoaded(node: NodeEntity) {
        folder = node
        isFavor = node.isFavor
        mBinding.toolBar.setTitle(node.name)
        applyCollapseProgress()
    }

    override fun refreshData() {
        // Reloads the folder. The result reaches onFolderLoaded through the observer started in
        // onLazyLoadFinished.
        dataViewModel.loadFolder(folderId)
    }

    override fun onConfirm() {
        parentFragmentManager.popBackStack()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFolderFavorChanged(event: FavorNodeChangeEvent) {
        // Events for any other node are ignored.
        if (event.node.id == folderId) {
            isFavor = event.node.isFavor
            // The icon is set here directly. applyCollapseProgress then passes the new flag to the
            // toolbar for the current scroll position.
            mBinding.toolBar.setFavorIcon(if (isFavor) R.drawable.ic_favor_yellow else R.drawable.ic_favor)
            applyCollapseProgress()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFolderRemoved(event: FolderDeletedEvent) {
        // An event without a folder model is dropped.
        val model = event.folderModel ?: return
        if (model.id == folderId) {
            replaceHostFragment("tag_folder_removed_dialog", FolderRemovedDialogFragment.newInstance())
        }
    }
}
