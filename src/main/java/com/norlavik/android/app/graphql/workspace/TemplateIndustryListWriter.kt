package com.norlavik.android.app.graphql.workspace

import k2.p_2
import kotlin.Function2
import kotlin.Unit

class TemplateIndustryListWriter : Function2<List<GetRecommendedTemplatesQuery.Industry1>?, p_2.b_2, Unit> {
    override fun invoke(industries: List<GetRecommendedTemplatesQuery.Industry1>?,
    listItemWriter: p_2.b_2) {
    if (industries != null)         for (industries_item in industries) {
      // Each industry is handed over as its marshaller(), not as the object; null lists write
      // nothing.
      listItemWriter.b(industries_item.marshaller())
    }
  }

  companion object {
    val instance: TemplateIndustryListWriter = TemplateIndustryListWriter()
  }
}
