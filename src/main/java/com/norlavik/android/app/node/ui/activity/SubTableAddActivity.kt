/*
 * Hosts a reference-selection fragment for adding a sub-table row, configured from intent extras.
 * checkArguments copies those extras into fields and accepts only a complete set. onCreate then
 * builds the fragment from them. The cell items delivered through onSuccess are the target when a
 * result with request code 2048 comes back. Pending uploads are cancelled when the activity is
 * finally destroyed.
 */
package com.norlavik.android.app.node.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.callback.LoadCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.node.R
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.TaskColumnConfig
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import app.node.binding.ActivitySubTableAddBinding
import app.reference.ReferenceSelectFragment
import app.table.addRowToSubTable
import app.upload.UploadManager

/**
 * 子单元添加
 */
@Route(path = "/node/subtable")
class SubTableAddActivity : BaseBusinessActivity<ActivitySubTableAddBinding>(),
    LoadCallback<List<BaseCellItem>> {

    var workspaceId = ""
    var nodeId = ""
    var columnId = ""
    var parentRowId = ""
    var symmetricColumnId = ""
    /**
     * Set to -1 when the extra is absent, which fails the argument check.
     */
    var position: Int = -1
    /**
     * Stays empty until onSuccess delivers data. Until then, any returned reference item is
     * ignored.
     */
    var cellItems: List<BaseCellItem> = ArrayList()
    val subFields = ArrayList<TaskColumnConfig>()

    override fun createBinding(): ActivitySubTableAddBinding = ActivitySubTableAddBinding.inflate(layoutInflater)

    /**
     * A null list keeps the previous items.
     */
    override fun onSuccess(data: List<BaseCellItem>?) {
        if (data != null) {
            cellItems = data
        }
    }

    /**
     * Failures and loading state are ignored here.
     */
    override fun onFailure(code: Int) {

    }

    override fun onLoading(loading: Boolean) {

    }

    override fun checkArguments(): Boolean {
        intent?.let {
            workspaceId = it.getStringExtra("arg_workspace_id") ?: ""
            nodeId = it.getStringExtra("arg_node_id") ?: ""
            columnId = it.getStringExtra("arg_column_id") ?: ""
            position = it.getIntExtra("arg_position", -1)
            parentRowId = it.getStringExtra("arg_parent_row_id") ?: ""
            symmetricColumnId = it.getStringExtra("arg_symmetric_column_id") ?: ""
            // The unchecked cast falls back to an empty list when the extra is missing or not a
            // list.
            val items = it.getSerializableExtra("arg_sub_fields") as? List<TaskColumnConfig> ?: ArrayList()
            subFields.clear()
            subFields.addAll(items)
        }
        // parentRowId may be empty, but the other four ids must be non-empty and position must be
        // at least zero.
        return !TextUtils.isEmpty(workspaceId) && !TextUtils.isEmpty(nodeId) && !TextUtils.isEmpty(columnId)
                && position >= 0 && !TextUtils.isEmpty(symmetricColumnId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2048 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val newItem = data.getSerializableExtra("arg_new_row") as? ReferenceTypeData
                val columnId = data.getStringExtra("arg_column_id")
                val position = data.getIntExtra("arg_position", -1)
                // Uses the same guard as the tuple screen, but applies it to the cached cellItems.
                if (cellItems.isNotEmpty() && newItem != null && position >= 0 && !TextUtils.isEmpty(columnId)) {
                    addRowToSubTable(cellItems, newItem, position, columnId!!)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start adds the fragment. After recreation, the fragment manager restores
        // the existing one, so no duplicate is created.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                R.id.main_container, ReferenceSelectFragment.newInstance(workspaceId, nodeId, columnId, symmetricColumnId, position, parentRowId, subFields)
            ).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels uploads only when the activity is finishing rather than being recreated.
        if (!isChangingConfigurations) {
            UploadManager.getInstance().cancelUpload()
        }
    }
}
