/*
 * Serializes a nullable list of Industry objects into list items, writing each one as a nested
 * object through its own marshaller.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseWriter

object RecommendedTemplatesIndustryListWriter :
    (List<GetRecommendedTemplatesQuery.Industry>?, ResponseWriter.ListItemWriter) -> Unit  {
  fun write(list: List<GetRecommendedTemplatesQuery.Industry>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items; otherwise the items keep list order.
    list?.forEach { value ->
      listItemWriter.writeObject(value.marshaller())
    }
  }

  override fun invoke(list: List<GetRecommendedTemplatesQuery.Industry>?,
      listItemWriter: ResponseWriter.ListItemWriter) = write(list, listItemWriter)
}
