/*
 * Lists the user's workspaces in a bottom sheet and switches to the tapped one. onViewCreated
 * fills the adapter from WorkspaceCenter's cache. onStart observes WorkspaceListViewModel, asks it
 * to load only when that cache was null or empty, and refills the adapter on success. Both paths
 * turn each workspace into a WorkspaceItem and add one blank item at the end. A permitted tap
 * tracks the click, posts a WorkspaceSelectEvent, leaves the socket rooms, stores the choice,
 * notifies the listener, dismisses the sheet and finishes the host activity. The cached list also
 * sets the sheet's height mode and starting height.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBottomSheetFragment
import app.base.HeightMode
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.base.ui.BaseActivity
import app.databinding.WorkspaceListDialogBinding
import app.datacenter.DataCenterHandler
import com.norlavik.android.app.graphql.workspace.GetWorkSpacesListQuery
import app.home.list.WorkspaceAdapter
import com.norlavik.android.app.provider.event.WorkspaceSelectEvent
import com.norlavik.android.app.provider.model.WorkspaceItem
import com.norlavik.android.app.provider.workspace.WorkspaceCenter
import app.socket.SocketEventHandler
import app.util.DisplayUtils
import util.Logger
import app.util.ToastUtils
import util.hide
import util.show
import app.util.showReloginDialog
import app.viewmodel2.WorkspaceListViewModel
import app.widget.OnItemClickListener
import com.norlavik.androidapp.R
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class WorkspaceListDialogFragment : BaseBottomSheetFragment() {

    private val viewModel: WorkspaceListViewModel by viewModels()

    private lateinit var mBinding: WorkspaceListDialogBinding
    private lateinit var mAdapter: WorkspaceAdapter

    /**
     * The parent fragment is preferred over the activity; this stays null if neither implements
     * WorkspaceSelectListener.
     */
    private var listener: WorkspaceSelectListener? = null
    /**
     * Snapshot of WorkspaceCenter's cached list, taken in onViewCreated; it decides whether
     * onStart loads and how tall the sheet is.
     */
    private var workspaceList: List<GetWorkSpacesListQuery.Workspace>? = null


    companion object {

        fun newInstance(): WorkspaceListDialogFragment {
            return WorkspaceListDialogFragment()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentFragment is WorkspaceSelectListener) {
            listener = parentFragment as WorkspaceSelectListener
        } else {
            val activity = activity
            if (activity is WorkspaceSelectListener) {
                listener = activity
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The fragment is the lifecycle owner here, so updates arrive only while it is at least
        // started.
        viewModel.workspaceList.observe(this) { resource ->
            when {
                resource.isLoading -> {
                    mBinding.loadingLayout.root.show()
                }

                resource.isError -> {
                    // Only the unauthorized error code leads to a relogin prompt, and only when
                    // the host is a BaseActivity; every error hides the loading view.
                    if (resource.code == R.string.error_unauthorized) {
                        val activity = activity
                        if (activity is BaseActivity<*>) {
                            activity.showReloginDialog()
                        }
                    }
                    mBinding.loadingLayout.root.hide()
                }

                resource.isSuccess -> {
                    mBinding.loadingLayout.root.hide()
                    val list = arrayListOf<WorkspaceItem>()
                    // A success result is taken to carry non-null data, and the mapping matches
                    // the one in onViewCreated.
                    resource.data!!.forEach { workspace ->
                        val item = WorkspaceItem()
                        item.id = workspace.id
                        item.image = workspace.image ?: ""
                        item.isLastViewed = workspace.isLastViewed
                        item.name = workspace.name
                        item.planType = workspace.billingPlan.type
                        list.add(item)
                    }
                    // One blank WorkspaceItem is appended after the real workspaces, so the
                    // adapter gets size + 1 entries.
                    list.add(WorkspaceItem())
                    mAdapter.replaceItems(list)
                }
            }
        }
        // onViewCreated fills workspaceList before onStart runs, so a load happens only when no
        // cached workspaces exist.
        if (workspaceList.isNullOrEmpty()) {
            viewModel.loadWorkspaces()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = WorkspaceListDialogBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = WorkspaceAdapter(requireContext())
        mAdapter.setItemClickListener(object : OnItemClickListener<WorkspaceItem> {
            override fun onItemClick(view: View?, position: Int, data: WorkspaceItem) {
                // Tapping the workspace stored locally as last viewed is ignored.
                val select = WorkspaceCenter.INSTANCE.findLocalLastViewWorkspace()
                if (data.id == select) {
                    return
                }
                // 判断同步数据，必须同步完成才能切换
                if (DataCenterHandler.isReady()) {
                    ToastUtils.showShortToast(R.string.workspace_loading_tip)
                    return
                }
                trackWorkspaceClick(data.id)
                EventBus.getDefault().post(WorkspaceSelectEvent(data.id, data.name))
                // 离线执行
                SocketEventHandler.leaveAllRooms()
                WorkspaceCenter.INSTANCE.selectWorkspace(data.id)
                listener?.onWorkspaceSelected(data)
                dismiss()

                // After the sheet closes, the host activity is finished as well; nothing happens
                // if the fragment is no longer attached.
                activity?.finish()
            }
        })


        workspaceList = WorkspaceCenter.INSTANCE.workspaceList
        workspaceList?.let {
            if (it.isNotEmpty()) {
                mBinding.loadingLayout.root.hide()
                val list = arrayListOf<WorkspaceItem>()
                it.forEach { workspace ->
                    val item = WorkspaceItem()
                    item.id = workspace.id
                    item.image = workspace.image ?: ""
                    item.isLastViewed = workspace.isLastViewed
                    item.name = workspace.name
                    item.planType = workspace.billingPlan.type
                    list.add(item)
                }
                list.add(WorkspaceItem())
                mAdapter.replaceItems(list)
            }
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun getSheetMode(): HeightMode {
        // With no cached workspaces the sheet uses MAX, otherwise ADJUST. Before onViewCreated the
        // field is still null, which gives MAX.
        if (workspaceList.isNullOrEmpty()) {
            return HeightMode.MAX
        }
        return HeightMode.ADJUST
    }

    override fun getInitialHeight(): Int {
        val list = workspaceList
        if (list != null) {
            // Allows 56dp per workspace plus two more rows, then adds 15dp. For example, 3
            // workspaces give 5 × 56dp + 15dp = 295dp in pixels, and an empty cached list still
            // gives 2 × 56dp + 15dp.
            return DisplayUtils.dp2px(56f) * (list.size + 2) + DisplayUtils.dp2px(15f)
        }
        return super.getInitialHeight()
    }


    interface WorkspaceSelectListener {
        fun onWorkspaceSelected(workspaceItem: WorkspaceItem)
    }

    private fun trackWorkspaceClick(workspaceId: String) {
        // Any exception from building the JSON or from tracking is caught and logged, so a
        // tracking failure does not stop the switch.
        try {
            TrackerCenter.INSTANCE.trackInfo("click_different_workspace", JSONObject().apply {
                put("type", EventType.click)
                put("workspace_id", workspaceId)
            })
        } catch (e: Exception) {
            Logger.d("BaseBottomDialogFragment", e)
        }
    }


}
