/*
 * Reads a single Section list element by opening it with readObject and letting SectionReader
 * build the Section from the nested reader.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Section
import com.apollographql.apollo.api.internal.ResponseReader

public object SectionListReader : Function1<ResponseReader.ListItemReader, Section> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Section = reader.readObject<
      Section> {
    SectionReader(it)
  }
}
