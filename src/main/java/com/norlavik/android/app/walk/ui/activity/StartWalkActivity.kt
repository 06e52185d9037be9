/*
 * Hosts a HiddenColumnsFragment for one workspace and table, with an optional view, and keeps the
 * latest loaded row list so rows created elsewhere for a reference column can be inserted into a
 * sub-table. Intent extras supply the ids, the load callback supplies the rows, and the activity
 * result for request 2048 supplies the new row, its column and its position.
 */
package com.norlavik.android.app.walk.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.callback.LoadCallback
import app.table.columns.HiddenColumnsFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import com.norlavik.android.app.walk.R
import databinding.ActivityStartWalkBinding
import app.table.addRowToSubTable
import app.upload.UploadManager

@Route(path = "/walk/start")
class StartWalkActivity : BaseBusinessActivity<ActivityStartWalkBinding>(),
    LoadCallback<List<BaseCellItem>> {

    private var workspaceId = ""
    private var tableId = ""
    private var viewId = ""
    /**
     * Starts empty and is replaced only by a non-null list in onSuccess, so results for request
     * 2048 are ignored until rows have loaded.
     */
    private var rows: List<BaseCellItem> = mutableListOf()

    override fun createBinding(): ActivityStartWalkBinding =
        ActivityStartWalkBinding.inflate(layoutInflater)

    override fun onLoading(loading: Boolean) {

    }

    override fun onSuccess(data: List<BaseCellItem>?) {
        data?.let {
            rows = it
        }
    }

    override fun onFailure(code: Int) {

    }

    override fun checkArguments(): Boolean {
        intent?.let {
            workspaceId = it.getStringExtra("arg_workspace_id").orEmpty()
            tableId = it.getStringExtra("arg_table_id").orEmpty()
            viewId = it.getStringExtra("arg_view_id").orEmpty()
        }

        // viewId is optional and may stay empty, but a missing workspace or table id fails the
        // check; orEmpty turns absent extras into empty strings, so null and empty are treated
        // alike.
        return !TextUtils.isEmpty(workspaceId) && !TextUtils.isEmpty(tableId)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2048: a new row was created for a reference column
        if (requestCode == 2048 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val newRow = it.getSerializableExtra("arg_new_row") as? ReferenceTypeData
                val columnId = it.getStringExtra("arg_column_id")
                val position = it.getIntExtra("arg_position", -1)

                // All four must hold: a loaded row list, a ReferenceTypeData under arg_new_row, a
                // position extra that was present (it defaults to -1) and a non-empty column id.
                // Since TextUtils.isEmpty is true for null, the columnId!! below cannot throw.
                if (rows.isNotEmpty() && newRow != null && position >= 0 && !TextUtils.isEmpty(
                        columnId
                    )
                ) {
                    addRowToSubTable(rows, newRow, position, columnId!!)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.main_container,
                    HiddenColumnsFragment.newInstance(workspaceId, tableId, viewId)
                )
                .commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy except configuration changes, and cancels any upload still in
        // progress.
        if (!isChangingConfigurations) {
            UploadManager.getInstance().cancelUpload()
        }
    }
}
