package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Field
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Each list element is read as a nested object, delegating to GetTaskflowTaskFieldReader.
 */
internal val GetTaskflowTaskFieldListReader: (ResponseReader.ListItemReader) -> Field = { reader ->
  reader.readObject(GetTaskflowTaskFieldReader)
}
