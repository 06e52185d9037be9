/*
 * Function-object form of Industry parsing, which IndustryListReader passes to readObject for each
 * list element.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object IndustryReader : (ResponseReader) -> GetRecommendedTemplatesQuery.Industry  {
  override fun invoke(reader: ResponseReader): GetRecommendedTemplatesQuery.Industry =
      GetRecommendedTemplatesQuery.Industry.invoke(reader)
}
