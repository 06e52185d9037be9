/*
 * Reads one list element as an Industry object by nesting IndustryReader inside the list item
 * reader.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object IndustryListReader : (ResponseReader.ListItemReader) -> GetRecommendedTemplatesQuery.Industry  {
  override fun invoke(reader: ResponseReader.ListItemReader): GetRecommendedTemplatesQuery.Industry =
      reader.readObject(IndustryReader)
}
