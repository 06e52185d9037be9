package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.FormInput
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

/**
 * Per-element list reader; each element is parsed by GetTableDataV2FormInputReader.
 */
object FormInputListReader : (ListItemReader) -> FormInput {
  override fun invoke(reader: ListItemReader): FormInput = reader.readObject(GetTableDataV2FormInputReader)
}
