package com.norlavik.android.app.graphql.type

import api.CellValueHelper
import api.GraphQLInputType
import marshalling.InputFieldWriter
import marshalling.VariablesMarshaller

data class ApproveTaskflowTaskActionInput(
    val approve: CellValueHelper<ApproveTaskflowTaskActionApproveInput> = CellValueHelper.absent(),
    val deny: CellValueHelper<ApproveTaskflowTaskActionDenyInput> = CellValueHelper.absent()
) : GraphQLInputType {
    override fun marshaller(): VariablesMarshaller = object : VariablesMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // Only defined fields are written; a defined null is sent as explicit null, unlike
            // absent, which omits the key.
            if (this@ApproveTaskflowTaskActionInput.approve.defined) {
                val `$approve` = this@ApproveTaskflowTaskActionInput.approve.value
                // Sent as the raw string value, not as a nested object.
                writer.writeString("approve", `$approve`?.rawValue)
            }

            if (this@ApproveTaskflowTaskActionInput.deny.defined) {
                val `$deny` = this@ApproveTaskflowTaskActionInput.deny.value
                writer.writeObject("deny", `$deny`?.marshaller())
            }
        }
    }
}
