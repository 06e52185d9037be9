/*
 * Function object that parses a GetTableDataV2 by passing the reader to GetTableDataV2.invoke, the
 * same call GetTableDataV2Mapper makes.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.GetTableDataV2
import com.apollographql.apollo.api.internal.ResponseReader

object GetTableDataV2Reader : (ResponseReader) -> GetTableDataV2 {
  override fun invoke(reader: ResponseReader): GetTableDataV2 = GetTableDataV2.invoke(reader)
}
