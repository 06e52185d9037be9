package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

class Row1Mapper : ResponseFieldMapper<GetTaskflowTableDataQuery.Row1> {
  /**
   * Parsing lives in the Row1 constructor; this only adapts it to the mapper interface.
   */
  override fun map(reader: ResponseReader): GetTaskflowTableDataQuery.Row1 =
      GetTaskflowTableDataQuery.Row1(reader)
}
