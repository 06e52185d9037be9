package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Row
import k2.ResponseFieldMapper

/**
 * Wraps Row.invoke so it can be passed where a ResponseFieldMapper is expected.
 */
internal val RowMapper: ResponseFieldMapper<Row> = ResponseFieldMapper { reader ->
  Row.invoke(reader)
}
