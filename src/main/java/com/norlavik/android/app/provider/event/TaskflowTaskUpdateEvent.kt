/*
 * Nullable TaskFlowTaskModel wrapper, kept as a distinct type from the create event.
 */
package com.norlavik.android.app.provider.event

import com.norlavik.android.app.provider.model.event.TaskFlowTaskModel

data class TaskflowTaskUpdateEvent(
  val payload: TaskFlowTaskModel?
)
