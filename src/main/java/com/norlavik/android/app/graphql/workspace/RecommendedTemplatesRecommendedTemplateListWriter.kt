/*
 * Serializes a nullable list of RecommendedTemplate objects into list items, each written as a
 * nested object by calling its marshaller.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseWriter

object RecommendedTemplatesRecommendedTemplateListWriter :
    (List<GetRecommendedTemplatesQuery.RecommendedTemplate>?, ResponseWriter.ListItemWriter) -> Unit  {
  fun write(list: List<GetRecommendedTemplatesQuery.RecommendedTemplate>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // Element order is preserved, and a null list produces no items, just like an empty list.
    list?.forEach { value ->
      listItemWriter.writeObject(value.marshaller())
    }
  }

  override fun invoke(list: List<GetRecommendedTemplatesQuery.RecommendedTemplate>?,
      listItemWriter: ResponseWriter.ListItemWriter) = write(list, listItemWriter)
}
