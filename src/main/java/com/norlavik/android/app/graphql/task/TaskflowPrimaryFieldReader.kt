/*
 * Builds a PrimaryField from an object reader by passing the reader straight to PrimaryField's
 * invoke, keeping the PrimaryField result type.
 */
package com.norlavik.android.app.graphql.task


import com.apollographql.apollo.api.internal.ResponseReader

class TaskflowPrimaryFieldReader : Function1<ResponseReader, GetTaskflowTaskQuery.PrimaryField> {
    override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.PrimaryField {
        return GetTaskflowTaskQuery.PrimaryField.invoke(reader)
    }
}
