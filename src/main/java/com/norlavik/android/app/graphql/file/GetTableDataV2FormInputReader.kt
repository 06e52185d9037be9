/*
 * Exposes FormInput.invoke as a function value, building one FormInput from each response reader
 * passed in.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.FormInput
import com.apollographql.apollo.api.internal.ResponseReader

object GetTableDataV2FormInputReader : (ResponseReader) -> FormInput {
  override fun invoke(reader: ResponseReader): FormInput = FormInput.invoke(reader)
}
