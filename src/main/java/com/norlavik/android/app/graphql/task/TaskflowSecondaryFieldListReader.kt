package com.norlavik.android.app.graphql.task

import k2.ResponseReader

import kotlin.jvm.functions.Function1

/**
 * Each list item is read as a nested object through a new TaskflowSecondaryFieldReader.
 */
class TaskflowSecondaryFieldListReader : Function1<ResponseReader.ListItemReader, GetTaskflowTaskQuery.SecondaryField> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.SecondaryField {
        return reader.readObject(TaskflowSecondaryFieldReader())
    }
}
