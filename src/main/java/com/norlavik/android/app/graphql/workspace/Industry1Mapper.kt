/*
 * Adapts Industry1 parsing to Apollo's ResponseFieldMapper interface.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Industry1Mapper : ResponseFieldMapper<GetRecommendedTemplatesQuery.Industry1> {
  /**
   * Hands the whole reader to the companion invoke of Industry1; no fields are read here.
   */
  override fun map(reader: ResponseReader): GetRecommendedTemplatesQuery.Industry1 =
      GetRecommendedTemplatesQuery.Industry1.invoke(reader)
}
