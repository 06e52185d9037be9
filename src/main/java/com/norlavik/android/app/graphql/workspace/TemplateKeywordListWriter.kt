package com.norlavik.android.app.graphql.workspace

import k2.p_2
import kotlin.Function2
import kotlin.Unit

class TemplateKeywordListWriter : Function2<List<String>?, p_2.b_2, Unit> {
    override fun invoke(keywords: List<String>?,
    listItemWriter: p_2.b_2) {
    // Item order is kept; null and empty lists both make no calls.
    if (keywords != null)  for (keywords_item in keywords) {
      listItemWriter.a(keywords_item)
    }
  }

  companion object {
    val instance: TemplateKeywordListWriter = TemplateKeywordListWriter()
  }
}
