package com.norlavik.android.app.graphql.task

import i2.o_2
import i2.p_2
import i2.q_2
import i2.s_2
import k2.m_2
import k2.n_2

/**
 * Query with one input value; the response is parsed into the Data tree below and can be written
 * back out through each type's marshaller.
 */
class GetTaskflowTaskQuery(val input: GetTaskflowTaskInput) :
    q_2<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, o_2.c_2> {

    data class Data(
        val getTaskflowTask: GetTaskflowTask
    ) : o_2.b_2 {
        override fun marshaller(): n_2 {
            return n_2.invoke { writer ->
                writer.c(RESPONSE_FIELDS[0], getTaskflowTask.marshaller())
            }
        }

        companion object {
            /**
             * The argument is bound by reference to the operation variable named "input", not
             * embedded as a literal value.
             */
            private val RESPONSE_FIELDS = arrayOf<s_2>(
                s_2.h(
                    "getTaskflowTask", "getTaskflowTask",
                    mapOf<String, Any>(
                        "getTaskflowTaskInput" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "input"
                        ),
                    ),
                    false, null
                )
            )

            fun Mapper(): m_2<GetTaskflowTaskQuery.Data> {
                return m_2.invoke { reader ->
                    GetTaskflowTaskQuery.Data(reader)
                }
            }

            operator fun invoke(reader: k2.o_2): GetTaskflowTaskQuery.Data {
                // The top-level object is required: if the read yields null, !! throws
                // NullPointerException and no Data is built.
                val getTaskflowTask = reader.h<GetTaskflowTaskQuery.GetTaskflowTask>(
                    RESPONSE_FIELDS[0]
                ) { GetTaskflowTaskQuery.GetTaskflowTask(it) }!!
                return GetTaskflowTaskQuery.Data(getTaskflowTask)
            }
        }
    }

    data class GetTaskflowTask(
        val __typename: String = "GetTaskflowTaskOutput",
        val asGetTaskflowTaskError: AsGetTaskflowTaskError?,
        val asGetTaskflowTaskResponse: AsGetTaskflowTaskResponse?
    ) {
        fun marshaller(): n_2 {
            return n_2.invoke { writer ->
                writer.h(RESPONSE_FIELDS[0], this@GetTaskflowTask.__typename)
                // Either fragment may be null; the safe call passes null to the writer instead of
                // skipping the call, so both writes always happen.
                writer.e(this@GetTaskflowTask.asGetTaskflowTaskError?.marshaller())
                writer.e(this@GetTaskflowTask.asGetTaskflowTaskResponse?.marshaller())
            }
        }

        companion object {
            // The last two fields are inline fragments chosen by the concrete __typename
            private val RESPONSE_FIELDS = arrayOf<s_2>(
                s_2.i("__typename", "__typename", null, false, null),
                s_2.e(
                    "__typename", "__typename",
                    listOf(
                        s_2.c_2.b(
                            arrayOf<String>("GetTaskflowTaskError")
                        )
                    )
                ),
                s_2.e(
                    "__typename", "__typename",
                    listOf(
                        s_2.c_2.b(
                            arrayOf<String>("GetTaskflowTaskResponse")
                        )
                    )
                )
            )

            fun Mapper(): m_2<GetTaskflowTaskQuery.GetTaskflowTask> {
                return m_2.invoke { reader ->
                    GetTaskflowTaskQuery.GetTaskflowTask(reader)
                }
            }

            operator fun invoke(reader: k2.o_2): GetTaskflowTaskQuery.GetTaskflowTask {
                // Index 0 is the plain __typename field; indices 1 and 2 are the error and
                // response fragments, in that order.
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                // The fragment reads carry no !!, so a __typename matching neither fragment leaves
                // both null instead of failing.
                val asGetTaskflowTaskError = reader.d<GetTaskflowTaskQuery.AsGetTaskflowTaskError>(
                    RESPONSE_FIELDS[1]
                ) { GetTaskflowTaskQuery.AsGetTaskflowTaskError(it) }
                val asGetTaskflowTaskResponse = reader.d<GetTaskflowTaskQuery.AsGetTaskflowTaskResponse>(
                    RESPONSE_FIELDS[2]
                ) { GetTaskflowTaskQuery.AsGetTaskflowTaskResponse(it) }
                return GetTaskflowTaskQuery.GetTaskflowTask(
                    __typename,
                    asGetTaskflowTaskError,
                    asGetTaskflowTaskResponse
                )
            }
        }
    }

    data class AsGetTaskflowTaskError(
        val __typename: String = "GetTaskflowTaskError"
    ) : GetTaskflowTaskGetTaskflowTaskOutput {
        override fun marshaller(): n_2 {
            return n_2.invoke { writer ->
                writer.h(RESPONSE_FIELDS[0], this@AsGetTaskflowTaskError.__typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf<s_2>(
                s_2.i("__typename", "__typename", null, false, null)
            )

            fun Mapper(): m_2<GetTaskflowTaskQuery.AsGetTaskflowTaskError> {
                return m_2.invoke { reader ->
                    GetTaskflowTaskQuery.AsGetTaskflowTaskError(reader)
                }
            }

            /**
             * __typename is required here; a null read throws NullPointerException.
             */
            operator fun invoke(reader: k2.o_2): GetTaskflowTaskQuery.AsGetTaskflowTaskError {
                return GetTaskflowTaskQuery.AsGetTaskflowTaskError(
                    __typename = reader.c(RESPONSE_FIELDS[0])!!
                )
            }
        }
    }

    data class AsGetTaskflowTaskResponse(
        val __typename: String = "GetTaskflowTaskResponse",
        val data: Data1,
        val task: Task,
        val taskflow: Taskflow
    ) : GetTaskflowTaskGetTaskflowTaskOutput {
        override fun marshaller(): n_2 {
            return n_2.invoke { writer ->
                writer.h(RESPONSE_FIELDS[0], this@AsGetTaskflowTaskResponse.__typename)
                writer.c(RESPONSE_FIELDS[1], this@AsGetTaskflowTaskResponse.data.marshaller())
                writer.c(RESPONSE_FIELDS[2], this@AsGetTaskflowTaskResponse.task.marshaller())
                writer.c(RESPONSE_FIELDS[3], this@AsGetTaskflowTaskResponse.taskflow.marshaller())
            }
        }

        companion object {
            /**
             * The order here fixes the indices used by marshaller and invoke: 0 is __typename, 1
             * is data, 2 is task, 3 is taskflow. Reordering entries without updating those indices
             * pairs values with the wrong fields.
             */
            private val RESPONSE_FIELDS = arrayOf<s_2>(
                s_2.i("__typename", "__typename", null, false, null),
                s_2.h("data", "data", null, false, null),
                s_2.h("task", "task", null, false, null),
                s_2.h("taskflow", "taskflow", null, false, null)
            )

            fun Mapper(): m_2<GetTaskflowTaskQuery.AsGetTaskflowTaskResponse> {
                return m_2.invoke { reader ->
                    GetTaskflowTaskQuery.AsGetTaskflowTaskResponse(reader)
                }
            }

            /**
             * All four fields are required; any null read throws NullPointerException before the
             * object is built.
             */
            operator fun invoke(reader: k2.o_2): GetTaskflowTaskQuery.AsGetTaskflowTaskResponse {
                val __typename = reader.c(RESPONSE_FIELDS[0])!!
                val data = reader.h<GetTaskflowTaskQuery.Data1>(
                    RESPONSE_FIELDS[1]
                ) { GetTaskflowTaskQuery.Data1(it) }!!
                val task = reader.h<GetTaskflowTaskQuery.Task>(
                    RESPONSE_FIELDS[2]
                ) { GetTaskflowTaskQuery.Task(it) }!!
                val taskflow = reader.h<GetTaskflowTaskQuery.Taskflow>(
                    RESPONSE_FIELDS[3]
                ) { GetTaskflowTaskQuery.Taskflow(it) }!!
                return GetTaskflowTaskQuery.AsGetTaskflowTaskResponse(__typename, data, task, taskflow)
            }
        }
    }

    /**
     * Both fragment types implement this, so either one can be written out through the same
     * marshaller call.
     */
    interface GetTaskflowTaskGetTaskflowTaskOutput {
        fun marshaller(): n_2
    }

    data class Data1(
        val __typename: String = "Taskflow",
        val viewer: Viewer,
        val events: Events
    ) {
        fun marshaller(): n_2 {
            return n_2.invoke { writer ->
                writer.h(RESPONSE_FIELDS[0], this@Data1.__typename)
                writer.c(RESPONSE_FIELDS[1], this@Data1.viewer.marshaller())
                writer.c(RESPONSE_FIELDS[2], this@Data1.events.marshaller())
            }
        }

        companion object {
            /**
             * Indices: 0 is __typename, 1 is viewer, 2 is events; they must stay in step with
             * marshaller and invoke.
             */
            private val RESPONSE_FIELDS = arrayOf<s_2>(
                s_2.i("__typename", "__typename", null, false, null),
                s_2.h("viewer", "viewer", null, false, null),
                s_2.h("events", "events", null, false, null)
            )

            fun Mapper(): m_2<GetTaskflowTaskQuery.Data1> {
                return m_2.invoke { reader ->
                    GetTaskflowTaskQuery.Data1(reader)
                }
            }

            /**
             * viewer and events are required; a null read throws NullPointerException.
             */
            operator fun invoke(reader: k2.o_2): GetTaskflowTaskQuery.Data1 {
                return GetTaskflowTaskQuery.Data1(
                    __typename = reader.c(RESPONSE_FIELDS[0])!!,
                    viewer = reader.h<GetTaskflowTaskQuery.Viewer>(
                        RESPONSE_FIELDS[1]
                    ) { GetTaskflowTaskQuery.Viewer(it) }!!,
                    events = reader.h<GetTaskflowTaskQuery.Events>(
                        RESPONSE_FIELDS[2]
                    ) { GetTaskflowTaskQuery.Events(it) }!!
                )
            }
        }
    }

    companion object {
        /**
         * Fixed operation name, independent of the input value.
         */
        val OPERATION_NAME: p_2 = object : p_2 {
            override fun name(): String {
                return "GetTaskflowTask"
            }
        }
    }
}
