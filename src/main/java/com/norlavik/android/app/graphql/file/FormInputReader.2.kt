package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.file.GetTableDataV2Query.FormInput

/**
 * Function-typed FormInput parser; FormInputListReader hands it to each list element.
 */
object FormInputReader : (ResponseReader) -> FormInput {
  override fun invoke(reader: ResponseReader): FormInput = FormInput.invoke(reader)
}
