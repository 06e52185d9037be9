package com.norlavik.android.app.graphql.workspace

import k2.ResponseFieldWriter

object TemplateListWriter :
    (List<GetRecommendedTemplatesQuery.Template>?, ResponseFieldWriter.ListItemWriter) -> Unit  {
  fun write(list: List<GetRecommendedTemplatesQuery.Template>?,
      listItemWriter: ResponseFieldWriter.ListItemWriter) {
    // A null list adds no items; each Template is written in order as a nested object by its
    // marshaller.
    list?.forEach { value ->
      listItemWriter.writeObject(value.marshaller())
    }
  }

  override fun invoke(list: List<GetRecommendedTemplatesQuery.Template>?,
      listItemWriter: ResponseFieldWriter.ListItemWriter) = write(list, listItemWriter)
}
