/*
 * A base share dialog that reads its target ids, share type and role from the fragment arguments.
 * It loads that target's node info through the activity-scoped NodeViewModel and shows either a
 * public or a private share layout, depending on the share method. onCreate fills the fields,
 * onCreateView builds mSettingBinding and registers on the EventBus, and onActivityCreated starts
 * the first load, so the observer always finds the binding set. Tapping the settings row opens a
 * share-settings route with the same arguments, and a matching ShareChangedEvent stores the new
 * method and reloads.
 */
package app.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import app.binding.FileShareBinding
import app.event.ShareChangedEvent
import app.node.NodeViewModel
import app.util.Logger
import util.hide
import util.show
import closing.BaseShareDialog
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.ShareType
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.db.entity.NodeEntity
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

abstract class BaseShareSettingsFragment<T : ViewBinding> : BaseShareDialog<T>() {

    /**
     * Holds the last value the nodeInfo observer delivered, null included, and is written only by
     * that observer.
     */
    var currentEntity: NodeEntity? = null
        private set

    var workspaceId: String = ""

    var nodeId: String = ""

    var viewId: String = ""

    var shareType: ShareType = ShareType.UNKNOWN__

    var role: EntityRole = EntityRole.UNKNOWN__

    lateinit var mSettingBinding: FileShareBinding

    private var nodeInfoObserver: Observer<NodeEntity?>? = null

    /**
     * Scoped to the host activity, so visibility and nodeInfo are shared with other fragments of
     * that activity.
     */
    val viewModel: NodeViewModel by activityViewModels()

    /**
     * The observer compares this value with "public" to choose a layout.
     */
    open fun getShareMethod(): String {
        return viewModel.visibility
    }

    open fun setShareMethod(shareMethod: String) {
        viewModel.updateShareMethod(shareMethod)
    }

    // Hook for subclasses; does nothing by default.
    open fun onShareSettingsChanged(
        shareType: ShareType,
        shareMethod: String,
        shareId: String
    ) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // Without an arguments bundle, every field keeps its default of an empty string or
            // UNKNOWN__.
            workspaceId = args.getString("arg_workspace_id", "")
            nodeId = args.getString("arg_node_id", "")
            viewId = args.getString("arg_view_id", "")
            val typeSerializable: Serializable? = args.getSerializable("arg_share_type")
            // A missing value or one of another type falls back to UNKNOWN__ rather than failing
            // the cast.
            shareType = if (typeSerializable is ShareType) {
                typeSerializable
            } else {
                null
            } ?: ShareType.UNKNOWN__
            val roleSerializable: Serializable? = args.getSerializable("arg_role_id")
            role = if (roleSerializable is EntityRole) {
                roleSerializable
            } else {
                null
            } ?: EntityRole.UNKNOWN__
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // VIEW shares are keyed by viewId and every other type by nodeId, the same split that
        // onShareChanged uses.
        if (shareType == ShareType.VIEW) {
            loadShareSettings(workspaceId, viewId)
        } else {
            loadShareSettings(workspaceId, nodeId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // This must be set before any load, because the observer writes into this lateinit
        // binding.
        mSettingBinding = createSettingBinding(shareBinding())
        EventBus.getDefault().register(this)
        // Both layouts stay hidden until the first node info arrives.
        hide(mSettingBinding.fileSharePublicLayout)
        hide(mSettingBinding.fileSharePrivateLayout)
        mSettingBinding.root.setOnClickListener {
            // A click that arrives while the fragment is detached is ignored.
            val hostActivity = activity ?: return@setOnClickListener
            ARouter.getInstance()
                .build("/file/sharesettings")
                .withString("arg_workspace_id", workspaceId)
                .withString("arg_share_method", getShareMethod())
                .withString("arg_node_id", nodeId)
                .withString("arg_view_id", viewId)
                .withSerializable("arg_role_id", role)
                .withSerializable("arg_share_type", shareType)
                .navigation(hostActivity)
        }
        return root
    }

    override fun onDestroyView() {
        try {
            // Pairs with the register call in onCreateView, and any exception is logged instead of
            // thrown.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            Logger.d("BaseBottomDialogFragment", e)
        }
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareChanged(event: ShareChangedEvent) {
        if (event.shareType == ShareType.VIEW) {
            // The event is dropped unless its workspace, target id and share type all match this
            // fragment. For example, a VIEW fragment with viewId "a" ignores an event whose target
            // is "b".
            if (event.workspaceId != workspaceId || viewId != event.targetId || shareType != event.shareType) {
                return
            }
            // The method is stored before the reload so that the observer reads the new value.
            setShareMethod(event.shareMethod)
            loadShareSettings(event.workspaceId, event.targetId)
        } else {
            if (event.workspaceId != workspaceId || nodeId != event.targetId || shareType != event.shareType) {
                return
            }
            setShareMethod(event.shareMethod)
            loadShareSettings(event.workspaceId, event.targetId)
        }
    }

    fun loadShareSettings(workspaceId: String, nodeId: String) {
        viewModel.loadNodeInfo(workspaceId, nodeId)
        // Removing the previous observer keeps repeated loads from stacking observers that would
        // each redraw.
        nodeInfoObserver?.let { viewModel.nodeInfo.removeObserver(it) }
        val observer = Observer<NodeEntity?> { entity ->
            if (entity != null) {
                val shareMethod = getShareMethod()
                val shareId = entity.shareId
                // Any method other than "public" shows the private layout, always enabled.
                if (shareMethod != "public") {
                    hide(mSettingBinding.fileSharePublicLayout)
                    show(mSettingBinding.fileSharePrivateLayout)
                    setShareEnabled(true)
                } else {
                    show(mSettingBinding.fileSharePublicLayout)
                    hide(mSettingBinding.fileSharePrivateLayout)
                    // A public share with a null or empty shareId is shown as disabled.
                    if (TextUtils.isEmpty(shareId)) {
                        mSettingBinding.fileSharePublicStatus.setText(R.string.file_share_public_disable)
                        setShareEnabled(false)
                    } else {
                        mSettingBinding.fileSharePublicStatus.setText(R.string.file_share_public_enable)
                        setShareEnabled(true)
                    }
                }
                // A null shareId reaches the hook as "".
                onShareSettingsChanged(shareType, shareMethod, shareId ?: "")
            } else {
                // A null entity shows the private layout but calls neither setShareEnabled nor the
                // hook.
                hide(mSettingBinding.fileSharePublicLayout)
                show(mSettingBinding.fileSharePrivateLayout)
            }
            currentEntity = entity
        }
        nodeInfoObserver = observer
        // The fragment itself is the lifecycle owner, so updates stop when it is destroyed.
        viewModel.nodeInfo.observe(this, observer)
    }

    /**
     * Subclasses pick the FileShareBinding out of their own dialog binding.
     */
    abstract fun createSettingBinding(binding: T): FileShareBinding

    /**
     * Subclasses decide how the enabled or disabled state appears.
     */
    abstract fun setShareEnabled(enabled: Boolean)
}
