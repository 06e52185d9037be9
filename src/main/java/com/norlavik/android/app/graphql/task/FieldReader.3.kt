package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Field
import k2.ResponseReader

/**
 * Function form of Field construction; FieldListReader applies it to each list element.
 */
internal val FieldReader: (ResponseReader) -> Field = { reader ->
  Field(reader)
}
