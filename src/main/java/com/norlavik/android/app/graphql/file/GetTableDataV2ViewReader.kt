/*
 * Exposes View.invoke as a function value that builds one View from each response reader.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.View
import com.apollographql.apollo.api.internal.ResponseReader

object GetTableDataV2ViewReader : (ResponseReader) -> View {
  override fun invoke(reader: ResponseReader): View = View.invoke(reader)
}
