/*
 * Runs a shared base screen for table-like nodes. It covers the toolbar, favourite toggling, the
 * node permission check, an access-request form and an in-page search bar, and connects them to
 * view models and event-bus events. initData registers observers on the favour, authorization,
 * search-settings, node-output and folder-path LiveData, and initStateLayout attaches the click,
 * text, focus and keyboard listeners that feed those view models. Page state is switched by
 * showing and hiding loadingView, moreLoadingView, errorLayout, authorizeView and the floating
 * action bar. Subclasses must assign the lateinit views and nodeViewModel before initData or
 * initStateLayout touch them, and must set workspaceId and nodeId, which filter events and name
 * socket rooms.
 */
package com.norlavik.android.app.node.ui.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MessageItemBinding
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.base.tracker.EventType
import com.norlavik.android.app.base.tracker.TrackerCenter
import com.norlavik.android.app.base.widget.PageState
import com.norlavik.android.app.graphql.type.NodeOutputType
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.node.R
import com.norlavik.android.app.node.widget.AuthorizeLayout
import com.norlavik.android.app.node.widget.TableDetailToolbar
import com.norlavik.android.app.provider.event.FavorNodeChangeEvent
import com.norlavik.android.app.provider.event.FolderDeletedEvent
import com.norlavik.android.app.provider.event.NodeChangedEvent
import com.norlavik.android.app.provider.event.TableDeletedEvent
import com.norlavik.android.app.provider.event.TableUpdateEvent
import com.norlavik.android.app.provider.event.WorkspaceSaveReadyEvent
import com.norlavik.android.app.provider.model.AuthorizeItem
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.provider.model.event.RoomType
import com.norlavik.android.app.provider.model.notification.NotificationType
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import app.widget.SpacingItemDecoration
import app.dialog.AuthorizeDialogFragment
import app.dialog.FolderRemovedDialogFragment
import app.dialog.RoleListFragment
import app.dialog.TableRemovedDialogFragment
import app.dialog.UserRemovedDialogFragment
import app.dialog.ViewsDialogFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.socket.SocketEventHandler
import app.ui.LoginTipHelper
import app.util.DisplayUtils
import app.util.KeyboardVisibilityHelper
import util.Logger
import app.util.bindHintVisibility
import util.hide
import util.replaceFragment
import app.util.setEmptyText
import util.show
import app.viewmodel.NodePathViewModel
import app.viewmodel.NodeViewModel
import app.viewmodel.NodeViewModel2
import app.viewmodel.PresetRoleViewModel
import app.viewmodel.StatusViewModel
import app.viewmodel.ViewSettings

/**
 * Receives callbacks from the views, folder-removed, table-removed, user-removed and authorize
 * dialogs. onConfirm closes the screen, and onRoleChanged feeds the chosen role back into the
 * access form.
 */
