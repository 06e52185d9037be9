package com.norlavik.android.app.graphql.workspace

import k2.ResponseFieldWriter

object RecommendedTemplatesIndustryListWriter :
    (List<GetRecommendedTemplatesQuery.Industry>?, ResponseFieldWriter.ListItemWriter) -> Unit  {
  fun write(list: List<GetRecommendedTemplatesQuery.Industry>?, listItemWriter: ResponseFieldWriter.ListItemWriter) {
    // A null list adds no items; each Industry is written in order as a nested object by its
    // marshaller.
    list?.forEach { value ->
      listItemWriter.writeObject(value.marshaller())
    }
  }

  override fun invoke(list: List<GetRecommendedTemplatesQuery.Industry>?,
      listItemWriter: ResponseFieldWriter.ListItemWriter) = write(list, listItemWriter)
}
