/*
 * Adapts ResponseFieldMapper to Column1 by forwarding the reader to Column1.invoke, which builds
 * the object.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.Column1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Column1Mapper : ResponseFieldMapper<Column1> {
    override fun map(reader: ResponseReader): Column1 = Column1.invoke(reader)
}
