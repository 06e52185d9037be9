package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import i2.GraphqlOperation
import i2.GraphqlQuery
import i2.ResponseField
import k2.ResponseFieldMapper
import k2.ResponseFieldMarshaller
import k2.ResponseReader

/**
 * Query for the node with the given id. Each nested type below pairs a RESPONSE_FIELDS table with
 * a marshaller and two readers, Mapper() and invoke(), that perform the same reads.
 */
class GetTaskflowTaskQuery(
    private val id: String
) : GraphqlQuery<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, GraphqlOperation.Variables> {

    companion object {

        private const val OPERATION_ID: String = "e43aae794f73923c877bb8287777a026a367dd9d926ae5d7da2982bc64207bfb"
    }

    data class Data(
        val node: Node
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], node.marshaller())
            }
        }

        companion object {
            /**
             * node takes its id argument from RESPONSE_VARIABLE_ID and is declared non-null. Both
             * readers apply !!, so a null node throws NullPointerException rather than producing a
             * Data.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("node", "node", mapOf(Pair("id", RESPONSE_VARIABLE_ID)), false, null)
            )

            /**
             * Mapper() wraps the same read that invoke() performs, for callers that need a
             * ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader ->
                    Data(reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        Node.invoke(reader)
                    }!!)
                }
            }

            operator fun invoke(reader: ResponseReader): Data {
                return Data(reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    Node.invoke(reader)
                }!!)
            }
        }
    }

    data class Next1(
        val nodeId: String,
        val __typename: String = "TaskflowNodeNext"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], nodeId)
                writer.writeString(RESPONSE_FIELDS[1], __typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("nodeId", "nodeId", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Both strings are required; a null for either throws NullPointerException.
             */
            fun Mapper(): ResponseFieldMapper<Next1> {
                return ResponseFieldMapper { reader ->
                    Next1(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])!!)
                }
            }

            operator fun invoke(reader: ResponseReader): Next1 {
                return Next1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!)
            }
        }
    }

    /**
     * Common interface so the condition variants can be marshalled without knowing their concrete
     * type.
     */
    interface ConditionType {
        fun marshaller(): ResponseFieldMarshaller
    }

    data class AsTaskflowNodeTimerNodeCondition(
        val timerNodeId: String,
        val startedAt: Double,
        val endAt: Double,
        val delaySeconds: Int,
        val __typename: String = "TaskflowNodeTimerNodeCondition"
    ) : ConditionType {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], timerNodeId)
                writer.writeDouble(RESPONSE_FIELDS[2], startedAt)
                writer.writeDouble(RESPONSE_FIELDS[3], endAt)
                writer.writeInt(RESPONSE_FIELDS[4], delaySeconds)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("timerNodeId", "timerNodeId", null, false, null),
                ResponseField.forDouble("startedAt", "startedAt", null, false, null),
                ResponseField.forDouble("endAt", "endAt", null, false, null),
                ResponseField.forInt("delaySeconds", "delaySeconds", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<AsTaskflowNodeTimerNodeCondition> {
                return ResponseFieldMapper { reader ->
                    AsTaskflowNodeTimerNodeCondition(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])!!,
                        reader.readDouble(RESPONSE_FIELDS[2])!!,
                        reader.readDouble(RESPONSE_FIELDS[3])!!,
                        reader.readInt(RESPONSE_FIELDS[4])!!)
                }
            }

            operator fun invoke(reader: ResponseReader): AsTaskflowNodeTimerNodeCondition {
                return AsTaskflowNodeTimerNodeCondition(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readDouble(RESPONSE_FIELDS[2])!!,
                    reader.readDouble(RESPONSE_FIELDS[3])!!,
                    reader.readInt(RESPONSE_FIELDS[4])!!)
            }
        }
    }

    /**
     * The __typename default applies only when a Next is built directly. Both readers always pass
     * the value read from the response.
     */
    data class Next(
        val nodeId: String,
        val condition: Condition?,
        val __typename: String = "TaskflowNodeNext"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], nodeId)
                // condition is nullable (entry 1 is marked true), so a missing condition hands
                // writeObject null. The readers also keep it null, with no !! applied.
                writer.writeObject(RESPONSE_FIELDS[1], condition?.marshaller())
                writer.writeString(RESPONSE_FIELDS[2], __typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("nodeId", "nodeId", null, false, null),
                ResponseField.forObject("condition", "condition", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * nodeId and __typename are required, while the nested condition object may be absent.
             */
            fun Mapper(): ResponseFieldMapper<Next> {
                return ResponseFieldMapper { reader ->
                    Next(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                            Condition.invoke(reader)
                        },
                        reader.readString(RESPONSE_FIELDS[2])!!)
                }
            }

            operator fun invoke(reader: ResponseReader): Next {
                return Next(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        Condition.invoke(reader)
                    },
                    reader.readString(RESPONSE_FIELDS[2])!!)
            }
        }
    }

    /**
     * Common interface so the assignee variants can be marshalled without knowing their concrete
     * type.
     */
    interface AssigneeTaskflowNodeAssignee {
        fun marshaller(): ResponseFieldMarshaller
    }

    data class AsTaskflowSubject(
        val __typename: String = "TaskflowSubject",
        val subjectId: String,
        val subjectType: TaskflowSubjectType
    ) : AssigneeTaskflowNodeAssignee {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], subjectId)
                // subjectType is written as its rawValue string even though entry 2 is declared
                // with forEnum. Readers convert that string back through
                // TaskflowSubjectType.safeValueOf.
                writer.writeString(RESPONSE_FIELDS[2], subjectType.rawValue)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("subjectId", "subjectId", null, false, null),
                ResponseField.forEnum("subjectType", "subjectType", null, false, null)
            )

            /**
             * All three reads use !!, so a missing subjectType throws before safeValueOf is
             * called.
             */
            fun Mapper(): ResponseFieldMapper<AsTaskflowSubject> {
                return ResponseFieldMapper { reader ->
                    AsTaskflowSubject(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])!!,
                        TaskflowSubjectType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!))
                }
            }

            operator fun invoke(reader: ResponseReader): AsTaskflowSubject {
                return AsTaskflowSubject(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    TaskflowSubjectType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!))
            }
        }
    }

    data class AsTaskflowNodeMemberColumn(
        val __typename: String = "TaskflowNodeMemberColumn",
        val columnId: String
    ) : AssigneeTaskflowNodeAssignee {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], columnId)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("columnId", "columnId", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<AsTaskflowNodeMemberColumn> {
                return ResponseFieldMapper { reader ->
                    AsTaskflowNodeMemberColumn(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])!!)
                }
            }

            operator fun invoke(reader: ResponseReader): AsTaskflowNodeMemberColumn {
                return AsTaskflowNodeMemberColumn(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!)
            }
        }
    }

    /**
     * Only the four id fields, cascadeFieldPathIds and hierarchyId may be null. Every other
     * property is required by both readers.
     */
    data class Column(
        val id: String,
        val createdAt: Double,
        val taskflowId: String,
        val canvasId: String,
        val taskLabelId: String?,
        val publishedTaskLabelId: String?,
        val fieldId: String?,
        val publishedFieldId: String?,
        val name: String,
        val cascadeFieldPathIds: List<String?>?,
        val hierarchyId: String?,
        val order: Int,
        val type: TaskflowNodeColumnType,
        val __typename: String = "TaskflowNodeColumn"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            // Entry 0 is built with forCustomType, so the cast to CustomTypeField holds. If that
            // entry becomes another kind of field, this cast and the same casts in both readers
            // throw ClassCastException.
            return ResponseFieldMarshaller { writer ->
                writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, id)
                writer.writeDouble(RESPONSE_FIELDS[1], createdAt)
                writer.writeString(RESPONSE_FIELDS[2], taskflowId)
                writer.writeString(RESPONSE_FIELDS[3], canvasId)
                writer.writeString(RESPONSE_FIELDS[4], taskLabelId)
                writer.writeString(RESPONSE_FIELDS[5], publishedTaskLabelId)
                writer.writeString(RESPONSE_FIELDS[6], fieldId)
                writer.writeString(RESPONSE_FIELDS[7], publishedFieldId)
                writer.writeString(RESPONSE_FIELDS[8], name)
                // Both the list and its entries may be null, matching List<String?>?. Each entry
                // is written as a string.
                writer.writeList(RESPONSE_FIELDS[9], cascadeFieldPathIds) { value, listItemWriter -> listItemWriter.writeString(value) }
                writer.writeString(RESPONSE_FIELDS[10], hierarchyId)
                writer.writeInt(RESPONSE_FIELDS[11], order)
                // type is sent as its rawValue string, because entry 12 is declared with
                // forString. Reading goes back through TaskflowNodeColumnType.safeValueOf on that
                // string.
                writer.writeString(RESPONSE_FIELDS[12], type.rawValue)
                writer.writeString(RESPONSE_FIELDS[13], __typename)
            }
        }

        companion object {
            /**
             * Each entry's position is the index that every marshaller write and every reader call
             * uses, so the table, the marshaller and both readers must change together. With 14
             * entries at indices 0 to 13, inserting a field before taskLabelId moves it from 4 to
             * 5 and shifts every later index by one. Any index left unchanged then reads a value
             * into the wrong property or with the wrong type.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forCustomType("id", "id", null, false, CustomType.APOLLOID, null),
                ResponseField.forDouble("createdAt", "createdAt", null, false, null),
                ResponseField.forString("taskflowId", "taskflowId", null, false, null),
                ResponseField.forString("canvasId", "canvasId", null, false, null),
                ResponseField.forString("taskLabelId", "taskLabelId", null, true, null),
                ResponseField.forString("publishedTaskLabelId", "publishedTaskLabelId", null, true, null),
                ResponseField.forString("fieldId", "fieldId", null, true, null),
                ResponseField.forString("publishedFieldId", "publishedFieldId", null, true, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forList("cascadeFieldPathIds", "cascadeFieldPathIds", null, true, null),
                ResponseField.forString("hierarchyId", "hierarchyId", null, true, null),
                ResponseField.forInt("order", "order", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * id is read as Any and turned into a String with toString(), so the property stays a
             * String whatever the custom type yields. Required fields use !!, so a missing value
             * throws NullPointerException and fails the whole parse. Entries marked nullable
             * (true) pass null through instead. invoke() repeats this exact sequence, so any
             * change here must be made there too.
             */
            fun Mapper(): ResponseFieldMapper<Column> {
                return ResponseFieldMapper { reader ->
                    Column(
                        reader.readCustomType<Any>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField)!!.toString(),
                        reader.readDouble(RESPONSE_FIELDS[1])!!,
                        reader.readString(RESPONSE_FIELDS[2])!!,
                        reader.readString(RESPONSE_FIELDS[3])!!,
                        reader.readString(RESPONSE_FIELDS[4]),
                        reader.readString(RESPONSE_FIELDS[5]),
                        reader.readString(RESPONSE_FIELDS[6]),
                        reader.readString(RESPONSE_FIELDS[7]),
                        reader.readString(RESPONSE_FIELDS[8])!!,
                        reader.readList(RESPONSE_FIELDS[9]) { reader.readString()?.toString() },
                        reader.readString(RESPONSE_FIELDS[10]),
                        reader.readInt(RESPONSE_FIELDS[11])!!,
                        TaskflowNodeColumnType.safeValueOf(reader.readString(RESPONSE_FIELDS[12])!!),
                        reader.readString(RESPONSE_FIELDS[13])!!)
                }
            }

            operator fun invoke(reader: ResponseReader): Column {
                return Column(
                    reader.readCustomType<Any>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField)!!.toString(),
                    reader.readDouble(RESPONSE_FIELDS[1])!!,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readString(RESPONSE_FIELDS[3])!!,
                    reader.readString(RESPONSE_FIELDS[4]),
                    reader.readString(RESPONSE_FIELDS[5]),
                    reader.readString(RESPONSE_FIELDS[6]),
                    reader.readString(RESPONSE_FIELDS[7]),
                    reader.readString(RESPONSE_FIELDS[8])!!,
                    reader.readList(RESPONSE_FIELDS[9]) { reader.readString()?.toString() },
                    reader.readString(RESPONSE_FIELDS[10]),
                    reader.readInt(RESPONSE_FIELDS[11])!!,
                    TaskflowNodeColumnType.safeValueOf(reader.readString(RESPONSE_FIELDS[12])!!),
                    reader.readString(RESPONSE_FIELDS[13])!!)
            }
        }
    }

    data class Assignee(
        val __typename: String = "TaskflowNodeAssignee",
        val asTaskflowSubject: AsTaskflowSubject?,
        val asTaskflowNodeMemberColumn: AsTaskflowNodeMemberColumn?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A fragment that was not read hands writeFragment null instead of a marshaller.
                writer.writeFragment(asTaskflowSubject?.marshaller())
                writer.writeFragment(asTaskflowNodeMemberColumn?.marshaller())
            }
        }

        companion object {
            /**
             * Entries 1 and 2 both key on __typename and differ only in their typeCondition, which
             * names TaskflowSubject or TaskflowNodeMemberColumn. Each one feeds its own nullable
             * property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInlineFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowSubject")))),
                ResponseField.forInlineFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowNodeMemberColumn"))))
            )

            /**
             * __typename is required, and each fragment read may return null.
             */
            fun Mapper(): ResponseFieldMapper<Assignee> {
                return ResponseFieldMapper { reader ->
                    Assignee(reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                            AsTaskflowSubject.invoke(reader)
                        },
                        reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                            AsTaskflowNodeMemberColumn.invoke(reader)
                        })
                }
            }

            operator fun invoke(reader: ResponseReader): Assignee {
                return Assignee(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        AsTaskflowSubject.invoke(reader)
                    },
                    reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                        AsTaskflowNodeMemberColumn.invoke(reader)
                    })
            }
        }
    }
}
