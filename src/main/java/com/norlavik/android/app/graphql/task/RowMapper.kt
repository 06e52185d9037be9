/*
 * Adapts Row construction to ResponseFieldMapper, so map builds a Row directly from whatever
 * response reader it is passed.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RowMapper : ResponseFieldMapper<GetTaskflowTableDataQuery.Row> {
  override fun map(reader: ResponseReader): GetTaskflowTableDataQuery.Row =
      GetTaskflowTableDataQuery.Row(reader)
}
