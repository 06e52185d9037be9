/*
 * Adapts RecommendedTemplate parsing to Apollo's ResponseFieldMapper interface, delegating
 * entirely to the type's companion invoke with the given reader.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RecommendedTemplateMapper : ResponseFieldMapper<GetRecommendedTemplatesQuery.RecommendedTemplate> {
  override fun map(reader: ResponseReader): GetRecommendedTemplatesQuery.RecommendedTemplate =
      GetRecommendedTemplatesQuery.RecommendedTemplate.invoke(reader)
}
