/*
 * Maps a ResponseReader to a new Field_ through the ResponseFieldMapper interface; the class holds
 * no fields, so any instance behaves the same.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Field_
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class FieldMapper : ResponseFieldMapper<Field_> {
  public override fun map(reader: ResponseReader): Field_ = Field_(reader)
}
