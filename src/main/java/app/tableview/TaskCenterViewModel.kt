/*
 * Fetches the task-center tasks of a workspace, sorts them into groups by status and expiry date,
 * and publishes one flat list of header rows and task rows through tasks. loadTasks sets a loading
 * state, calls TaskCenterApi inside viewModelScope, and turns each kept query result into a row
 * with buildTask. buildHeader adds one title row in front of each group that has tasks. When
 * handled is true only the COMPLETE group is published; otherwise EXPIRED, TODAY and UNKNOWN
 * follow in that order. An error result publishes its code, and a success with null data publishes
 * a failure.
 */
package app.tableview

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.navigation.Resource
import app.taskflow.TaskCenterApi
import app.ui.formatTimeOfDay
import app.util.dayDifference
import app.util.isSameAsNow
import app.util.parseDate
import com.norlavik.android.app.base.BaseApplication
import com.norlavik.android.app.graphql.task.GetTaskflowTaskCenterTasksQuery
import com.norlavik.android.app.graphql.type.TaskCenterTaskStatus
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.norlavik.android.app.provider.model.TaskCenterTask
import com.norlavik.android.app.provider.model.TaskGroup
import com.norlavik.android.app.task.R
import kotlinx.coroutines.launch
import org.joda.time.DateTime

