/*
 * ResponseFieldMapper built from a SAM lambda; each map call passes the reader to Row.invoke.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Row
import com.apollographql.apollo.api.internal.ResponseFieldMapper

internal val GetTaskflowTaskRowMapper: ResponseFieldMapper<Row> = ResponseFieldMapper { reader ->
  Row.invoke(reader)
}
