/*
 * Reads one list element as a RecommendedTemplate, opening the item as an object and parsing it
 * with RecommendedTemplateReader.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object RecommendedTemplateListReader : (ResponseReader.ListItemReader) -> GetRecommendedTemplatesQuery.RecommendedTemplate  {
  override fun invoke(reader: ResponseReader.ListItemReader): GetRecommendedTemplatesQuery.RecommendedTemplate =
      reader.readObject(RecommendedTemplateReader)
}
