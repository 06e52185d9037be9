/*
 * Exposes AsTaskflowTaskInvalidFieldsError.invoke as a function value; ApproveTaskflowTask.invoke
 * passes it to readFragment for the error type condition.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.ApproveTaskflowMutation.AsTaskflowTaskInvalidFieldsError
import com.apollographql.apollo.api.internal.ResponseReader

object ReadAsTaskflowTaskInvalidFieldsError : (ResponseReader) -> AsTaskflowTaskInvalidFieldsError {
  override fun invoke(reader: ResponseReader): AsTaskflowTaskInvalidFieldsError =
      AsTaskflowTaskInvalidFieldsError.invoke(reader)
}
