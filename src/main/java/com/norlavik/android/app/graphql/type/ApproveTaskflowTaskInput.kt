/*
 * Serializes the identifiers and action of one taskflow task approval into Apollo input fields.
 * All five fields are required, so each marshal call writes every one of them, with the action
 * nested through its own marshaller.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ApproveTaskflowTaskInput(
    val workspaceId: String,
    val taskflowId: String,
    val taskflowInstanceId: String,
    val taskflowTaskId: String,
    val action: ApproveTaskflowTaskActionInput
) : InputType {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString("workspaceId", this@ApproveTaskflowTaskInput.workspaceId)
            writer.writeString("taskflowId", this@ApproveTaskflowTaskInput.taskflowId)
            writer.writeString("taskflowInstanceId", this@ApproveTaskflowTaskInput.taskflowInstanceId)
            writer.writeString("taskflowTaskId", this@ApproveTaskflowTaskInput.taskflowTaskId)
            // The nested action marshaller decides which of approve and deny appear inside this
            // object.
            writer.writeObject("action", this@ApproveTaskflowTaskInput.action.marshaller())
        }
    }
}
