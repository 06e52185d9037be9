/*
 * Serializes a nullable list of Template objects, writing each element as a nested object through
 * its own marshaller.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseWriter

object TemplateListWriter :
    (List<GetRecommendedTemplatesQuery.Template>?, ResponseWriter.ListItemWriter) -> Unit  {
  fun write(list: List<GetRecommendedTemplatesQuery.Template>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no items; otherwise the output follows list order.
    list?.forEach { value ->
      listItemWriter.writeObject(value.marshaller())
    }
  }

  override fun invoke(list: List<GetRecommendedTemplatesQuery.Template>?,
      listItemWriter: ResponseWriter.ListItemWriter) = write(list, listItemWriter)
}
