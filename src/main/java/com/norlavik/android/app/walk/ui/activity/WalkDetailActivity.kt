/*
 * Shows one table row in a tabbed pager with a save bar whose visibility follows the row's update
 * permission and the selected tab. initStateLayout hands the binding's views to the base tuple
 * activity before calling the base setup, then builds the pager adapter from the row ids the base
 * class holds. onSuccess stores the permission info and wires the save button, and the row update
 * result LiveData then drives the button through its loading, error and success states, posting
 * change events and closing the screen on success.
 */
package com.norlavik.android.app.walk.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.base.widget.PageState
import com.norlavik.android.app.node.ui.activity.BaseCommonTupleActivity
import com.norlavik.android.app.node.widget.AuthorizeLayout
import com.norlavik.android.app.provider.model.CellItemData
import com.norlavik.android.app.provider.model.NodeAllPermissionInfo
import com.norlavik.android.app.walk.R
import databinding.ActivityWalkDetailBinding
import event.RecordTitleChangedEvent
import event.RecordChangedEvent
import org.greenrobot.eventbus.EventBus
import app.table.notifyFragmentsUpdated
import app.table.refreshFragments
import app.tuple.TupleDetailPagerAdapter
import app.util.disable
import app.util.enable
import app.util.hide
import app.util.makeTabsBold
import app.util.setEmptyText
import app.util.show
import app.viewmodel.TableRowViewModel
import app.viewmodel.TupleViewModel

@Route(path = "/walk/detail")
class WalkDetailActivity : BaseCommonTupleActivity<ActivityWalkDetailBinding>() {

    private var adapter: TupleDetailPagerAdapter? = null
    private val activityViewModel by viewModels<TableRowViewModel>()
    private val permissionViewModel by viewModels<TupleViewModel>()
    private var permissionInfo = NodeAllPermissionInfo()

    override fun createBinding(): ActivityWalkDetailBinding =
        ActivityWalkDetailBinding.inflate(layoutInflater)

    override fun createStateLayout(binding: ActivityWalkDetailBinding): MultiStateLayout {
        return binding.multiStateLayout
    }

    override fun initData() {
        super.initData()
        // Each state swaps the save button between its label and a progress bar; the flags are
        // checked in the order loading, error, success and only the first true one runs.
        activityViewModel.rowUpdateResult.observe(this) {
            when {
                it.isLoading -> {
                    showMoreLoading()
                    mBinding.tupleSaveButton.setEmptyText()
                    mBinding.buttonProgressBar.show()
                }

                it.isError -> {
                    showContent()
                    mBinding.tupleSaveButton.setText(R.string.tuple_save)
                    mBinding.buttonProgressBar.hide()
                    // A non-zero code is passed to getString as a string resource id; zero falls
                    // back to the generic network error text.
                    if (it.code != 0) {
                        showTip(
                            R.drawable.ic_tip_error,
                            getString(it.code)
                        )
                    } else {
                        showTip(
                            R.drawable.ic_tip_error,
                            getString(R.string.loading_network_error)
                        )
                    }
                }

                it.isSuccess -> {
                    showContent()
                    showTip(
                        R.drawable.ic_tip_success,
                        getString(R.string.update_walk_success)
                    )
                    mBinding.tupleSaveButton.setText(R.string.tuple_save)
                    mBinding.buttonProgressBar.hide()
                    // The record change event is always posted on success, and the title event
                    // only when isRefreshRequired is set, both before finish closes the screen.
                    EventBus.getDefault().post(RecordChangedEvent(workspaceId, tableId, rowId))
                    if (isRefreshRequired) {
                        EventBus.getDefault().post(
                            RecordTitleChangedEvent(
                                rowId,
                                parentRowId
                            )
                        )
                    }
                    finish()
                }
            }
        }

        // Only MORE_LOADING shows the loading state; every other page state shows content.
        permissionViewModel.widgetState.observe(this) {
            when (it) {
                PageState.MORE_LOADING -> showMoreLoading()
                else -> showContent()
            }
        }
    }

