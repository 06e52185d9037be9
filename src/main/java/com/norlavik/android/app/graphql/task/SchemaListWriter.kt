/*
 * Serializes a list of Schema values in order by passing each element's marshaller to writeObject
 * on the given list-item writer; invoke just delegates to writeSchemas.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Schema
import com.apollographql.apollo.api.internal.ResponseWriter

public object SchemaListWriter :
    Function2<List<Schema>?, ResponseWriter.ListItemWriter, Unit> {
  public fun writeSchemas(schemas: List<Schema>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit {
    // Null input produces no writes at all.
    if (schemas != null) {
      schemas.forEach {
        listItemWriter.writeObject(it.marshaller())
      }
    }
  }

  public override fun invoke(schemas: List<Schema>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit {
    writeSchemas(schemas, listItemWriter)
  }
}
