/*
 * Adapts Tab's companion invoke to the ResponseFieldMapper interface, so a response reader yields
 * a Tab with no further logic here.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TabMapper : ResponseFieldMapper<GetTaskflowFormSchemasQuery.Tab> {
  override fun map(reader: ResponseReader): GetTaskflowFormSchemasQuery.Tab =     GetTaskflowFormSchemasQuery.Tab. Companion .invoke(reader) 
}
