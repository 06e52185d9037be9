/*
 * Maps a response reader to a View by calling its constructor; the result is never null.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ViewMapper : ResponseFieldMapper<GetTableDataQuery.View?> {
  public override fun map(reader: ResponseReader): GetTableDataQuery.View? = GetTableDataQuery.View(reader)
}
