package com.norlavik.android.app.graphql.workspace

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Same delegation as IndustryMapper, but for the separate Industry1 type.
 */
class Industry1Mapper : ResponseFieldMapper<GetRecommendedTemplatesQuery.Industry1> {
  override fun map(reader: ResponseReader): GetRecommendedTemplatesQuery.Industry1 =
      GetRecommendedTemplatesQuery.Industry1.invoke(reader)
}
