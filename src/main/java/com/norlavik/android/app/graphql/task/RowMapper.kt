package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

class RowMapper : ResponseFieldMapper<GetTaskflowTableDataQuery.Row> {
  /**
   * Parsing lives in the Row constructor; this only adapts it to the mapper interface.
   */
  override fun map(reader: ResponseReader): GetTaskflowTableDataQuery.Row =
      GetTaskflowTableDataQuery.Row(reader)
}
