package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as a nested object parsed by FillInNodeFieldReader.
 */
object FieldItemReader : Function1<ResponseReader.ListItemReader,
    TaskflowFillInNode.Field> {
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFillInNode.Field =
      reader.readObject(FillInNodeFieldReader)
}
