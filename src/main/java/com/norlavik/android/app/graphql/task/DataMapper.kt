/*
 * Lets the ResponseFieldMapper contract produce the query's Data object by handing the reader
 * straight to the Data constructor, keeping no state.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DataMapper : ResponseFieldMapper<Data> {
  public override fun map(reader: ResponseReader): Data = Data(reader)
}
