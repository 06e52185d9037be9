package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.PrimaryField
import k2.ResponseFieldMapper

/**
 * Wraps PrimaryField.invoke so it can be passed where a ResponseFieldMapper is expected.
 */
internal val PrimaryFieldMapper: ResponseFieldMapper<PrimaryField> = ResponseFieldMapper { reader
  ->
  PrimaryField.invoke(reader)
}
