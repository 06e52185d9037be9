/*
 * Describes one filter as a GraphQL input object, with three required fields and optional ones
 * wrapped in Input. The marshaller writes the required fields every time and each optional field
 * only when its Input is defined. It turns enums into their rawValue and sends filterString as the
 * TASKFLOWFILTERSTRING custom type.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Only columnId, filterType and filterCondition lack defaults and are written unconditionally;
 * every other field defaults to Input.absent().
 */
data class TaskflowFilterValue(
    val id: Input<String> = Input.absent(),
    val columnId: String,
    val filterType: TaskflowFilterType,
    val filterCondition: TaskflowFilterCondition,
    val dateComparisonOptions: Input<TaskflowDateComparisonOptions> =
        Input.absent(),
    val attachmentFileTypeOptions: Input<TaskflowAttachmentFileTypeOptions> =
        Input.absent(),
    val filterString: Input<Any> = Input.absent(),
    val filterByMe: Input<Boolean> = Input.absent()
) : InputType {
    /**
     * Returns a new anonymous marshaller that reads this object's fields when marshal runs.
     */
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // Optional fields are written only when they were set
            if (id.defined) {
                writer.writeString("id", id.value)
            }
            writer.writeString("columnId", columnId)
            writer.writeString("filterType", filterType.rawValue)
            writer.writeString("filterCondition", filterCondition.rawValue)
            if (dateComparisonOptions.defined) {
                // A defined Input holding null passes null to writeString through ?., whereas an
                // absent Input leaves the key out altogether.
                writer.writeString("dateComparisonOptions", dateComparisonOptions.value?.rawValue)
            }
            if (attachmentFileTypeOptions.defined) {
                writer.writeString("attachmentFileTypeOptions", attachmentFileTypeOptions.value?.rawValue)
            }
            if (filterString.defined) {
                // filterString is typed Any, so how it is encoded is handed to writeCustom with
                // CustomType.TASKFLOWFILTERSTRING.
                writer.writeCustom("filterString", CustomType.TASKFLOWFILTERSTRING, filterString.value)
            }
            if (filterByMe.defined) {
                writer.writeBoolean("filterByMe", filterByMe.value)
            }
        }
    }
}
