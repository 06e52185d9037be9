/*
 * Builds a LayoutRow from a response reader by passing it to LayoutRow's companion invoke;
 * LayoutRowListReader uses the shared instance.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

class LayoutRowReader : (ResponseReader) -> GetTaskflowFormSchemasQuery.LayoutRow {
  override fun invoke(reader: ResponseReader): GetTaskflowFormSchemasQuery.LayoutRow =     GetTaskflowFormSchemasQuery.LayoutRow. Companion .invoke(reader) 

  companion object {
    val instance = LayoutRowReader()
  }

}
