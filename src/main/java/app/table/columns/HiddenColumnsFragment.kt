/*
 * Shows a table view's columns as editable cells. The columns are split so that visible ones come
 * first, then a header item, then the hidden ones. The workspace, table and view ids come from the
 * arguments, and the columns are fetched on lazy load. The columns result builds the list, which
 * goes to the adapter and to the host activity when it implements NestedStateListener. Confirm
 * checks the required cells and sends the list to updateCells. A successful save sets RESULT_OK
 * and finishes the activity, and both results switch the loading views and the confirm button
 * between text and progress.
 */
package app.table.columns

import databinding.HiddenColumnsBinding
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.norlavik.android.app.base.ui.BaseActivity
import com.norlavik.android.app.provider.fragment.NestedStateListener
import app.cell.CellAdapter
import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.type.ColumnAccessPermission
import com.norlavik.android.app.graphql.type.EntityRole
import app.navigation.Resource
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.StatusCellItem
import com.norlavik.android.app.provider.model.TableColumn
import app.reference.CellFragment
import app.ui.LoginTipHelper
import app.util.hide
import app.util.makeInvisible
import app.util.show
import app.viewmodel.TableRowViewModel
import com.norlavik.android.app.walk.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import event.ShowHiddenColumnsEvent

class HiddenColumnsFragment : CellFragment<HiddenColumnsBinding>() {
    private val viewModel by viewModels<TableRowViewModel>()
    /**
     * Set only in onCreate, and only when the host activity implements NestedStateListener;
     * otherwise the built list is reported to no one.
     */
    private var resultListener: NestedStateListener<List<BaseCellItem>>? = null
    /**
     * Stays null when no column is hidden; onConfirmClick uses that to skip the hidden-column
     * handling after a failed validation.
     */
    private var hiddenSectionItem: BaseCellItem? = null
    private var viewId = ""
    /**
     * Filled by populateColumns in column order; these items go after the header item in
     * rowDataCopy.
     */
    private val hiddenColumnItems: ArrayList<BaseCellItem> = ArrayList()
    private val visibleColumnItems: ArrayList<BaseCellItem> = ArrayList()

