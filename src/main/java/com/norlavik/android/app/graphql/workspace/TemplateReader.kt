/*
 * Function-object form of Template parsing, the parser that TemplateListReader passes to
 * readObject for each list element.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object TemplateReader : (ResponseReader) -> GetRecommendedTemplatesQuery.Template  {
  override fun invoke(reader: ResponseReader): GetRecommendedTemplatesQuery.Template =
      GetRecommendedTemplatesQuery.Template.invoke(reader)
}
