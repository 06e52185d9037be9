/*
 * Builds one SystemField from an object reader through SystemField's invoke;
 * TaskflowSystemFieldListReader calls it once for each list item.
 */
package com.norlavik.android.app.graphql.task


import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowSystemFieldReader : Function1<ResponseReader, GetTaskflowTaskQuery.SystemField> {
    override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.SystemField {
        return GetTaskflowTaskQuery.SystemField.invoke(reader)
    }
}
