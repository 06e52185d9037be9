/*
 * Reads one element of a response list as a nested object and builds a Row1 from that object's
 * reader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object Row1ItemReader : (ResponseReader.ListItemReader) -> GetTaskflowTableDataQuery.Row1 {
  override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTableDataQuery.Row1 =
      reader.readObject<GetTaskflowTableDataQuery.Row1> { objectReader ->
      GetTaskflowTableDataQuery.Row1(objectReader) }
}
