package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Per-item reader for Field2 lists, declared nullable although GetTaskflowTaskField2Reader itself is not.
 */
object FieldListReader : Function1<ResponseReader.ListItemReader, GetTaskflowTaskQuery.Field2?> {
  override
      fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.Field2? =
      reader.readObject(GetTaskflowTaskField2Reader)
}