internal class TaskCenterViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Moves from loading to success, errorCode or fail on each loadTasks call; on success the list
     * holds each group's header row followed by that group's task rows.
     */
    val tasks: MutableLiveData<Resource<MutableList<TaskCenterTask>>> = MutableLiveData()

    /**
     * handled picks the completed view (true) or the pending view (false), but the fetch and
     * grouping below are the same in both cases.
     */
    fun loadTasks(workspaceId: String, handled: Boolean) {
        // Setting value, unlike postValue, must happen on the main thread, so loadTasks must be
        // called from there; later results are posted from the coroutine.
        tasks.value = Resource.loading()
        viewModelScope.launch {
            val rs: Resource<List<GetTaskflowTaskCenterTasksQuery.Task>> =
                TaskCenterApi.fetchTaskCenterTasks(workspaceId)
            // A result that is neither error nor success posts nothing, so tasks stays in the
            // loading state.
            if (rs.isError) {
                tasks.postValue(Resource.errorCode(rs.code))
            } else if (rs.isSuccess) {
                // The elvis after this block posts Resource.fail() only when rs.data is null; a
                // non-null but empty list gives a success with an empty row list.
                rs.data?.let { rsData ->
                    val categorizedTasks = hashMapOf<TaskGroup, ArrayList<TaskCenterTask>>()

                    // Each task goes into at most one group, chosen by its status and, for
                    // PENDING, by its parsed expiredAt.
                    for (task in rsData) {
                        task.let { bt ->
                            when (bt.fragments.taskflowTaskCenterTask.status) {
                                // Finished tasks get no dateValue, so buildTask sets no timeDesc
                                // or isExpire for them.
                                TaskCenterTaskStatus.COMPLETED,
                                TaskCenterTaskStatus.ABORTED,
                                TaskCenterTaskStatus.REJECTED -> {
                                    categorizedTasks.getOrPut(TaskGroup.COMPLETE) {
                                        arrayListOf()
                                    }.add(
                                        buildTask(
                                            task = bt,
                                            group = TaskGroup.COMPLETE,
                                            dateValue = null,
                                            workspaceId = workspaceId
                                        )
                                    )
                                }

                                // Example: a pending task expiring later today goes to TODAY, one
                                // that expired earlier today also goes to TODAY, one due tomorrow
                                // goes to UNKNOWN, and one that expired yesterday goes to EXPIRED.
                                TaskCenterTaskStatus.PENDING -> {
                                    val expireAt: DateTime? =
                                        bt.fragments.taskflowTaskCenterTask.expiredAt.parseDate()
                                    // A null expireAt makes this test true, so a task whose
                                    // expiredAt is missing or does not parse goes to UNKNOWN along
                                    // with those due on a later day. On the branches below
                                    // expireAt is therefore non-null.
                                    if (expireAt == null || (expireAt.isAfterNow() && !expireAt.isSameAsNow())) {
                                        categorizedTasks.getOrPut(TaskGroup.UNKNOWN) {
                                            arrayListOf()
                                        }.add(
                                            buildTask(
                                                task = bt,
                                                group = TaskGroup.UNKNOWN,
                                                dateValue = expireAt,
                                                workspaceId = workspaceId
                                            )
                                        )
                                    } else if (expireAt.isSameAsNow()) {
                                        categorizedTasks.getOrPut(TaskGroup.TODAY) {
                                            arrayListOf()
                                        }.add(
                                            buildTask(
                                                task = bt,
                                                group = TaskGroup.TODAY,
                                                dateValue = expireAt,
                                                workspaceId = workspaceId
                                            )
                                        )
                                    } else {
                                        // Reached only when expireAt is non-null, is not after now
                                        // and isSameAsNow is false.
                                        categorizedTasks.getOrPut(TaskGroup.EXPIRED) {
                                            arrayListOf()
                                        }.add(
                                            buildTask(
                                                task = bt,
                                                group = TaskGroup.EXPIRED,
                                                dateValue = expireAt,
                                                workspaceId = workspaceId
                                            )
                                        )
                                    }
                                }

                                else -> {}
                            }
                        }
                    }

                    // Rows are appended group by group, so the order of the blocks below sets the
                    // order on screen.
                    val subTasks = mutableListOf<TaskCenterTask>()

                    if (handled) {
                        // With no completed tasks, nothing is added and an empty success list is
                        // posted.
                        categorizedTasks[TaskGroup.COMPLETE]?.let { completed ->

                            subTasks.add(buildHeader(R.string.task_center_title_handled, completed, TaskGroup.COMPLETE))
                            // Sorts the group list in place, latest endTime first; tasks whose
                            // completedAt did not parse keep the default endTime of
                            // TaskCenterTask.
                            completed.apply {
                                if(size>1)
                                    sortByDescending {  it.endTime } }.let {
                                subTasks.addAll(it)
                            }
                        }
                        tasks.postValue(Resource.success(subTasks))
                        // Ends the coroutine here so the pending groups are never added to the
                        // handled view.
                        return@launch
                    }

                    categorizedTasks[TaskGroup.EXPIRED]?.let {
                        // The header only records the group's size, so building it before the sort
                        // gives the same result.
                        val header = buildHeader(R.string.task_center_title_expired, it, TaskGroup.EXPIRED)
                        it.apply {
                            if(size>1)
                                sortByDescending {
                                    it.startTime
                                }
                        }.let {
                            subTasks.add(header)
                            subTasks.addAll(it)
                        }
                    }

                    // TODAY rows come after all EXPIRED rows and are sorted by startTime, latest
                    // first.
                    categorizedTasks[TaskGroup.TODAY]?.let {
                        subTasks.add(buildHeader(R.string.task_center_title_today, it, TaskGroup.TODAY))
                        it.apply {
                            if(size>1)
                                sortByDescending {
                                    it.startTime
                                }
                        }.let {
                            subTasks.addAll(it)
                        }
                    }

                    // UNKNOWN is last; it holds tasks due on a later day and tasks with no usable
                    // expiry date.
                    categorizedTasks[TaskGroup.UNKNOWN]?.let {
                        subTasks.add(buildHeader(R.string.task_center_title_unknown, it, TaskGroup.UNKNOWN))
                        it.apply {
                            if(size>1)
                                sortByDescending {
                                    it.startTime
                                }
                        }.let {
                            subTasks.addAll(it)
                        }
                    }

                    // Groups with no tasks add neither a header nor rows, so a workspace with no
                    // pending tasks gets an empty success list.
                    tasks.postValue(Resource.success(subTasks))
                }?: tasks.postValue(Resource.fail())
            }
        }
    }

    companion object

    /**
     * Maps one query result to a task row and reads the localized labels from
     * BaseApplication.application; dateValue is the parsed expiry, or null for COMPLETE and for
     * unparsed expiry dates.
     */
    private fun buildTask(
        task: GetTaskflowTaskCenterTasksQuery.Task,
        group: TaskGroup,
        dateValue: DateTime?,
        workspaceId: String
    ): TaskCenterTask {

        return TaskCenterTask().apply {
            id = task.fragments.taskflowTaskCenterTask.id
            this.group = group
            // A missing source leaves tableId, nodeName and nodeIcon as empty strings instead of
            // null.
            tableId = task.fragments.taskflowTaskCenterTask.source?.id ?: ""
            this.workspaceId = workspaceId
            taskName = task.fragments.taskflowTaskCenterTask.state.name
            // PENDING and COMPLETED labels depend on the step type (FILL_IN and START share one
            // label, APPROVE has its own); REJECTED and ABORTED have fixed labels; every other
            // combination gives an empty label.
            status = when (task.fragments.taskflowTaskCenterTask.status) {
                TaskCenterTaskStatus.PENDING -> {
                    when (task.fragments.taskflowTaskCenterTask.state.type) {
                        TaskflowTaskType.FILL_IN, TaskflowTaskType.START ->
                            BaseApplication.application.getString(R.string.task_status_pending_fillin)

                        TaskflowTaskType.APPROVE ->
                            BaseApplication.application.getString(R.string.task_status_pending_approve)

                        else -> ""
                    }
                }

                TaskCenterTaskStatus.COMPLETED -> {
                    when (task.fragments.taskflowTaskCenterTask.state.type) {
                        TaskflowTaskType.FILL_IN, TaskflowTaskType.START ->
                            BaseApplication.application.getString(R.string.task_status_filled_in)

                        TaskflowTaskType.APPROVE ->
                            BaseApplication.application.getString(R.string.task_status_approved)

                        else -> ""
                    }
                }

                TaskCenterTaskStatus.REJECTED ->
                    BaseApplication.application.getString(R.string.task_status_rejected)

                TaskCenterTaskStatus.ABORTED ->
                    BaseApplication.application.getString(R.string.task_status_aborted)

                else -> ""
            }
            isTitle = false
            title = task.fragments.taskflowTaskCenterTask.subject
            nodeName = task.fragments.taskflowTaskCenterTask.source?.name?: ""
            nodeIcon = task.fragments.taskflowTaskCenterTask.source?.icon?: ""
            isExpanded = true

            // startTime and endTime are set only when the date parses; otherwise they keep the
            // defaults of TaskCenterTask, which the sorts in loadTasks then compare.
            task.fragments.taskflowTaskCenterTask.createdAt.parseDate()?.let {
                startTime = it.millis
            }
            task.fragments.taskflowTaskCenterTask.completedAt.parseDate()?.let {
                endTime = it.millis
            }

            // With a null dateValue no time text is set, so COMPLETE rows and pending rows without
            // an expiry have no timeDesc.
            dateValue?.let {
                when (group) {
                    TaskGroup.EXPIRED -> {
                        isExpire = true
                        // If dayDifference returns 3, the text is task_expire_days formatted with
                        // 3; a result of 0 or less shows only the time of day.
                        val days = it.dayDifference()
                        timeDesc = if (days > 0) {
                            BaseApplication.application
                                .getString(R.string.task_expire_days, days)
                        } else {
                            it.formatTimeOfDay()
                        }
                    }
                    TaskGroup.TODAY -> {
                        timeDesc = it.formatTimeOfDay()
                        // isExpire copies isAfterNow here, so within TODAY it depends on whether
                        // the expiry moment has passed.
                        isExpire = it.isAfterNow()
                    }
                    TaskGroup.UNKNOWN -> {
                        // UNKNOWN rows show only a time of day and no date, although their expiry
                        // falls on a later day.
                        timeDesc = it.formatTimeOfDay()
                    }
                    else -> {}
                }
            }
        }

    }

    /**
     * Builds the title row placed before a group's tasks; it reads only the list's size and never
     * changes children.
     */
    private fun buildHeader(
        @StringRes titleRes: Int,
        children: MutableList<TaskCenterTask>,
        group: TaskGroup
    ): TaskCenterTask =
        TaskCenterTask().apply {
            this.group = group
            // childCount is copied when the header is built, so rows added to the list later would
            // not change it; sorting keeps the count the same.
            childCount=children.size
            BaseApplication.application.getString(titleRes).let {
                title=it
            }
            isExpanded = true
            // isTitle tells header rows apart from the task rows that buildTask makes with isTitle
            // false.
            isTitle = true
        }


}
