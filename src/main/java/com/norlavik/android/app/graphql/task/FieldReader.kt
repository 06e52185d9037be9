/*
 * Singleton function object that builds a Field_ from a ResponseReader, usable wherever a reader
 * lambda is expected.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Field_
import com.apollographql.apollo.api.internal.ResponseReader

public object FieldReader : Function1<ResponseReader, Field_> {
  public override fun invoke(reader: ResponseReader): Field_ = Field_(reader)
}
