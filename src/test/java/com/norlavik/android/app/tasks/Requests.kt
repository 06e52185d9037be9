package com.norlavik.android.app.tasks

import app.taskflow.TaskCenterApi
import app.taskflow.TaskflowRepository
import app.taskflow.TaskflowRepository2
import com.apollographql.apollo.api.Input
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.TaskflowCellValueInput
import com.norlavik.android.app.graphql.type.TaskflowUpdateAction
import com.norlavik.android.app.graphql.type.TaskflowUpdateCellActionInput
import com.norlavik.android.app.graphql.type.UpdateTaskflowCellInput
import com.norlavik.android.app.main.Accounts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Purchase requests of the seeded flow, made as its start screen makes them (a draft, its Item, then started). */
internal object Requests {
    /** The seeded flow's approver and buyer (their phone numbers sign them in). */
    const val APPROVER = "13900000001"
    const val BUYER = "13900000002"

    private val sessions = HashMap<String, Accounts.Session>()

    /** Signs in as [phone], once: later calls take up its session again. */
    fun signIn(phone: String) = sessions[phone]?.use() ?: sessions.set(phone, Accounts.signIn(phone))

    /** Signs in as [phone] and starts a request for [item]; gives its row id. */
    fun start(phone: String, item: String): String = runBlocking {
        signIn(phone)
        val row = TaskflowRepository.createTaskflowInstanceDraft("ws-1", "tf-purchase").data!!
        set(row, "Item", item)
        TaskflowRepository.startTaskflowInstance("ws-1", "tf-purchase", row).data!!
    }

    fun set(row: String, column: String, text: String) = runBlocking {
        val id = TaskflowRepository2.queryTableRow("ws-1", "tf-purchase", row).first().data!!.columns!!.first { it!!.name == column }!!.id
        TaskflowRepository2.updateTaskflowCell(UpdateTaskflowCellInput("ws-1", "tf-purchase", id, row,
            action = TaskflowUpdateCellActionInput(TaskflowUpdateAction.SET_VALUE, TaskflowCellValueInput(ColumnType.TEXT, text = Input.optional(text)))))
    }

    /** Signs in as [phone]; gives the id of that user's pending task on the request for [item]. */
    fun pendingTask(phone: String, item: String): String = runBlocking {
        signIn(phone)
        TaskCenterApi.fetchTaskCenterTasks("ws-1").data!!.map { it.fragments.taskflowTaskCenterTask }.first { it.subject == item && it.status.rawValue == "PENDING" }.id
    }

    /** The approver approves the request for [item]. */
    fun approve(row: String, item: String) = runBlocking {
        val task = pendingTask(APPROVER, item)
        TaskflowRepository2.approveTask("ws-1", "tf-purchase", row, task, true, "", "node-approve").data!!
    }
}
