/*
 * Adapts View construction to ResponseFieldMapper, so map builds a View directly from the response
 * reader it receives.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ViewMapper : ResponseFieldMapper<GetTaskflowTableDataQuery.View> {
  override fun map(reader: ResponseReader): GetTaskflowTableDataQuery.View =
      GetTaskflowTableDataQuery.View(reader)
}
