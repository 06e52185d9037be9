/*
 * Writes each reason as its rawValue string, in list order, for Field's marshaller; a null list
 * writes no items.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.TaskflowTaskInvalidFieldReason
import com.apollographql.apollo.api.internal.ResponseWriter

object WriteReasonList {

  fun write(list: List<TaskflowTaskInvalidFieldReason>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach {
      listItemWriter.writeString(it.rawValue)
    }
  }
}