abstract class BaseTableActivity<T : androidx.viewbinding.ViewBinding> : BaseBusinessActivity<T>(),
    ViewsDialogFragment.ViewChangedListener, FolderRemovedDialogFragment.FolderRemovedListener,
    TableRemovedDialogFragment.TableRemovedListener,
    UserRemovedDialogFragment.UserRemovedListener, AuthorizeDialogFragment.RoleChangedListener {
    /**
     * Nullable, so a screen without a list simply gets no spacing decoration in initStateLayout.
     */
    var recyclerView: RecyclerView? = null
    lateinit var toolBar: TableDetailToolbar
    lateinit var loadingView: View
    lateinit var moreLoadingView: View
    lateinit var authorizeView: AuthorizeLayout
    /**
     * Target for the success and error tips shown after an access request.
     */
    lateinit var messageLayout: MessageItemBinding
    lateinit var floatActionBar: ViewGroup
    lateinit var searchInputLayout: ViewGroup
    lateinit var textInputWrapper: ViewGroup
    lateinit var actionSearch: ViewGroup
    lateinit var tableSearchCancel: TextView
    lateinit var searchInput: EditText
    lateinit var searchClear: ImageView
    /**
     * Must be assigned by the subclass before initData, which observes its nodeOutputLiveData.
     */
    lateinit var nodeViewModel: NodeViewModel2
    var isEdit = false
    var initialViewId: String = ""

    //获取权限
    fun refreshAuthorize() {
        // The answer arrives through the flagResult observer in initData, which then picks the
        // error page or the access-request form.
        authorizeViewModel.setNodeFlag(
            workspaceId = workspaceId,
            nodeId = nodeId,
        )
    }

    /**
     * The role list is built when the toolbar role button is clicked, not when this is called. Two
     * task-flow role ids get localized names written into the role objects in place, so repeated
     * clicks just reassign the same strings. An empty role list opens no dialog.
     */
    open fun bindNodePermissions(nodePermissions: NodeAllPermissionInfo) {
        toolBar.setRoleListener {
            val roles = nodePermissions.roles
            if (roles.isEmpty()) {
                return@setRoleListener
            }
            roles.forEach { role ->
                when (role.idString) {
                    "ENTITY_TASKFLOW_VIEWRELEVANT" -> {
                        role.name = BaseApplication.instance.getString(R.string.file_detail_role_relevant)
                    }

                    "ENTITY_TASKFLOW_VIEWALL" -> {
                        role.name = BaseApplication.instance.getString(R.string.file_detail_role_viewall)
                    }
                }
            }
            replaceFragment(this, "tag_roles_dialog", RoleListFragment.newInstance(roles))
        }
        // Kept as a separate open hook so subclasses can add their own toolbar permission
        // handling.
        bindToolbarPermissions(nodePermissions)
    }

    open fun bindToolbarPermissions(nodePermissions: NodeAllPermissionInfo) {
        toolBar.applyPermission(nodePermissions)
    }

    val favorViewModel: NodeViewModel by viewModels()

    //点击收藏/取消收藏
    var favorite: Boolean = false
    override fun initData() {
        super.initData()
        // Loading swaps in the small loading indicator, and both error and success return to
        // content. Only a success with non-null data marks the node as favourite, updates the
        // icon, copies the state into the intent extra and sends the tracking event.
        favorViewModel.setFavorResult.observe(this, Observer {
            if (it.isLoading) {
                showMoreLoading()
            } else if (it.isError) {
                showContent()
            } else if (it.isSuccess) {
                showContent()
                if (it.data != null) {
                    toolBar.setFavorIcon(R.drawable.ic_favor_yellow)
                    favorite = true
                    intent.putExtra("arg_is_favor", favorite)
                    trackFavoriteClick()
                }
            }
        })
        // Mirrors the add-favourite observer, but sends no tracking event.
        favorViewModel.cancelFavorResult.observe(this, Observer {
            if (it.isLoading) {
                showMoreLoading()
            } else if (it.isError) {
                showContent()
            } else if (it.isSuccess) {
                showContent()
                if (it.data != null) {
                    toolBar.setFavorIcon(R.drawable.ic_favor)
                    favorite = false
                    intent.putExtra("arg_is_favor", favorite)
                }
            }
        })
        // Only the second element of the pair is read, and the loading state is ignored. A
        // forbidden result shows the access-request form. A not-found result swaps the error text
        // first, and any other successful result also ends on the error page with the toolbar icon
        // and title hidden.
        authorizeViewModel.flagResult.observe(this) {
            val result = it.second
            if (!result.isLoading) {
                if (result.isError) {
                    showError()
                    toolBar.setTitleVisible(false)
                    toolBar.setIconVisible(false)
                } else if (result.isSuccess) {
                    val messageRes = result.data
                    if (messageRes == R.string.file_forbid_error) {
                        showErrorState()
                    } else if (messageRes == R.string.file_unfound_error) {
                        // errorLayout may be null, in which case only the page state changes.
                        errorLayout?.let { errorLayout ->
                            errorLayout.setErrorMsg(R.string.file_unfound_error)
                        }
                        showError()
                        toolBar.setIconVisible(false)
                        toolBar.setTitleVisible(false)
                    } else {
                        showError()
                        toolBar.setIconVisible(false)
                        toolBar.setTitleVisible(false)
                    }
                }
            }
        }
        // Tracks the access-request submission started from the form's submit button.
        authorizeViewModel.updateResult.observe(this) { result ->
            if (result.isLoading) {
                authorizeView.setProgressBarVisible(true)
            } else if (result.isError) {
                authorizeView.setProgressBarVisible(false)
                // A non-zero code is passed to the tip unchanged. A zero code falls back to the
                // network-disconnect message.
                if (result.code != 0) {
                    LoginTipHelper.showMessageWithIcon(
                        messageLayout,
                        R.drawable.ic_tip_error,
                        result.code
                    )
                } else {
                    LoginTipHelper.showMessageWithIcon(
                        messageLayout,
                        R.drawable.ic_tip_error,
                        R.string.error_network_disconnect
                    )
                }
            } else if (result.isSuccess) {
                authorizeView.setProgressBarVisible(false)
                // After success, the submit click is cleared so the same request cannot be sent
                // again while the screen closes.
                authorizeView.clearSubmitClick()
                val last = LoginTipHelper.showMessageWithIcon(
                    messageLayout,
                    R.drawable.ic_tip_success,
                    R.string.file_authorize_success
                )
                // The success tip stays up for one second. Then its animation is stopped and the
                // screen finishes.
                DisplayUtils.postDelayed(
                    {
                        last?.animator?.cancel()
                        finish()
                    }, 1000L
                )
            }
        }

        // Gallery and form views never show the search input or the action bar. Otherwise searchInputShown
        // acts as the search-open flag and picks which of the two is visible.
        searchViewModel.viewSettings.observe(this, Observer<ViewSettings?> {
            when (it!!.viewType) {
                ViewType.GALLERY, ViewType.FORM -> {
                    hide(searchInputLayout)
                    hide(floatActionBar)
                }

                else -> {
                    // The EMPTY and CONTENT states restore the toolbar icon and title that the
                    // error paths hid. States other than EMPTY, CONTENT and ERROR leave both bars
                    // as they are.
                    when (it.viewMode) {
                        PageState.EMPTY, PageState.CONTENT -> {
                            if (searchViewModel.searchInputShown) {
                                show(searchInputLayout)
                                hide(floatActionBar)
                            } else {
                                hide(searchInputLayout)
                                show(floatActionBar)
                            }
                            toolBar.setIconVisible(true)
                            toolBar.setTitleVisible(true)
                        }

                        PageState.ERROR -> {
                            hide(floatActionBar)
                            hide(searchInputLayout)
                        }
                        else -> {}
                    }
                }
            }
        })

        // The pair's first flag chooses the dialog. onNodeRemoved posts true for a
        // REMOVED_FROM_NODE notice, while onTableRemoved posts with the call's default, and the
        // second value goes to the dialog.
        nodeViewModel.nodeOutputLiveData.observe(this, Observer {
            if(it.first){
                replaceFragment(this, "tag_user_removed_dialog", UserRemovedDialogFragment.newInstance(it.second))
            }else{
                replaceFragment(this, "tag_table_removed_dialog", TableRemovedDialogFragment.newInstance(it.second))
            }
        })
        // The emitted value is not inspected, so any emission opens the folder-removed dialog.
        folderViewModel.parentInPath.observe(this, Observer<Boolean?> {
            replaceFragment(this, "tag_folder_removed_dialog",FolderRemovedDialogFragment.newInstance())
        })
    }

    override fun onConfirm() {
        finish()
    }

    /**
     * The bar is made visible before the animation starts. It then slides from 90dp below its
     * place back to rest over 300ms.
     */
    fun showFloatActionBar() {
        show(floatActionBar)
        val slide = ObjectAnimator
            .ofFloat(
                floatActionBar, "translationY",
                DisplayUtils.dpToPx(90f) * 1f, 0f
            )
        slide.duration = 300
        slide.start()
    }

    /**
     * Setting searchInputShown keeps the viewSettings observer showing the input instead of the
     * bar. Setting isEdit arms the one-time lift in onKeyboardShown.
     */
    fun showSearchInput() {
        show(searchInputLayout)
        searchViewModel.searchInputShown = true
        searchInput.requestFocus()
        DisplayUtils.showSoftInput(searchInput)
        isEdit = true
    }

    /**
     * Slides the bar 90dp down over 300ms. It is moved out of view rather than hidden, and the
     * search input opens near the end of the slide.
     */
    fun hideFloatActionBar() {
        val slide = ObjectAnimator
            .ofFloat(
                floatActionBar, "translationY", 0f,
                DisplayUtils.dpToPx(90f) * 1f
            )
        var searchPost = false
        // Update callbacks fire every frame, so searchPost makes sure the input opens only once.
        // With a 300ms duration this happens at roughly 270ms.
        slide.addUpdateListener {
            if (it.animatedFraction >= 0.9f && !searchPost) {
                searchPost = true
                showSearchInput()
            }
        }
        slide.duration = 300
        slide.start()
    }

    /**
     * This runs the 60dp lift from onKeyboardShown in reverse, then brings the action bar back.
     * Clearing searchInputShown first means the next search result shows the action bar, not the input.
     * The input is hidden here too, since an unchanged search or a table without rows gives none.
     */
    fun hideSearchInput() {
        searchViewModel.searchInputShown = false
        hide(searchInputLayout)
        val slide = ObjectAnimator
            .ofFloat(
                searchInputLayout, "translationY", -DisplayUtils.dpToPx(60f) * 1f,
                0f
            )
        slide.duration = 300
        slide.start()
        showFloatActionBar()
    }

    /**
     * Supplied by each subclass and sent as the "from" field of the favourite tracking event.
     */
    abstract val sourceFrom:String
    /**
     * JSONObject.put can throw, so any failure while building or sending the event is only logged
     * and never reaches the favour flow.
     */
    private fun trackFavoriteClick() {
        try {
            val data = JSONObject()
            data.put("type", EventType.click)
            data.put("from", sourceFrom)
            TrackerCenter.INSTANCE.trackInfo(
                "click_favorite_node", data
            )
        } catch (e: Exception) {
            Logger.d("BaseBusinessActivity", e)
        }
    }

    /**
     * Shows the access-request form in place of the error page, with every loading view, the
     * action bar and the toolbar icon and title hidden.
     */
    fun showErrorState() {
        toolBar.setIconVisible(false)
        hide(moreLoadingView)
        hide(loadingView)
        errorLayout?.let { hide(it) }
        hide(floatActionBar)
        show(authorizeView)
        toolBar.setTitleVisible(false)
    }

    /** A table screen's page states are its own views: the loading views, the error page and the access request form. */
    override fun showContent() {
        hide(loadingView)
        hide(moreLoadingView)
        errorLayout?.let { hide(it) }
        hide(authorizeView)
    }

    /**
     * The toolbar is left alone here; callers hide its icon and title themselves.
     */
    override fun showError() {
        hide(loadingView)
        hide(moreLoadingView)
        hide(authorizeView)
        hide(floatActionBar)
        errorLayout?.let { show(it) }
    }

    /**
     * Leaves the content and error views as they are and only swaps the full loading view for the
     * smaller one.
     */
    override fun showMoreLoading() {
        hide(loadingView)
        show(moreLoadingView)
    }

    /**
     * Starts on the full loading view until the first result arrives.
     */
    override fun initStateLayout() {
        super.initStateLayout()
        show(loadingView)
        hide(moreLoadingView)
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                DisplayUtils.dpToPx(8f),
                DisplayUtils.dpToPx(16f)
            )
        )
        toolBar.setRightVisible(false)
        // Uses the current nodeType, which stays TABLE unless the subclass set it earlier.
        bindToolbar(nodeType)
        // The favor click flips the current state. Removing calls cancelFavor and adding calls
        // setFavor.
        toolBar.setOnFavorClick {
            if (favorite) {
                favorViewModel.cancelFavor(nodeId)
            } else {
                favorViewModel.setFavor(nodeId)
            }
        }
        toolBar.setOnNavigationClick { finish() }
        // The error page defaults to the permission-denied text with no retry. The flagResult
        // observer may replace the text with the not-found message.
        errorLayout?.setErrorMsg(R.string.tuple_permission_deny)
        errorLayout?.setErrorIcon(R.drawable.ic_file_content_empty)
        errorLayout?.setRetryVisible(false)

        //点击权限弹窗
        authorizeView.setOnSelectClicked {
            // The dialog starts from the current role id, and the user's choice comes back through
            // onRoleChanged.
            replaceFragment(this, "tag_permissions_dialog", AuthorizeDialogFragment.create(authorizeView.mRoleId))
        }
        // Sends the selected role and the typed message. Progress and outcome arrive through the
        // updateResult observer.
        authorizeView.setOnSubmitClicked {
            authorizeViewModel.assignRole(
                workspaceId = workspaceId,
                nodeId = nodeId,
                roleId = authorizeView.mRoleId,
                desc = authorizeView.authorizeMessage,
            )
        }
        // Searching starts by sliding the action bar away; hideFloatActionBar then opens the
        // input.
        actionSearch.setOnClickListener {
            hideFloatActionBar()
        }

        // Acts on the press instead of the release, and returning true consumes every touch on the
        // view. Emptying the text publishes an empty search through the TextWatcher, and a padding
        // of 0 undoes the lift made in onKeyboardShown.
        tableSearchCancel.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                hideSearchInput()
                searchInput.setEmptyText()
                searchViewModel.listBottomPadding.value = 0
            }
            true
        }
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear icon shows only while there is text. Every change, including clearing to
            // empty, is published to searchText, and a null Editable publishes null.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()
                if (TextUtils.isEmpty(text)) {
                    hide(searchClear)
                } else {
                    show(searchClear)
                }
                searchViewModel.searchText.value = text
            }

        })

        // Only swaps the wrapper background between its focused and normal drawables.
        searchInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                textInputWrapper.setBackgroundResource(R.drawable.bg_add_comment_layout_focus)
            } else {
                textInputWrapper.setBackgroundResource(R.drawable.bg_add_comment_layout_normal)
            }
        }
        searchInput.bindHintVisibility()
        // Clearing keeps the user in search mode. If focus was lost, it is regained and the
        // keyboard is shown again.
        searchClear.setOnClickListener {
            searchInput.setEmptyText()
            if (!searchInput.hasFocus()) {
                searchInput.requestFocus()
                DisplayUtils.showSoftInput(searchInput)
            }
        }

        KeyboardVisibilityHelper
            .from(this)
            .setListener(object : KeyboardVisibilityHelper.KeyboardVisibilityListener {
                // Hiding the keyboard does not move the input back; hideSearchInput does that.
                override fun onKeyboardHidden() {
                }

                // isEdit is set only by showSearchInput and cleared here. So only the first
                // keyboard appearance after the search opens lifts the bar by 60dp. Once the lift
                // ends, listBottomPadding carries that offset in pixels, for example 180 at a density of 3.0.
                override fun onKeyboardShown() {
                    if (!isEdit) {
                        return
                    }
                    val slide = ObjectAnimator
                        .ofFloat(
                            searchInputLayout, "translationY", 0f,
                            -DisplayUtils.dpToPx(60f) * 1f
                        )
                    slide.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                        // Padding is published only once the lift has finished.
                        override fun onAnimationEnd(animator: Animator) {
                            searchViewModel.listBottomPadding.value = DisplayUtils.dpToPx(60f)
                        }

                        override fun onAnimationCancel(animator: Animator) {}
                    })
                    slide.duration = 200
                    slide.start()
                    isEdit = false
                }
            })
    }

    /**
     * Sets the title from tableName and picks the favourite icon from the current flag. It also
     * stores nodeType, and the sync indicator appears only for SYNC_TABLE.
     */
    fun bindToolbar(nodeType: NodeOutputType) {
        toolBar.setTitle(tableName)
        toolBar.setIconVisible(true)
        toolBar.setFavorIcon(if (!favorite) R.drawable.ic_favor else R.drawable.ic_favor_yellow)
        this.nodeType = nodeType
        if (nodeType == NodeOutputType.SYNC_TABLE) {
            toolBar.setSyncVisible(true)
        } else {
            toolBar.setSyncVisible(false)
        }
    }

    override fun onViewsDismissed() {

    }

    /**
     * Stores the chosen role so the next submit sends it.
     */
    override fun onRoleChanged(item: AuthorizeItem) {
        authorizeView.mRoleId = item.roleId
    }

    val folderViewModel: NodePathViewModel by viewModels()
    /**
     * Set by onNodeRemoved for non-removal changes to this node and consumed by onWorkspaceReady.
     */
    private var pendingWorkspaceSave = false
    /**
     * Empty until the subclass sets them. Event handlers compare against these ids, and the socket
     * rooms are named by them.
     */
    var workspaceId: String = ""
    var nodeId: String = ""
    var tableName: String = ""
    var nodeType: NodeOutputType = NodeOutputType.TABLE
    val authorizeViewModel: PresetRoleViewModel by viewModels()
    val searchViewModel: StatusViewModel by viewModels()

    /**
     * Leaves the node room joined in onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        SocketEventHandler.leaveRoom(nodeId, RoomType.NODE, workspaceId)
    }

    /**
     * Rooms are joined on every resume, so both rooms are requested again after each return to the
     * screen.
     */
    override fun onResume() {
        super.onResume()
        SocketEventHandler.joinRoom(workspaceId, RoomType.WORKSPACE, workspaceId)
        SocketEventHandler.joinRoom(nodeId, RoomType.NODE, workspaceId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFolderRemoved(event: FolderDeletedEvent) {
        // A deletion event without a folder model is ignored. Otherwise the path check decides,
        // through parentInPath, whether this node sat under the deleted folder.
        val model = event.folderModel ?: return
        folderViewModel.checkNodeInPath(model.id, workspaceId, nodeId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTableUpdate(event: TableUpdateEvent) {
        // Renames apply only to this node; any other table's update is dropped.
        if (event.entity.id != nodeId) {
            return
        }
        tableName = event.entity.name
        toolBar.setTitle(tableName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNodeRemoved(event: NodeChangedEvent) {
        // The flag is reset on every event, so only the latest matching event counts. A TASKFLOW
        // event for this workspace and node with REMOVED_FROM_NODE posts true and opens the
        // user-removed dialog. Any other change type for that same node waits for the workspace
        // save instead.
        pendingWorkspaceSave = false
        if ((event.type == NodeOutputType.TABLE || event.type == NodeOutputType.TASKFLOW)
            && event.workspaceId == workspaceId && event.nodeId == nodeId
        ) {
            if (event.changeType == NotificationType.REMOVED_FROM_NODE) {
                this.nodeViewModel.postNodeOutput(event.type, true)
            } else {
                pendingWorkspaceSave = true
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTableRemoved(event: TableDeletedEvent) {
        // A deletion without a table model, or for another table, is ignored.
        val model = event.tableModel ?: return
        if (model.id == nodeId) {
            this.nodeViewModel.postNodeOutput(nodeType)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkspaceReady(event: WorkspaceSaveReadyEvent) {
        // Rebuilds the views only when a change to this node was pending for the same workspace.
        // The flag is then cleared so later saves do not reload again.
        if (pendingWorkspaceSave && event.workspaceId == workspaceId) {
            initViews()
            pendingWorkspaceSave = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNodeFavorChanged(event: FavorNodeChangeEvent) {
        // Keeps the flag, icon and intent extra in step when the favourite state changes elsewhere
        // for this node.
        if (event.node.id == nodeId) {
            favorite = event.node.isFavor
            toolBar.setFavorIcon(if (!favorite) R.drawable.ic_favor else R.drawable.ic_favor_yellow)
            intent.putExtra("arg_is_favor", favorite)
        }
    }

}
