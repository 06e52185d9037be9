/*
 * Lists the four task-flow task states, declared in order START, FILL_IN, APPROVE, END.
 */
package com.norlavik.android.app.provider.model.event

enum class TaskFlowTaskStateType {
    START,
    FILL_IN,
    APPROVE,
    END,
}
