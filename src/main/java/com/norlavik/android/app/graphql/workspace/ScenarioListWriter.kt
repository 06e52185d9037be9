/*
 * Serializes a nullable list of Scenario objects, writing each element as a nested object through
 * that element's marshaller.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseWriter

object ScenarioListWriter :
    (List<GetRecommendedTemplatesQuery.Scenario>?, ResponseWriter.ListItemWriter) -> Unit  {
  fun write(list: List<GetRecommendedTemplatesQuery.Scenario>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list emits nothing; the order of items follows the list.
    list?.forEach { value ->
      listItemWriter.writeObject(value.marshaller())
    }
  }

  override fun invoke(list: List<GetRecommendedTemplatesQuery.Scenario>?,
      listItemWriter: ResponseWriter.ListItemWriter) = write(list, listItemWriter)
}
