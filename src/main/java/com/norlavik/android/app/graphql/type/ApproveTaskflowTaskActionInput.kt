/*
 * Serializes a task approval action for Apollo, writing only whichever of its two optional fields
 * the caller set.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ApproveTaskflowTaskActionInput(
    val approve: Input<ApproveTaskflowTaskActionApproveInput> = Input.absent(),
    val deny: Input<ApproveTaskflowTaskActionDenyInput> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // Absent fields are skipped entirely, but a field set explicitly to null is still
            // written, as null.
            if (this@ApproveTaskflowTaskActionInput.approve.defined) {
                val `$approve` = this@ApproveTaskflowTaskActionInput.approve.value
                // approve is sent as its rawValue string, whereas deny below nests as an object
                // via its own marshaller.
                writer.writeString("approve", `$approve`?.rawValue)
            }

            if (this@ApproveTaskflowTaskActionInput.deny.defined) {
                val `$deny` = this@ApproveTaskflowTaskActionInput.deny.value
                writer.writeObject("deny", `$deny`?.marshaller())
            }
        }
    }
}
