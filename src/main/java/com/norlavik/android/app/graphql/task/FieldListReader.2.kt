package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Field
import k2.ResponseReader

/**
 * Each list element is read as a nested object, delegating to FieldReader.
 */
internal val FieldListReader: (ResponseReader.ListItemReader) -> Field = { reader ->
  reader.readObject(FieldReader)
}
