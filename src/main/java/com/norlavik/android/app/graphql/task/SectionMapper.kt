/*
 * Adapts Section's companion invoke to the ResponseFieldMapper interface, so a response reader
 * yields a Section with no further logic here.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SectionMapper : ResponseFieldMapper<GetTaskflowFormSchemasQuery.Section> {
  override fun map(reader: ResponseReader): GetTaskflowFormSchemasQuery.Section =     GetTaskflowFormSchemasQuery.Section. Companion .invoke(reader) 
}
