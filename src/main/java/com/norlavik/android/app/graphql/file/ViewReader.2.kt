package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.file.GetTableDataV2Query.View

/**
 * Function-typed View parser, usable where a lambda reader is expected.
 */
object ViewReader : (ResponseReader) -> View {
  override fun invoke(reader: ResponseReader): View = View.invoke(reader)
}
