/*
 * Reads one element of a list field as a nested View object and leaves building it to the shared
 * ViewReader.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

public class ViewListFieldReader : (ResponseReader.ListItemReader) -> GetTableDataQuery.View {
  override fun invoke(reader: ResponseReader.ListItemReader): GetTableDataQuery.View = with(reader) { 
      // readObject passes the nested object's reader to ViewReader.instance.
      readObject<GetTableDataQuery.View>(ViewReader.instance)
  }

  public companion object {
    public val instance: ViewListFieldReader = ViewListFieldReader()
  }
}
