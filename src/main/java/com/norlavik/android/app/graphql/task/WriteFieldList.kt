/*
 * Writes each Field as a nested object using its own marshaller, keeping list order; a null list
 * writes no items.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.ApproveTaskflowMutation.Field
import com.apollographql.apollo.api.internal.ResponseWriter

object WriteFieldList {

  fun write(list: List<Field>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach {
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
