package com.norlavik.android.app.graphql.task

import k2.ResponseReader

import kotlin.jvm.functions.Function1

/**
 * TaskflowSecondaryFieldListReader uses this to parse each list item.
 */
class TaskflowSecondaryFieldReader : Function1<ResponseReader, GetTaskflowTaskQuery.SecondaryField> {
    override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.SecondaryField {
        return GetTaskflowTaskQuery.SecondaryField.invoke(reader)
    }

}
