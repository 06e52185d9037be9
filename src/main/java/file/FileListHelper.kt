/*
 * Routes taps on file-list rows by node kind and opens a favourite toggle on long press. It also
 * binds the expandable folder description and loads folder covers. NodeClickListener picks the
 * target: folders open FolderDetailFragment through the host's FragmentCallback, and other nodes
 * go through ARouter paths with the node's id, name and workspace as extras. Most clicks are also
 * saved to the view model's history, and clicks from a FileListAdapter are reported as
 * search-result events. bindFolderDetail first shows or hides the description; bindDescription
 * then decides whether the expand toggle is needed and wires it.
 */
package file

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.file.FolderDetailFragment
import app.file.table.FileListAdapter
import app.filelist.FileListViewModel
import app.util.ColorNameMap
import app.util.DisplayUtils
import app.util.EnvironmentConfig
import app.util.Logger
import app.util.hide
import app.util.replaceHostFragment
import app.util.show
import app.widget.BaseRecyclerAdapter
import app.widget.OnItemClickListener
import app.widget.OnItemLongClickListener
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.file.R
import com.norlavik.android.app.file.event.CollapseFolderInfoEvent
import com.norlavik.android.app.provider.db.entity.NodeEntity
import app.callback.FragmentCallback
import androidx.core.content.ContextCompat
import coil.Coil
import imageloader.clearImage
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import coil.request.ImageRequest
import com.alibaba.android.arouter.launcher.ARouter
import sharing.ToggleFavorDialogFragment
import ui.base.BaseBindingFragment

object FileListHelper {
    /**
     * Every row tap from this adapter is handled by a NodeClickListener that holds the given
     * activity, callback and view model.
     */
    fun bindClickListener(
        adapter: BaseRecyclerAdapter<NodeEntity>,
        viewModel: FileListViewModel,
        activity: Activity?,
        callback: FragmentCallback?
    ) {
        adapter.setItemClickListener(NodeClickListener(activity, adapter, callback, viewModel))
    }

    fun bindLongClickListener(
        adapter: BaseRecyclerAdapter<NodeEntity>,
        fragment: BaseBindingFragment<*>
    ) {
        // Long press on any row opens the favourite dialog for that row's node, hosted by the
        // given fragment.
        adapter.setItemLongClickListener(NodeFavorListener(fragment))
    }

    private class NodeClickListener(
        private val activity: Activity?,
        private val adapter: BaseRecyclerAdapter<NodeEntity>,
        private val callback: FragmentCallback?,
        private val viewModel: FileListViewModel
    ) : OnItemClickListener<NodeEntity> {
        /**
         * Navigation needs a non-null activity. Tracking still runs when activity is null, as long
         * as the adapter is a FileListAdapter.
         */
        override fun onItemClick(view: View?, position: Int, data: NodeEntity) {
            activity?.let {
                if (data.isFolder()) {
                    // This return leaves onItemClick itself, because let is inline, so tapping a
                    // header folder also skips the search-result tracking below.
                    if (data.isHeader) return
                    callback?.attachFragment(FolderDetailFragment.newInstance(data.id, data.isFavor))
                } else if (data.isDashBoard()) {
                    // Builds base/workspaceId/nodeId; for example, workspace w1 and node n1 give
                    // "<web base>/w1/n1".
                    val dashboardUrl = String.format(
                        "%s/%s/%s",
                        EnvironmentConfig.getWebBaseUrl(), data.workspaceId, data.id
                    )
                    ARouter.getInstance()
                        .build("/file/dashboard")
                        .withString("arg_node_title", data.name)
                        .withString("arg_workspace_id", data.workspaceId)
                        .withString("arg_node_id", data.id)
                        .withString("arg_dash_url", dashboardUrl)
                        .navigation(it)
                    // Dashboard and task-flow nodes are saved to history after navigation starts.
                    // Tables are saved before it.
                    viewModel.saveHistory(data)
                } else if (data.isTaskFlow()) {
                    ARouter.getInstance()
                        .build("/task/table")
                        .withString("arg_node_id", data.id)
                        .withString("arg_workspace_id", data.workspaceId)
                        .withString("arg_view_id", "")
                        .navigation(it)
                    viewModel.saveHistory(data)
                } else {
                    // Sync tables open like any other table but are never added to history.
                    if (!data.isSyncTable()) viewModel.saveHistory(data)
                    ARouter.getInstance()
                        .build("/file/tableDetail")
                        .withBoolean("arg_is_favor", data.isFavor)
                        .withString("arg_node_id", data.id)
                        .withString("arg_node_title", data.name)
                        .withSerializable("arg_node_type", data.type)
                        .withString("arg_workspace_id", data.workspaceId)
                        .navigation(it)
                }
            }
            if (adapter is FileListAdapter) {
                trackSearchResultClick(data)
            }
        }
    }

