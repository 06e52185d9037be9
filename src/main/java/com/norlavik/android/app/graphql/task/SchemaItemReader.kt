/*
 * Turns one list element into a Schema: readObject opens the element as a nested reader, and
 * SchemaReader builds the Schema from it.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Schema
import com.apollographql.apollo.api.internal.ResponseReader

public object SchemaItemReader : Function1<ResponseReader.ListItemReader, Schema> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Schema =
      reader.readObject<Schema> {
    SchemaReader(it)
  }
}