    override fun initStateLayout() {
        // The base class's view fields are filled from this binding before super.initStateLayout
        // runs below.
        multiStateLayout = mBinding.multiStateLayout
        messageBinding = mBinding.tupleMessageLayout
        // multiStateLayout was set on the line above, so the !! refers to the binding's layout;
        // authorizeLayout stays null if the ERROR view has no authorize_view.
        authorizeLayout = multiStateLayout!!.getStateView(PageState.ERROR)?.findViewById<AuthorizeLayout>(R.id.authorize_view)
        multiStateLayout!!.getStateView(PageState.MORE_LOADING)
            ?.findViewById<View>(R.id.loading_progress_image)
            ?.hide()
        toolbar = mBinding.toolBar
        contentScrollView = mBinding.contentView
        commentInput = mBinding.addCommentText
        textInputWrapper = mBinding.textInputWrapper
        fileTabs = mBinding.fileTabs
        commentSendButton = mBinding.tupleCommentSend
        commentInputLayout = mBinding.commentInputLayout
        headerTitle = mBinding.headerTitle
        headerSubTitle = mBinding.headerSubTitle
        subTitleLayout = mBinding.subTitleLayout
        parentTitleLayout = mBinding.parentTitleLayout
        parentHeaderTitle = mBinding.parentHeaderTitle

        super.initStateLayout()
        showContent()

        adapter = TupleDetailPagerAdapter(
            this,
            workspaceId = workspaceId,
            tableId = tableId,
            rowId = rowId,
            symColumnId = symmetricColumnId,
            subFields = subFields,
            isReadOnly = isReadOnly
        )

        mBinding.viewPager.adapter = adapter
        mBinding.viewPager.currentItem = 0
        mBinding.viewPager.isNestedScrollingEnabled = false
        mBinding.fileTabs.makeTabsBold()
        mBinding.fileTabs.getTabAt(0)?.select()
        mBinding.fileTabs.setupWithViewPager(mBinding.viewPager)
        errorLayout?.setOnRetryListener {
            refreshFragments()
        }

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Page 0 shows the save bar only when updateRow is true and clears the comment
                // text; a null permission counts as no update right, and any other page hides the
                // bar.
                if (position == 0) {
                    if (permissionInfo.permission?.updateRow == true) {
                        mBinding.tupleSaveLayout.show()
                    } else {
                        mBinding.tupleSaveLayout.hide()
                    }
                    mBinding.addCommentText.setEmptyText()
                } else {
                    mBinding.tupleSaveLayout.hide()
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // no-op
            }

            override fun onPageScrollStateChanged(state: Int) {
                // no-op
            }
        })

        // The save button starts disabled, and hideSaveButton is the method in this class that
        // enables it.
        mBinding.tupleSaveButton.disable()
    }

    override fun scrollContentTo(y: Int) {
        mBinding.contentView.scrollToHeader(y)
    }

    /**
     * forceHide always hides the bar; otherwise it shows only on page 0 with updateRow permission,
     * the same rule updateSaveLayoutForEdit applies.
     */
    override fun updateSaveLayoutVisibility(forceHide: Boolean) {
        if (forceHide) {
            mBinding.tupleSaveLayout.hide()
        } else {
            if (permissionInfo.permission?.updateRow == true && mBinding.viewPager.currentItem == 0) {
                mBinding.tupleSaveLayout.show()
            } else {
                mBinding.tupleSaveLayout.hide()
            }
        }
    }

    override fun updateSaveLayoutForEdit(forceHide: Boolean) {
        if (forceHide) {
            mBinding.tupleSaveLayout.hide()
        } else {
            if (permissionInfo.permission?.updateRow == true && mBinding.viewPager.currentItem == 0) {
                mBinding.tupleSaveLayout.show()
            } else {
                mBinding.tupleSaveLayout.hide()
            }
        }
    }

    /**
     * The adapter receives the new permissions and the field is replaced before the bar is shown;
     * with updateRow granted the bar is shown without checking the current page, and the save
     * click calls notifyFragmentsUpdated.
     */
    override fun onSuccess(data: CellItemData?) {
        super.onSuccess(data)
        data?.let {
            adapter?.updatePermissions(data.permissionInfo)
            permissionInfo = data.permissionInfo
            if (it.permissionInfo.permission?.updateRow == true) {
                mBinding.tupleSaveLayout.show()
                mBinding.tupleSaveButton.setOnClickListener {
                    notifyFragmentsUpdated()
                }
            } else {
                mBinding.tupleSaveLayout.hide()
            }
        }
    }

    override fun hideSaveButton() {
        // Enables the save button; nothing is hidden here.
        mBinding.tupleSaveButton.enable()
    }

    override val isGreyBackground: Boolean = false
}
