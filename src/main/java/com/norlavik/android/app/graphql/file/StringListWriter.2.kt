package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

/**
 * A null list writes nothing; null elements are passed on unchanged.
 */
object StringListWriter : (List<String?>?, ListItemWriter) -> Unit {
  override fun invoke(value: List<String?>?, listItemWriter: ListItemWriter) {
    value?.forEach { item -> listItemWriter.writeString(item) }
  }
}
