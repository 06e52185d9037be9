/*
 * Adapts GetTableDataV2 parsing to Apollo's ResponseFieldMapper interface; the reader goes
 * straight to GetTableDataV2.invoke, the same call GetTableDataV2Reader makes.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.GetTableDataV2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetTableDataV2Mapper : ResponseFieldMapper<GetTableDataV2> {
  override fun map(reader: ResponseReader): GetTableDataV2 = GetTableDataV2.invoke(reader)
}
