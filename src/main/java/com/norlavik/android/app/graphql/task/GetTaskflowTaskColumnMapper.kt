/*
 * Stateless ResponseFieldMapper for Column, declared with a nullable result; map forwards the
 * reader to Column.invoke unchanged.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public object GetTaskflowTaskColumnMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Column?> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Column? =
      GetTaskflowTaskQuery.Column.invoke(reader)
}
