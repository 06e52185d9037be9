package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader
import com.norlavik.android.app.graphql.file.GetTableDataV2Query.FormInput

/**
 * Per-element list reader; each element is parsed by FormInputReader.
 */
object FormInputListReader : (ListItemReader) -> FormInput {
  override fun invoke(reader: ListItemReader): FormInput = reader.b(FormInputReader)
}
