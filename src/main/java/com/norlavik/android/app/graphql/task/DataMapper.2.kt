package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<GetTaskflowFormSchemasQuery.Data> {
  /**
   * Top-level response mapping; all parsing is left to the Data companion's invoke.
   */
  override fun map(reader: ResponseReader): GetTaskflowFormSchemasQuery.Data =     GetTaskflowFormSchemasQuery.Data. Companion .invoke(reader) 
}
