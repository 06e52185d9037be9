/*
 * Reads one list element as a Template by nesting TemplateReader inside the list item reader's
 * readObject.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object TemplateListReader : (ResponseReader.ListItemReader) -> GetRecommendedTemplatesQuery.Template  {
  override fun invoke(reader: ResponseReader.ListItemReader): GetRecommendedTemplatesQuery.Template =
      reader.readObject(TemplateReader)
}
