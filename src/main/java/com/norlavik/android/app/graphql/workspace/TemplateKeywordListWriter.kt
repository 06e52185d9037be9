/*
 * Writes a nullable keyword list as strings, with one writeString call per item, in order.
 */
package com.norlavik.android.app.graphql.workspace

import kotlin.Function2
import kotlin.Unit
import com.apollographql.apollo.api.internal.ResponseWriter

class TemplateKeywordListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(keywords: List<String>?,
    listItemWriter: ResponseWriter.ListItemWriter) {
    // When keywords is null the loop is skipped and no item is written.
    if (keywords != null)  for (keywords_item in keywords) {
      listItemWriter.writeString(keywords_item)
    }
  }

  companion object {
    val instance: TemplateKeywordListWriter = TemplateKeywordListWriter()
  }
}