    override fun initData() {
        val bundle = arguments
        if (bundle != null) {
            // Missing arguments fall back to empty strings rather than null.
            workspaceId = bundle.getString("arg_workspace_id") ?: ""
            tableId = bundle.getString("arg_table_id")?:""
            viewId = bundle.getString("arg_view_id")?:""
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        viewModel.loadViewColumns(workspaceId, tableId, viewId)
    }

    override fun onLazyLoadFinished() {
        super.onLazyLoadFinished()
        // The fragment is the lifecycle owner, so updates stop when the fragment is destroyed.
        viewModel.cellUpdateResult.observe(this) { updateResult ->
            handleButtonState(updateResult)
        }

        viewModel.viewColumnsResult.observe(this){ viewColumns ->
            handleMessageState(viewColumns)
        }
    }

    override fun setupViews() {
        // Set before super.setupViews() so they are already in place when the base setup runs.
        recyclerView=mBinding.recyclerView
        listener = mBinding.messageLayout
        super.setupViews()
        mBinding.closeButton.setOnClickListener { this.onCloseClick(it) }
        mBinding.confirmButton.setOnClickListener { this.onConfirmClick(it) }
        // Starting state of the confirm button: label shown, spinner invisible; handleButtonState
        // swaps the two while a save is loading.
        mBinding.buttonText.show()
        mBinding.buttonProgressBar.makeInvisible()
    }

    override fun hideLoading() {
        mBinding.moreLoadingView.hide()
        mBinding.firstLoadingView.hide()
    }

    /**
     * Shows only the footer loader; showFirstLoading does the reverse for the first fetch.
     */
    override fun showLoading() {
        mBinding.moreLoadingView.show()
        mBinding.firstLoadingView.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity is NestedStateListener<*>) {
            // An unchecked cast: only the interface is tested, not its type argument.
            resultListener = activity as NestedStateListener<List<BaseCellItem>>
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHiddenColumns(event: ShowHiddenColumnsEvent) {
        val activity = activity
        // Events carry the hash code of the activity they target, so fragments in other activities
        // ignore them.
        if(activity!=null&&activity.hashCode()==event.activityHashCode){
            postColumnScroll(event.position)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): HiddenColumnsBinding {
        return HiddenColumnsBinding.inflate(inflater, parent,false)
    }

    private fun handleButtonState(state: Resource<String>) {
        when {
            state.isLoading -> {
                showLoading()
                mBinding.buttonText.makeInvisible()
                mBinding.buttonProgressBar.show()
            }
            state.isError -> {
                hideLoading()
                mBinding.buttonText.show()
                mBinding.buttonProgressBar.makeInvisible()
                // A non-zero code is used as a string resource id; 0 means no specific message, so
                // the generic network error is shown.
                if (state.code!=0){
                    onItemSelected(R.drawable.ic_tip_error, getString(state.code))
                }else{
                    onItemSelected(R.drawable.ic_tip_error, getString(R.string.loading_network_error))
                }
            }
            state.isSuccess -> {
                hideLoading()
                mBinding.buttonText.show()
                mBinding.buttonProgressBar.makeInvisible()
                val data=state.data
                // A success with null or empty data is still shown as an error and the activity
                // stays open.
                if (TextUtils.isEmpty(data)){
                    onItemSelected(R.drawable.ic_tip_error, getString(R.string.loading_network_error))
                }else{
                    activity?.apply {
                        // The result is set before finish() so the calling activity receives
                        // RESULT_OK.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    private fun handleMessageState(state: Resource<Pair<EntityRole,MutableList<TableColumn>>>) {
        when {
            state.isLoading -> {
                showFirstLoading()
            }
            state.isError -> {
                if (state.code!=0){
                    LoginTipHelper.showMessageWithIcon(
                        mBinding.messageLayout,
                        R.drawable.ic_tip_error, state.code)
                }else{
                    LoginTipHelper.showMessageWithIcon(mBinding.messageLayout,
                        R.drawable.ic_tip_error, R.string.loading_network_error)
                }
                hideLoading()
            }
            state.isSuccess->{
                hideLoading()
                // With null data the loaders are hidden but no list is built.
                state.data?.apply {
                    populateColumns(first,second)
                }
            }
        }
    }

    private fun onCloseClick(view: View) {
        // Hosts that are not a BaseActivity are left open.
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).finish()
        }
    }

    private fun onConfirmClick(view: View) {
        val valid = validateRequired()
        if (!valid) {
            // A failed validation with no hidden header just returns.
            if (hiddenSectionItem == null) {
                return
            }
            // If any hidden item is flagged showRequired, setHiddenColumnsVisible(false) is called
            // on the adapter before returning.
            if (hiddenColumnItems.any { it.showRequired}) {
                adapter.setHiddenColumnsVisible(false)
            }
            return
        }
        // Sends the whole rowDataCopy, including the header item when there is one.
        viewModel.updateCells(workspaceId,tableId,rowDataCopy)
    }

    private fun showFirstLoading() {
        mBinding.firstLoadingView.show()
        mBinding.moreLoadingView.hide()
    }

    override fun shouldRefreshColumns(): Boolean {
        return false
    }

    override fun shouldRefreshRows(): Boolean {
        return false
    }

    private fun populateColumns(role: EntityRole,columns: List<TableColumn>) {
        for (column in columns) {
            val rightId = column.id
            val rightName = column.name
            val rightType = column.type
            val sourceTableId=column.sourceTableId
            val typeOptions = column.typeOptions
            val accessString=column.access
            // Maps access by enum name. For example, "READ" gives READ, and any other string, null
            // included, gives UNKNOWN__.
            val access= when(accessString){
                ColumnAccessPermission.READ_WRITE.name-> ColumnAccessPermission.READ_WRITE
                ColumnAccessPermission.READ.name-> ColumnAccessPermission.READ
                else-> ColumnAccessPermission.UNKNOWN__
            }
            val tableColumnField = TableColumnField(
                id = rightId,
                name = rightName,
                type = rightType,
                typeOptions = typeOptions,
                sourceTableId = sourceTableId,
                access = access
            )
            val item = BaseCellItem.makeCell(tableColumnField, role)
            // Status cells start with their first option's statusId, or "" when there are no
            // options; every other cell starts as null.
            val value = if (item is StatusCellItem) {
                item.optionsList.firstOrNull()?.statusId ?: ""
            } else {
                null
            }
            item.value = value
            item.isHiddenColumn = column.isHidden
            // Both hidden flags follow the column's isHidden, and no column item is marked as a
            // header.
            item.isHidden = column.isHidden
            item.isHiddenHeader=false
            item.tableId=tableId
            item.workspaceId=workspaceId
            if (item.isHiddenColumn) {
                hiddenColumnItems.add(item)
            } else {
                visibleColumnItems.add(item)
            }
        }
        // Resulting order example: columns A (visible), B (hidden) and C (visible) give [A, C,
        // header(1), B]; with no hidden column it is just [A, C].
        rowDataCopy.addAll(visibleColumnItems)
        if (hiddenColumnItems.isNotEmpty()) {
            // Header item that groups the hidden columns below it
            hiddenSectionItem =
                BaseCellItem(hiddenColumnItems.size, workspaceId).apply {
                    isHiddenHeader=true
                    isHidden=true
                    isHiddenColumn=true
                }
            rowDataCopy.add(hiddenSectionItem!!)
            rowDataCopy.addAll(hiddenColumnItems)
        }
        downloadAllowed.enabled=true
        // The adapter is created only after the columns arrive; onConfirmClick reaches it through
        // setHiddenColumnsVisible.
        adapter = CellAdapter(requireContext(),this,this,this,downloadAllowed)
        mBinding.recyclerView.adapter = adapter
        adapter.replaceItems(rowDataCopy)
        // The host gets the same list object that backs the adapter.
        resultListener?.onSuccess(rowDataCopy)
    }

    companion object {
        @JvmStatic
        fun newInstance(workspaceId:String,tableId:String,viewId:String): HiddenColumnsFragment {
            val fragment = HiddenColumnsFragment()
            val bundle = Bundle()
            bundle.putString("arg_workspace_id", workspaceId)
            bundle.putString("arg_table_id", tableId)
            bundle.putString("arg_view_id", viewId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
