package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

class DataMapper : ResponseFieldMapper<GetTaskflowTableDataQuery.Data> {
  /**
   * Parsing lives in the Data constructor; this only adapts it to the mapper interface.
   */
  override fun map(reader: ResponseReader): GetTaskflowTableDataQuery.Data =
      GetTaskflowTableDataQuery.Data(reader)
}
