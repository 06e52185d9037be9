/*
 * Wraps GetRecommendedTemplatesQuery.Data parsing in an Apollo ResponseFieldMapper.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<GetRecommendedTemplatesQuery.Data> {
  /**
   * Delegates to the companion invoke of Data, which builds the result from the reader.
   */
  override fun map(reader: ResponseReader): GetRecommendedTemplatesQuery.Data =
      GetRecommendedTemplatesQuery.Data.invoke(reader)
}
