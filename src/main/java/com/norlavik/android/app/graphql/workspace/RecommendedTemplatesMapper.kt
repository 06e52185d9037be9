/*
 * Adapts RecommendedTemplates parsing to Apollo's ResponseFieldMapper, offering the same
 * delegation as DataRecommendedTemplatesReader but in mapper form.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RecommendedTemplatesMapper : ResponseFieldMapper<GetRecommendedTemplatesQuery.RecommendedTemplates> {
  override fun map(reader: ResponseReader): GetRecommendedTemplatesQuery.RecommendedTemplates =
      GetRecommendedTemplatesQuery.RecommendedTemplates.invoke(reader)
}
