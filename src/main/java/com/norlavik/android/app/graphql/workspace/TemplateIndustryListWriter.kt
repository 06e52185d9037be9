/*
 * Serializes a nullable list of Industry1 objects, handing each element's marshaller to
 * writeObject so that the element writes its own fields.
 */
package com.norlavik.android.app.graphql.workspace

import kotlin.Function2
import kotlin.Unit
import com.apollographql.apollo.api.internal.ResponseWriter

class TemplateIndustryListWriter : Function2<List<GetRecommendedTemplatesQuery.Industry1>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(industries: List<GetRecommendedTemplatesQuery.Industry1>?,
    listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; elements are written in list order.
    if (industries != null)         for (industries_item in industries) {
      listItemWriter.writeObject(industries_item.marshaller())
    }
  }

  companion object {
    val instance: TemplateIndustryListWriter = TemplateIndustryListWriter()
  }
}
