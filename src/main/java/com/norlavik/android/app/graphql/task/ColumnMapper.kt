/*
 * Adapts ResponseFieldMapper to Column by forwarding the reader to Column.invoke, which builds the
 * object.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.Column
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ColumnMapper : ResponseFieldMapper<Column> {
    override fun map(reader: ResponseReader): Column = Column.invoke(reader)
}
