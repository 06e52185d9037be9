/*
 * Adapts Rows parsing to Apollo's ResponseFieldMapper interface by passing the reader straight to
 * Rows.invoke, which builds the value.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Rows
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RowsMapper : ResponseFieldMapper<Rows> {
  override fun map(reader: ResponseReader): Rows = Rows.invoke(reader)
}
