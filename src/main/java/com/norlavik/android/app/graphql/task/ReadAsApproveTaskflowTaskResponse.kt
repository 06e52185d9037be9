/*
 * Exposes AsApproveTaskflowTaskResponse.invoke as a function value; ApproveTaskflowTask.invoke
 * passes it to readFragment for the success type condition.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.ApproveTaskflowMutation.AsApproveTaskflowTaskResponse
import com.apollographql.apollo.api.internal.ResponseReader

object ReadAsApproveTaskflowTaskResponse : (ResponseReader) -> AsApproveTaskflowTaskResponse {
  override fun invoke(reader: ResponseReader): AsApproveTaskflowTaskResponse =
      AsApproveTaskflowTaskResponse.invoke(reader)
}
