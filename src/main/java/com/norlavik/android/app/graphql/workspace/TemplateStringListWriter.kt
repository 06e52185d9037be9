/*
 * Writes a nullable list of strings through the list item writer, with one writeString call per
 * element, in order.
 */
package com.norlavik.android.app.graphql.workspace

import kotlin.Function2
import kotlin.Unit
import com.apollographql.apollo.api.internal.ResponseWriter

class TemplateStringListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(keywords: List<String>?,
    listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list is skipped and produces no writes.
    if (keywords != null)         for (keywords_item in keywords) {
      listItemWriter.writeString(keywords_item)
    }
  }

  companion object {
    val instance = TemplateStringListWriter()
  }
}
