package com.norlavik.android.app.graphql.type

import i2.l_2
import i2.m_2
import k2.f_2
import k2.g_2

/**
 * Only columnId, filterType and filterCondition lack defaults and are written unconditionally;
 * every other field defaults to l_2.c.a().
 */
data class TaskflowFilterValue(
    val id: l_2<String> = l_2.c.a(),
    val columnId: String,
    val filterType: TaskflowFilterType,
    val filterCondition: TaskflowFilterCondition,
    val dateComparisonOptions: l_2<TaskflowDateComparisonOptions> =
        l_2.c.a(),
    val attachmentFileTypeOptions: l_2<TaskflowAttachmentFileTypeOptions> =
        l_2.c.a(),
    val filterString: l_2<Any> = l_2.c.a(),
    val filterByMe: l_2<Boolean> = l_2.c.a()
) : m_2 {
    override fun marshaller(): f_2 = object : f_2 {
        override fun marshal(writer: g_2) {
            // Optional fields are written only when they were set
            if (id.b) {
                writer.g("id", id.a)
            }
            writer.g("columnId", columnId)
            writer.g("filterType", filterType.rawValue)
            writer.g("filterCondition", filterCondition.rawValue)
            if (dateComparisonOptions.b) {
                // When the held option is null, the safe call writes null instead of throwing.
                writer.g("dateComparisonOptions", dateComparisonOptions.a?.rawValue)
            }
            if (attachmentFileTypeOptions.b) {
                writer.g("attachmentFileTypeOptions", attachmentFileTypeOptions.a?.rawValue)
            }
            if (filterString.b) {
                // filterString is typed Any and is written through the TASKFLOWFILTERSTRING custom
                // type, not as a plain string.
                writer.d("filterString", CustomType.TASKFLOWFILTERSTRING, filterString.a)
            }
            if (filterByMe.b) {
                writer.h("filterByMe", filterByMe.a)
            }
        }
    }
}
