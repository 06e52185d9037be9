/*
 * Builds the Fragments holder nested in Field_ from a ResponseReader, giving the
 * ResponseFieldMapper interface a stateless entry point to that constructor.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Field_.Fragments
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class FieldFragmentsMapper : ResponseFieldMapper<Fragments> {
  public override fun map(reader: ResponseReader): Fragments = Fragments(reader)
}
