/*
 * Builds a Section from a ResponseReader; SectionListReader uses it for each element read from a
 * list.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Section
import com.apollographql.apollo.api.internal.ResponseReader

public object SectionReader : Function1<ResponseReader, Section> {
  public override fun invoke(reader: ResponseReader): Section = Section(reader)
}
