/*
 * Adapts FormInput.invoke to Apollo's ResponseFieldMapper; the mapper only forwards the reader, so
 * parsing changes belong in FormInput.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.FormInput
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetTableDataV2FormInputMapper : ResponseFieldMapper<FormInput> {
  override fun map(reader: ResponseReader): FormInput = FormInput.invoke(reader)
}
