/*
 * Hosts a tuple detail screen, registered under a router path, on top of BaseCommonTupleActivity.
 * initStateLayout hands the binding's views to inherited fields, runs the base setup, shows
 * content, then builds a TupleDetailPagerAdapter from the inherited workspace, table, row, column,
 * field and read-only values and ties it to the tabs. onSuccess later forwards loaded permission
 * info to that adapter, so permissions reach the pages only after initStateLayout has created it.
 */
package com.norlavik.android.app.file.ui.activity

import android.annotation.SuppressLint
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.base.widget.MultiStateLayout
import com.norlavik.android.app.base.widget.PageState
import com.norlavik.android.app.file.R
import app.file.binding.ActivityTupleDetailBinding
import app.file.table.TupleDetailPagerAdapter
import com.norlavik.android.app.node.ui.activity.BaseCommonTupleActivity
import com.norlavik.android.app.node.widget.AuthorizeLayout
import com.norlavik.android.app.provider.model.CellItemData
import app.table.refreshFragments
import app.util.makeTabsBold

@Route(path = "/file/tupleDetail")
class TupleDetailActivity : BaseCommonTupleActivity<ActivityTupleDetailBinding>() {

    override fun createBinding(): ActivityTupleDetailBinding =
        ActivityTupleDetailBinding.inflate(layoutInflater)

    override fun createStateLayout(binding: ActivityTupleDetailBinding): MultiStateLayout =
        binding.multiStateLayout

    private var pagerAdapter: TupleDetailPagerAdapter? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun initStateLayout() {
        multiStateLayout = mBinding.multiStateLayout
        messageBinding = mBinding.tupleMessageLayout
        // Null when the error state has no view or that view lacks authorize_view; the !! holds
        // only because multiStateLayout was set from the binding just above.
        authorizeLayout = multiStateLayout!!.getStateView(PageState.ERROR)
            ?.findViewById<AuthorizeLayout>(R.id.authorize_view)
        toolbar = mBinding.toolBar
        contentScrollView = mBinding.contentView

        commentInput = mBinding.addCommentText
        commentInputLayout = mBinding.commentInputLayout
        textInputWrapper = mBinding.textInputWrapper
        fileTabs = mBinding.fileTabs
        commentSendButton = mBinding.tupleCommentSend

        headerTitle = mBinding.headerTitle
        headerSubTitle = mBinding.headerSubTitle
        subTitleLayout = mBinding.subTitleLayout
        parentTitleLayout = mBinding.parentTitleLayout
        parentHeaderTitle = mBinding.parentHeaderTitle

        // Every inherited view reference is assigned before this call, so the base setup finds
        // them already set.
        super.initStateLayout()
        showContent()
        pagerAdapter = TupleDetailPagerAdapter(
            this,
            workspaceId,
            tableId,
            rowId,
            symmetricColumnId,
            subFields,
            isReadOnly
        )
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.viewPager.currentItem = 0
        mBinding.viewPager.isNestedScrollingEnabled = false
        mBinding.fileTabs.makeTabsBold()
        mBinding.fileTabs.getTabAt(0)?.select()
        // The pager starts at page 0 and tab 0 is selected before the tabs are tied to the pager,
        // so both begin on the first page.
        mBinding.fileTabs.setupWithViewPager(mBinding.viewPager)

        errorLayout?.setOnRetryListener { refreshFragments() }
    }


    override fun onSuccess(data: CellItemData?) {
        super.onSuccess(data)
        data?.let {
            // Skipped for null data, and also while pagerAdapter is still null, so a result
            // arriving before initStateLayout has run never reaches the pages.
            pagerAdapter?.applyPermission(it.permissionInfo)
        }
    }

    override fun onRefreshData() {

    }

    override fun onTabPageSelected(position: Int) {

    }

    override fun onAppBarStateChanged(expanded: Boolean) {
    }

    override val isGreyBackground: Boolean = false

    override fun onCommentInputStateChanged(visible: Boolean) {

    }

}