    private class NodeFavorListener(private val fragment: BaseBindingFragment<*>) :
        OnItemLongClickListener<NodeEntity> {
        override fun onItemLongClick(view: View?, i: Int, data: NodeEntity): Boolean {
            // The dialog is placed under the fixed tag TAG_FAVOR_DIALOG, and it receives the
            // node's current favourite flag so it can offer the opposite.
            fragment.replaceHostFragment(
                "TAG_FAVOR_DIALOG",
                ToggleFavorDialogFragment.newInstance(
                    data.id,
                    data.isFavor
                )
            )
            // Returning true consumes the long press, so no plain click follows it.
            return true
        }
    }

    /**
     * Sends a click_search_result_row event with the node id. Any exception from building the JSON
     * or tracking is logged at debug level and never reaches the caller.
     */
    fun trackSearchResultClick(entity: NodeEntity) {
        try {
            val json = JSONObject()
            json.put("type", EventType.click)
            json.put("node_id", entity.id)
            TrackerCenter.INSTANCE.trackInfo("click_search_result_row", json)
        } catch (e: Exception) {
            Logger.d("BaseExt", e)
        }
    }

    fun bindFolderDetail(folderDetailText: TextView?, expandDetailDescription: TextView?, folderDetail: String?) {
        // If either view is null the call does nothing, and neither view's visibility changes.
        if (folderDetailText != null && expandDetailDescription != null) {
            if (folderDetail.isNullOrEmpty()) {
                folderDetailText.hide()
                expandDetailDescription.hide()
            } else {
                folderDetailText.show()
                folderDetailText.text = folderDetail
                bindDescription(folderDetailText, expandDetailDescription, folderDetail)
            }
        }
    }

    /**
     * Measures the description against a two-line budget to decide whether the expand toggle is
     * shown. The toggle's listener then switches the description view between its full height and
     * two lines.
     */
    private fun bindDescription(folderDetailDescription: TextView, expandDetailDescription: TextView, description: String?) {
        var fullText = description ?: ""
        // The budget, twoLineWidth, is two lines of the screen width minus 16dp padding per side,
        // less reservedWidth, three text sizes. At 1080px wide, 16dp = 48px and textSize 42
        // this gives (1080 - 96) * 2 - 126 = 1842px.
        val screenWidth = DisplayUtils.screenWidth()
        val paint = folderDetailDescription.paint
        val reservedWidth = paint.textSize.toInt() * 3
        val twoLineWidth = (screenWidth - DisplayUtils.dp2px(16f) * 2) * 2
        fullText = TextUtils.ellipsize(
            fullText, paint, (twoLineWidth - reservedWidth).toFloat(), TextUtils.TruncateAt.END
        ) as String
        // An unchanged string means the whole description fits the budget, so there is nothing to
        // expand.
        if (fullText == description) {
            expandDetailDescription.hide()
        } else {
            expandDetailDescription.show()
        }
        // Toggles between the two-line preview and the full description
        expandDetailDescription.setOnClickListener {
            // Ellipsis on the last line means the text is collapsed. Raising maxHeight to the
            // screen height lets it grow to the full text.
            if (folderDetailDescription.layout.getEllipsisCount(folderDetailDescription.lineCount - 1) > 0) {
                folderDetailDescription.maxHeight = DisplayUtils.screenHeight()
                expandDetailDescription.setText(R.string.file_collapse_text)
            } else {
                expandDetailDescription.setText(R.string.file_expand_text)
                folderDetailDescription.maxLines = 2
                // Other listeners are told through EventBus that the folder info went back to two
                // lines.
                EventBus.getDefault().post(CollapseFolderInfoEvent())
            }
        }
    }

    fun setNameText(nameTextView: TextView?, name: String) {
        // A null view is ignored.
        if (nameTextView == null) return
        nameTextView.text = name
    }

    /**
     * folder 封面获取逻辑：有 cover 取 cover; 无 cover 取 color
     */
    fun loadFolderCover(icon: ImageView?, cover: String?, color: String?) {
        val imageView = icon ?: return
        // Clears any earlier image first, so a reused view never keeps a previous folder's cover
        // or colour.
        imageView.clearImage()
        val coverPlaceholder = R.drawable.bg_folder_cover
        if (!cover.isNullOrEmpty()) {
            // The shared Coil loader loads the cover into the view. The same folder drawable shows
            // while loading and stays if loading fails.
            Coil.imageLoader(imageView.context).also {
                val request = ImageRequest.Builder(imageView.context)
                    .data(cover)
                    .target(imageView)
                    .placeholder(coverPlaceholder)
                    .error(coverPlaceholder)
                    .build()
                it.enqueue(request)
            }
        }

        // With no cover but a colour name, the name is mapped to a colour resource and drawn as a
        // solid fill. With neither, the view stays cleared.
        if (cover.isNullOrEmpty() && !color.isNullOrEmpty()) {
            val context = BaseApplication.instance
            val colorRes = ColorNameMap.getColorId(color)
            val colorText = ContextCompat.getColor(context, colorRes)
            imageView.setImageDrawable(ColorDrawable(colorText))
        }
    }
}
