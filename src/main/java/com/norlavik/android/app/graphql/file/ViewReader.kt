/*
 * Function object that builds a View from a response reader; ViewListFieldReader passes its shared
 * instance to readObject.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

public class ViewReader : (ResponseReader) -> GetTableDataQuery.View {
  override fun invoke(reader: ResponseReader): GetTableDataQuery.View = GetTableDataQuery.View(reader)

  public companion object {
    public val instance: ViewReader = ViewReader()
  }
}
