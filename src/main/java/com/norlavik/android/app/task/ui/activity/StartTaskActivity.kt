/*
 * Hosts a task-flow detail fragment for starting a task, built from intent extras that
 * checkArguments copies into fields. The activity is also a load callback: a successful load
 * stores the returned cell list, and onActivityResult later uses that list to insert a row
 * returned by another screen into a sub-table. Keyboard show and hide are forwarded, and uploads
 * on UploadManager are cancelled when the activity is finally destroyed.
 */
package com.norlavik.android.app.task.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.callback.LoadCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.provider.model.BaseCellItem
import com.norlavik.android.app.provider.model.ReferenceTypeData
import com.norlavik.android.app.provider.model.TaskflowNodeStyleConfig
import com.norlavik.android.app.provider.ui.activity.BaseBusinessActivity
import com.norlavik.android.app.task.R
import app.table.addRowToSubTable
import app.task.binding.TaskStartBinding
import app.taskflow.detail.TaskflowDetailFragment
import tasklist.dispatchKeyboardHidden
import tasklist.dispatchKeyboardShown
import app.upload.UploadManager
import app.util.KeyboardVisibilityHelper

@Route(path = "/task/start")
class StartTaskActivity : BaseBusinessActivity<TaskStartBinding>(),
    LoadCallback<List<BaseCellItem>?> {
    private var workspaceId = ""
    private var taskflowId = ""
    private var role = EntityRole.UNKNOWN__
    private var tableId = ""
    /**
     * Starts empty and is replaced only by a non-null successful load; while it is empty, returned
     * rows are ignored.
     */
    private var cells: List<BaseCellItem> = ArrayList()
    private var styleConfig = TaskflowNodeStyleConfig()
    override fun createBinding(): TaskStartBinding {
        return TaskStartBinding.inflate(layoutInflater)

    }

    override fun onSuccess(data: List<BaseCellItem>?) {
        // A null result keeps the cells loaded earlier instead of clearing them.
        if (data != null) {
            cells = data
        }
    }

    override fun onFailure(code: Int) {

    }

    override fun onLoading(loading: Boolean) {

    }

    /**
     * Missing string extras become empty strings, and a missing or wrong-typed role or config
     * falls back to UNKNOWN__ or a default config. Returns true only when all three ids are
     * non-empty; role and config are not checked. For example, a workspace and taskflow id without
     * arg_table_id gives false.
     */
    override fun checkArguments(): Boolean {
        val intent = intent
        if (intent != null) {
            workspaceId = intent.getStringExtra("arg_workspace_id").orEmpty()
            taskflowId = intent.getStringExtra("arg_taskflow_id").orEmpty()
            tableId = intent.getStringExtra("arg_table_id").orEmpty()
            role = intent.getSerializableExtra("arg_role") as? EntityRole
                ?: EntityRole.UNKNOWN__
            styleConfig =
                intent.getSerializableExtra("arg_start_config") as? TaskflowNodeStyleConfig
                    ?: TaskflowNodeStyleConfig()
        }
        return !TextUtils.isEmpty(workspaceId) && !TextUtils.isEmpty(taskflowId) && !TextUtils.isEmpty(
            tableId
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 2048 that come back with RESULT_OK and data are handled;
        // anything else is ignored without notice.
        if (requestCode == 2048) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val row = data.getSerializableExtra("arg_new_row") as? ReferenceTypeData
                    val subTableId = data.getStringExtra("arg_column_id")
                    // -1 marks a missing position, which the check below rejects.
                    val position = data.getIntExtra("arg_position", -1)
                    // All four conditions must hold; the non-null assertion on subTableId below
                    // cannot fail, because TextUtils.isEmpty treats null as empty.
                    if (cells.isNotEmpty() && row != null && position >= 0 && !TextUtils.isEmpty(
                            subTableId
                        )
                    ) {
                        addRowToSubTable(cells, row, position, subTableId!!)
                    }
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy. It gets the
        // values checkArguments stored, so if those were never read it receives empty ids.
        if (bundle == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.main_container,
                    TaskflowDetailFragment.newInstance(
                        workspaceId,
                        taskflowId,
                        tableId,
                        role,
                        styleConfig
                    )
                )
                .commit()
        }
        // Showing or hiding the keyboard is passed on to the task fragments.
        val helper = KeyboardVisibilityHelper.attach(this)
        helper.addListener(object : KeyboardVisibilityHelper.KeyboardVisibilityListener {
            override fun onKeyboardShown() {
                dispatchKeyboardShown()
            }

            override fun onKeyboardHidden() {
                dispatchKeyboardHidden()
            }
        })
    }

    /**
     * onDestroy also runs on configuration changes, which keep uploads on the shared UploadManager
     * running.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) {
            UploadManager.getInstance()
                .cancelUpload()
        }
    }
}
