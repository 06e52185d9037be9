/*
 * Lists the five statuses that a created flow task's status field can hold.
 */
package com.norlavik.android.app.provider.model.event

enum class TaskFlowStatusType {
    PENDING, COMPLETED, INITIATED, REJECTED, ABORTED
}
