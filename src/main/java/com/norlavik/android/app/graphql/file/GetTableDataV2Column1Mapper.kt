/*
 * Adapts Column1.invoke to Apollo's ResponseFieldMapper, so Column1 can be mapped wherever a
 * mapper is needed; all parsing stays in Column1.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Column1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetTableDataV2Column1Mapper : ResponseFieldMapper<Column1> {
  override fun map(reader: ResponseReader): Column1 = Column1.invoke(reader)
}
