/*
 * Stateless ResponseFieldMapper for Column1 with a nullable result type; map passes the reader to
 * Column1.invoke and returns that.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public object GetTaskflowTaskColumn1Mapper : ResponseFieldMapper<GetTaskflowTaskQuery.Column1?> {
  override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Column1? =
      GetTaskflowTaskQuery.Column1.invoke(reader)
}
