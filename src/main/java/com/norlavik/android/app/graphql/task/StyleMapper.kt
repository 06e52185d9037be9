/*
 * Adapts Style's companion invoke to the ResponseFieldMapper interface, so a response reader
 * yields a Style with no further logic here.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class StyleMapper : ResponseFieldMapper<GetTaskflowFormSchemasQuery.Style> {
  override fun map(reader: ResponseReader): GetTaskflowFormSchemasQuery.Style =     GetTaskflowFormSchemasQuery.Style. Companion .invoke(reader) 
}
