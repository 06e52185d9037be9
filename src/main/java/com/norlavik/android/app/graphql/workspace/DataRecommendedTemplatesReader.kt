/*
 * Exposes RecommendedTemplates parsing as a singleton function value, so it can be passed wherever
 * a ResponseReader-to-object lambda is expected.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object DataRecommendedTemplatesReader : (ResponseReader) -> GetRecommendedTemplatesQuery.RecommendedTemplates  {
  override fun invoke(reader: ResponseReader): GetRecommendedTemplatesQuery.RecommendedTemplates =
      GetRecommendedTemplatesQuery.RecommendedTemplates.invoke(reader)
}
