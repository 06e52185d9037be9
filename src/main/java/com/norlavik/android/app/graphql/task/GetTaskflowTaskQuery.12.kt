package com.norlavik.android.app.graphql.task

import i2.GraphqlOperation
import i2.GraphqlQuery
import i2.ResponseField
import k2.ResponseFieldMapper
import k2.ResponseFieldMarshaller
import k2.ResponseReader

// This excerpt shows one part of the GetTaskflowTaskQuery class: the nested Expiration and
// AsTaskflowApprovalNode types, with their field lists, marshalling, and response reading.
// Members of the enclosing class used here, declared elsewhere in the class:
//   class Data
//   class Next1
//   class Assignee
//   class BackupAssignee
//   class Field1
//   class StartTime
//   class Duration
//   class Notification
//   class PostProcess
// The companion object with QUERY_DOCUMENT and OPERATION_NAME is declared elsewhere in the class.
class GetTaskflowTaskQuery : GraphqlQuery<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, GraphqlOperation.Variables> {

    interface NodeTaskflowNode {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * __typename defaults to the concrete type name, but invoke always passes the value read from
     * the response.
     */
    data class Expiration(val __typename: String = "NodeExpiration", val startTime: StartTime, val duration: Duration, val notifications: List<Notification?>?, val postProcess: PostProcess?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], startTime.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], duration.marshaller())
            // A null list is written as null, and null entries are passed through as null items.
            writer.writeList(RESPONSE_FIELDS[3], notifications) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[4], postProcess?.marshaller())
        }

        companion object {
            /**
             * Indices 0 to 2 are required (false) and read with !!, while 3 and 4 are optional and
             * stay nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.builder.string("__typename", "__typename", null, false, null), ResponseField.builder.obj("startTime", "startTime", null, false, null), ResponseField.builder.obj("duration", "duration", null, false, null), ResponseField.builder.list("notifications", "notifications", null, true, null), ResponseField.builder.obj("postProcess", "postProcess", null, true, null))
            operator fun invoke(reader: ResponseReader): Expiration {
                // A missing required field fails here with NullPointerException rather than
                // yielding a partial Expiration.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val startTime = reader.readObject<StartTime>(RESPONSE_FIELDS[1]) { StartTime(it) }!!
                val duration = reader.readObject<Duration>(RESPONSE_FIELDS[2]) { Duration(it) }!!
                val notifications = reader.readList<Notification>(RESPONSE_FIELDS[3]) { it.readObject<Notification> { itemReader -> Notification(itemReader) } }
                val postProcess = reader.readObject<PostProcess>(RESPONSE_FIELDS[4]) { PostProcess(it) }
                return Expiration(__typename, startTime, duration, notifications, postProcess)
            }
            fun Mapper(): ResponseFieldMapper<Expiration> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One concrete shape of NodeTaskflowNode, so callers holding the interface can still marshal
     * it.
     */
    data class AsTaskflowApprovalNode(val __typename: String = "TaskflowApprovalNode", val id: String, val next: Next1, val name: String, val assignees: List<Assignee>, val backupAssignees: List<BackupAssignee?>?, val fields: List<Field1>, val denyNodeIds: List<String>, val expiration: Expiration?): NodeTaskflowNode {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeObject(RESPONSE_FIELDS[2], next.marshaller())
            writer.writeString(RESPONSE_FIELDS[3], name)
            writer.writeList(RESPONSE_FIELDS[4], assignees) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[5], backupAssignees) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[6], fields) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[7], denyNodeIds) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
            // expiration is optional, so a null one is written as a null object.
            writer.writeObject(RESPONSE_FIELDS[8], expiration?.marshaller())
        }

        companion object {
            /**
             * Index order here is the order both the marshaller and invoke use. The fourth builder
             * argument is the optional flag, false for fields read with !!. Reordering one place
             * without the others shifts every field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.builder.string("__typename", "__typename", null, false, null), ResponseField.builder.string("id", "id", null, false, null), ResponseField.builder.obj("next", "next", null, false, null), ResponseField.builder.string("name", "name", null, false, null), ResponseField.builder.list("assignees", "assignees", null, false, null), ResponseField.builder.list("backupAssignees", "backupAssignees", null, true, null), ResponseField.builder.list("fields", "fields", null, false, null), ResponseField.builder.list("denyNodeIds", "denyNodeIds", null, false, null), ResponseField.builder.obj("expiration", "expiration", null, true, null))
            operator fun invoke(reader: ResponseReader): AsTaskflowApprovalNode {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readString(RESPONSE_FIELDS[1])!!
                val next = reader.readObject<Next1>(RESPONSE_FIELDS[2]) { Next1(it) }!!
                val name = reader.readString(RESPONSE_FIELDS[3])!!
                // Required list: a null list or any null entry throws NullPointerException.
                // Entries are copied into a new list so the element type is non-null.
                val assignees = reader.readList<Assignee>(RESPONSE_FIELDS[4]) { it.readObject<Assignee> { itemReader -> Assignee(itemReader) } }.let { list -> mutableListOf<Assignee>().apply { list!!.forEach { add(it!!) } } }
                // Optional list kept as read: the list itself and each entry may be null.
                val backupAssignees = reader.readList<BackupAssignee>(RESPONSE_FIELDS[5]) { it.readObject<BackupAssignee> { itemReader -> BackupAssignee(itemReader) } }
                val fields = reader.readList<Field1>(RESPONSE_FIELDS[6]) { it.readObject<Field1> { itemReader -> Field1(itemReader) } }.let { list -> mutableListOf<Field1>().apply { list!!.forEach { add(it!!) } } }
                val denyNodeIds = reader.readList<String>(RESPONSE_FIELDS[7]) { it.readString() }.let { list -> mutableListOf<String>().apply { list!!.forEach { add(it!!) } } }
                val expiration = reader.readObject<Expiration>(RESPONSE_FIELDS[8]) { Expiration(it) }
                return AsTaskflowApprovalNode(__typename, id, next, name, assignees, backupAssignees, fields, denyNodeIds, expiration)
            }
            fun Mapper(): ResponseFieldMapper<AsTaskflowApprovalNode> = ResponseFieldMapper { invoke(it) }
        }
    }
}
