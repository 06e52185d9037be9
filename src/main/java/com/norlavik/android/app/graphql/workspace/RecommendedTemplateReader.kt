/*
 * Function-object form of RecommendedTemplate parsing; RecommendedTemplateListReader hands it to
 * readObject so each list element becomes a RecommendedTemplate.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object RecommendedTemplateReader : (ResponseReader) -> GetRecommendedTemplatesQuery.RecommendedTemplate  {
  override fun invoke(reader: ResponseReader): GetRecommendedTemplatesQuery.RecommendedTemplate =
      GetRecommendedTemplatesQuery.RecommendedTemplate.invoke(reader)
}
