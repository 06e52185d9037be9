/*
 * Exposes Style's companion invoke as a function from a response reader, with one shared instance
 * for callers that need a lambda.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

class StyleReader : (ResponseReader) -> GetTaskflowFormSchemasQuery.Style {
  override fun invoke(reader: ResponseReader): GetTaskflowFormSchemasQuery.Style =     GetTaskflowFormSchemasQuery.Style. Companion .invoke(reader) 

  companion object {
    val instance = StyleReader()
  }

}
