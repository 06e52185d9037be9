/*
 * Stateless ResponseFieldMapper for Schema; each map call returns a fresh Schema constructed from
 * the reader passed in.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Schema
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class SchemaMapper : ResponseFieldMapper<Schema> {
  public override fun map(reader: ResponseReader): Schema = Schema(reader)
}
