package com.norlavik.android.app.graphql.workspace

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Lets RecommendedTemplates be passed where a ResponseFieldMapper is required; parsing stays
 * there.
 */
class RecommendedTemplatesMapper : ResponseFieldMapper<GetRecommendedTemplatesQuery.RecommendedTemplates> {
  override fun map(reader: ResponseReader): GetRecommendedTemplatesQuery.RecommendedTemplates =
      GetRecommendedTemplatesQuery.RecommendedTemplates.invoke(reader)
}
