/*
 * Wraps the companion invoke of TaskflowInstance.InitiatedBy as a Function1, which lets readObject
 * build InitiatedBy values.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object InitiatedByReader : Function1<ResponseReader, TaskflowInstance.InitiatedBy> {
  override fun invoke(reader: ResponseReader):
      TaskflowInstance.InitiatedBy = TaskflowInstance.InitiatedBy.invoke(reader)
}
