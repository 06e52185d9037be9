package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

class ViewMapper : ResponseFieldMapper<GetTaskflowTableDataQuery.View> {
  /**
   * Parsing lives in the View constructor; this only adapts it to the mapper interface.
   */
  override fun map(reader: ResponseReader): GetTaskflowTableDataQuery.View =
      GetTaskflowTableDataQuery.View(reader)
}
