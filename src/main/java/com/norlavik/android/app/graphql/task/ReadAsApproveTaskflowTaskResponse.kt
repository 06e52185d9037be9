package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.task.ApproveTaskflowMutation.AsApproveTaskflowTaskResponse

/**
 * Lets readFragment parse the success variant through a plain function.
 */
object ReadAsApproveTaskflowTaskResponse : (ResponseReader) -> AsApproveTaskflowTaskResponse {
  override fun invoke(reader: ResponseReader): AsApproveTaskflowTaskResponse =
      AsApproveTaskflowTaskResponse.invoke(reader)
}
