/*
 * Adapts Form.invoke to Apollo's ResponseFieldMapper; it holds no state and only forwards the
 * reader to Form.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.file.GetTableDataV2Query.Form
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetTableDataV2FormMapper : ResponseFieldMapper<Form> {
  override fun map(reader: ResponseReader): Form = Form.invoke(reader)
}
