package com.norlavik.android.app.graphql.workspace

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Lets RecommendedTemplate be passed where a ResponseFieldMapper is required; parsing stays there.
 */
class RecommendedTemplateMapper : ResponseFieldMapper<GetRecommendedTemplatesQuery.RecommendedTemplate> {
  override fun map(reader: ResponseReader): GetRecommendedTemplatesQuery.RecommendedTemplate =
      GetRecommendedTemplatesQuery.RecommendedTemplate.invoke(reader)
}
