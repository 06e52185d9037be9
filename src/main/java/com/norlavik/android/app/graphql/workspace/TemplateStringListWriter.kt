package com.norlavik.android.app.graphql.workspace

import k2.p_2
import kotlin.Function2
import kotlin.Unit

class TemplateStringListWriter : Function2<List<String>?, p_2.b_2, Unit> {
    override fun invoke(keywords: List<String>?,
    listItemWriter: p_2.b_2) {
    // Null keywords write nothing; otherwise each string goes to listItemWriter.a in order.
    if (keywords != null)         for (keywords_item in keywords) {
      listItemWriter.a(keywords_item)
    }
  }

  companion object {
    val instance = TemplateStringListWriter()
  }
}
