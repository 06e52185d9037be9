/*
 * Reads one element of a response list as a nested object and builds a Column1 from that object's
 * reader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object Column1ItemReader : (ResponseReader.ListItemReader) -> GetTaskflowTableDataQuery.Column1 {
  override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTableDataQuery.Column1 =
      reader.readObject<GetTaskflowTableDataQuery.Column1> { objectReader ->
      GetTaskflowTableDataQuery.Column1(objectReader) }
}
