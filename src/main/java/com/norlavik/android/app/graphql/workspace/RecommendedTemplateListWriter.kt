package com.norlavik.android.app.graphql.workspace

import k2.ResponseFieldWriter

object RecommendedTemplateListWriter : (List<String>?, ResponseFieldWriter.ListItemWriter) -> Unit  {
  fun write(list: List<String>?, listItemWriter: ResponseFieldWriter.ListItemWriter) {
    // A null list adds no items; otherwise each string is written in its original order.
    list?.forEach {
     listItemWriter.writeString(it)
    }
  }

  override fun invoke(list: List<String>?, listItemWriter: ResponseFieldWriter.ListItemWriter) =
      write(list, listItemWriter)
}
