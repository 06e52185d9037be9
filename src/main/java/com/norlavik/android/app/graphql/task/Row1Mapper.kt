/*
 * Adapts Row1 construction to the ResponseFieldMapper interface, so map builds a Row1 straight
 * from the reader it is given.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Row1Mapper : ResponseFieldMapper<GetTaskflowTableDataQuery.Row1> {
  override fun map(reader: ResponseReader): GetTaskflowTableDataQuery.Row1 =
      GetTaskflowTableDataQuery.Row1(reader)
}
