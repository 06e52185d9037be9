package com.norlavik.android.app.graphql.task

import k2.ResponseReader

import kotlin.jvm.functions.Function1

/**
 * Wraps PrimaryField parsing as a Function1 so it can be passed as a reader.
 */
class TaskflowPrimaryFieldReader : Function1<ResponseReader, GetTaskflowTaskQuery.PrimaryField> {
    override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.PrimaryField {
        return GetTaskflowTaskQuery.PrimaryField.invoke(reader)
    }
}
