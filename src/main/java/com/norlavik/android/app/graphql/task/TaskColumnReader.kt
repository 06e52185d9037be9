/*
 * Builds one Column2 from an object reader through Column2's invoke; TaskColumnListReader calls it
 * once for each list item.
 */
package com.norlavik.android.app.graphql.task


import com.apollographql.apollo.api.internal.ResponseReader

class TaskColumnReader : Function1<ResponseReader, GetTaskflowTaskQuery.Column2> {
    override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Column2 {
        return GetTaskflowTaskQuery.Column2.invoke(reader)
    }
}
