package com.norlavik.android.app.graphql.workspace

import k2.ResponseFieldWriter

object RecommendedTemplatesRecommendedTemplateListWriter :
    (List<GetRecommendedTemplatesQuery.RecommendedTemplate>?, ResponseFieldWriter.ListItemWriter) -> Unit  {
  fun write(list: List<GetRecommendedTemplatesQuery.RecommendedTemplate>?,
      listItemWriter: ResponseFieldWriter.ListItemWriter) {
    // A null list adds no items; each RecommendedTemplate is written in order by its own
    // marshaller, which sets its field layout.
    list?.forEach { value ->
      listItemWriter.writeObject(value.marshaller())
    }
  }

  override fun invoke(list: List<GetRecommendedTemplatesQuery.RecommendedTemplate>?,
      listItemWriter: ResponseFieldWriter.ListItemWriter) = write(list, listItemWriter)
}
