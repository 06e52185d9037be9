/*
 * Lets the Apollo response parser build an AsTaskflowTableError: map hands the reader straight to
 * that type's invoke, which reads the fields and builds the object.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.AsTaskflowTableError
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsTaskflowTableErrorMapper : ResponseFieldMapper<AsTaskflowTableError> {
    override fun map(reader: ResponseReader): AsTaskflowTableError = AsTaskflowTableError.invoke(reader)
}
