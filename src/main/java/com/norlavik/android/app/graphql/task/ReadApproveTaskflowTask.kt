/*
 * Exposes ApproveTaskflowTask.invoke as a function value, which Data.invoke passes to readObject
 * for the mutation result.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.ApproveTaskflowMutation.ApproveTaskflowTask
import com.apollographql.apollo.api.internal.ResponseReader

object ReadApproveTaskflowTask : (ResponseReader) -> ApproveTaskflowTask {
  override fun invoke(reader: ResponseReader): ApproveTaskflowTask =
      ApproveTaskflowTask.invoke(reader)
}
