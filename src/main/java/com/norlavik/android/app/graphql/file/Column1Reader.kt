/*
 * Function object that turns a response reader into a Column1 by calling its constructor.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

public class Column1Reader : (ResponseReader) -> GetTableDataQuery.Column1 {
  override fun invoke(reader: ResponseReader): GetTableDataQuery.Column1 = GetTableDataQuery.Column1(reader)

  /**
   * The class holds no state, so one shared instance serves every caller.
   */
  public companion object {
    public val instance: Column1Reader = Column1Reader()
  }
}
