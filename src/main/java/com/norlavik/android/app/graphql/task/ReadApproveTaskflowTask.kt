package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader
import com.norlavik.android.app.graphql.task.ApproveTaskflowMutation.ApproveTaskflowTask

/**
 * Passed to readObject to parse the root approveTaskflowTask result.
 */
object ReadApproveTaskflowTask : (ResponseReader) -> ApproveTaskflowTask {
  override fun invoke(reader: ResponseReader): ApproveTaskflowTask =
      ApproveTaskflowTask.invoke(reader)
}
