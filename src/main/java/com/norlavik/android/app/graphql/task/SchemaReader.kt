/*
 * Function object that constructs a Schema from a ResponseReader; SchemaItemReader calls it for
 * list elements.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Schema
import com.apollographql.apollo.api.internal.ResponseReader

public object SchemaReader : Function1<ResponseReader, Schema> {
  public override fun invoke(reader: ResponseReader): Schema = Schema(reader)
}
