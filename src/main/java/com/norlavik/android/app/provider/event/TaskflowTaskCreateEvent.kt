/*
 * Wraps a TaskFlowTaskModel that may be null, so receivers must handle null.
 */
package com.norlavik.android.app.provider.event

import com.norlavik.android.app.provider.model.event.TaskFlowTaskModel

data class TaskflowTaskCreateEvent(
  val payload: TaskFlowTaskModel?
)
