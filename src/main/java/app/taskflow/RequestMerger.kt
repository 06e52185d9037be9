package app.taskflow

import app.navigation.Resource

/**
 * One step of assembling a task's detail: joins the result gathered so far (source) with the
 * result of one more request (merge). Written from the mergers in TaskflowRepository2.
 */
interface RequestMerger<S, M> {
    suspend fun invoke(source: Resource<S>, merge: Resource<M>): Resource<out Any?>
}

/** The first step, which starts the TaskDetailDTO from the table data and the taskflow. */
interface Assembler<S, M> : RequestMerger<S, M>
