package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The two ids are sent only as GraphQL variables and are never spliced into QUERY_DOCUMENT. Both
 * are declared ID! in the document, so both must be present.
 */
class GetTaskflowTaskQuery(
    val taskflowId: String,
    val taskId: String
) : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {

    companion object {
        /**
         * In a raw string, ${'$'} yields a literal dollar sign, so the GraphQL variables stay as
         * written instead of being read as Kotlin templates. trimMargin() then strips the leading
         * whitespace and "|" from each line before the text is sent.
         */
        val QUERY_DOCUMENT: String = """
            |query GetTaskflowTask(${'$'}taskflowId: ID!, ${'$'}taskId: ID!) {
            |  taskflow(taskflowId: ${'$'}taskflowId) {
            |    id
            |    workspaceId
            |    name
            |    nodeId
            |    version
            |    configurationVersion
            |    primaryField {
            |      id
            |      name
            |      fieldType
            |    }
            |    secondaryFields {
            |      id
            |      name
            |      fieldType
            |    }
            |    systemFields {
            |      id
            |      name
            |      fieldType
            |    }
            |    taskflowNodeConfiguration {
            |      startNode {
            |        id
            |        name
            |        nodeType
            |        lane
            |        x
            |        y
            |        options
            |      }
            |      nodes {
            |        ...TaskflowNodeFragment
            |      }
            |      endNode {
            |        id
            |        name
            |        nodeType
            |        lane
            |        x
            |        y
            |        options
            |      }
            |      __typename
            |    }
            |    __typename
            |  }
            |  task(taskId: ${'$'}taskId) {
            |    id
            |    taskGroupId
            |    title
            |    nodeId
            |    taskflowId
            |    taskflowVersion
            |    taskflowNodeConfigurationVersion
            |    createdAt
            |    updatedAt
            |    primaryField {
            |      id
            |      name
            |      fieldType
            |      data {
            |        __typename
            |        ... on CommonCreatedAtField {
            |          createdAt
            |        }
            |        ... on CommonUpdatedAtField {
            |          updatedAt
            |        }
            |        ... on CommonCreatedByUserField {
            |          createdByUserId
            |        }
            |        ... on CommonUpdatedByUserField {
            |          updatedByUserId
            |        }
            |        ... on BaseField {
            |          value
            |        }
            |      }
            |    }
            |    secondaryFields {
            |      id
            |      name
            |      fieldType
            |      data {
            |        __typename
            |        ... on CommonCreatedAtField {
            |          createdAt
            |        }
            |        ... on CommonUpdatedAtField {
            |          updatedAt
            |        }
            |        ... on CommonCreatedByUserField {
            |          createdByUserId
            |        }
            |        ... on CommonUpdatedByUserField {
            |          updatedByUserId
            |        }
            |        ... on BaseField {
            |          value
            |        }
            |      }
            |    }
            |    systemFields {
            |      id
            |      name
            |      fieldType
            |      data {
            |        __typename
            |        ... on CommonCreatedAtField {
            |          createdAt
            |        }
            |        ... on CommonUpdatedAtField {
            |          updatedAt
            |        }
            |        ... on CommonCreatedByUserField {
            |          createdByUserId
            |        }
            |        ... on CommonUpdatedByUserField {
            |          updatedByUserId
            |        }
            |        ... on BaseField {
            |          value
            |        }
            |      }
            |    }
            |  }
            |}
            |fragment TaskflowNodeFragment on TaskflowNode {
            |  id
            |  name
            |  nodeType
            |  lane
            |  x
            |  y
            |  options
            |}
        """.trimMargin()
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetTaskflowTask"
        }
    }

    /**
     * Apollo uses this value as the operation id. It is kept apart from the document text, so
     * editing the query does not change it here.
     */
    override fun key(): String = "ad0620bb9e9cd779203158b4ac72d9315273bb1a6557e45d2a28ea9aa2e9bda3"
    override fun name(): OperationName = OPERATION_NAME
    override fun queryDocument(): String = QUERY_DOCUMENT
    /**
     * Data serves as both the raw and the wrapped result type, so the parsed value is returned as
     * it is.
     */
    override fun wrapData(data: Data?): Data? = data
    override fun variables(): Operation.Variables = object : Operation.Variables() {
        // These keys must match the variable names declared in QUERY_DOCUMENT. A renamed key
        // leaves the matching $variable unbound.
        override fun valueMap(): Map<String, Any?> = kotlin.collections.mapOf(
            "taskflowId" to taskflowId,
            "taskId" to taskId
        )
    }

    /**
     * __typename defaults to the GraphQL type name, so instances built in code still carry the
     * typename that the query asks for.
     */
    data class TaskflowNodeConfiguration(val startNode: StartNode, val nodes: List<Node>, val endNode: EndNode, val __typename: kotlin.String = "TaskflowNodeConfiguration") {
        companion object {
            /**
             * Each entry pairs a response key with its type and nullability, and invoke() and
             * marshaller() read it by index. Inserting or reordering entries shifts every index
             * after it.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("startNode", "startNode", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null),
                ResponseField.forObject("endNode", "endNode", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * Every field is read as non-null, so a missing or null value in the response throws a
             * NullPointerException here instead of building a partial object.
             */
            operator fun invoke(reader: ResponseReader): TaskflowNodeConfiguration {
                val startNode = reader.readObject<StartNode>(RESPONSE_FIELDS[0]) { reader -> StartNode(reader) }!!
                // The list and each of its items are both forced non-null. A response of "nodes":
                // [null] fails the same way as a missing list, while an empty list is accepted.
                val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Node> { reader -> Node(reader) }
                }!!.map { it!! }
                val endNode = reader.readObject<EndNode>(RESPONSE_FIELDS[2]) { reader -> EndNode(reader) }!!
                val __typename = reader.readString(RESPONSE_FIELDS[3])!!
                return TaskflowNodeConfiguration(startNode, nodes, endNode, __typename)
            }
            /**
             * The uppercase name is kept so callers can write Mapper() like a constructor, and the
             * suppression silences the naming warning.
             */
            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<TaskflowNodeConfiguration> = ResponseFieldMapper.invoke { invoke(it) }
        }
        /**
         * Writes each field back under the same RESPONSE_FIELDS entries in the same order as
         * invoke() reads them, so written data can be read back by invoke().
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@TaskflowNodeConfiguration.startNode.marshaller())
            // The value?. guard only covers the list parameter in the callback type. The property
            // itself is non-null, so an empty list writes an empty array.
            writer.writeList(RESPONSE_FIELDS[1], this@TaskflowNodeConfiguration.nodes) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[2], this@TaskflowNodeConfiguration.endNode.marshaller())
            writer.writeString(RESPONSE_FIELDS[3], this@TaskflowNodeConfiguration.__typename)
        }
    }

    /**
     * Each property mirrors one field of the taskflow selection in QUERY_DOCUMENT. Adding a field
     * to the query means adding it here, in RESPONSE_FIELDS, in invoke() and in marshaller(), all
     * at matching positions.
     */
    data class Taskflow(val id: kotlin.String, val workspaceId: kotlin.String, val name: kotlin.String, val nodeId: kotlin.String, val version: kotlin.Int, val configurationVersion: kotlin.Int, val primaryField: PrimaryField, val secondaryFields: List<SecondaryField>, val systemFields: List<SystemField>, val taskflowNodeConfiguration: TaskflowNodeConfiguration, val __typename: kotlin.String = "Taskflow") {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("workspaceId", "workspaceId", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("nodeId", "nodeId", null, false, null),
                ResponseField.forInt("version", "version", null, false, null),
                ResponseField.forInt("configurationVersion", "configurationVersion", null, false, null),
                ResponseField.forObject("primaryField", "primaryField", null, false, null),
                ResponseField.forList("secondaryFields", "secondaryFields", null, false, null),
                ResponseField.forList("systemFields", "systemFields", null, false, null),
                ResponseField.forObject("taskflowNodeConfiguration", "taskflowNodeConfiguration", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * Reads follow RESPONSE_FIELDS order, indices 0 through 10. Any null among these
             * non-null fields aborts the whole parse with a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Taskflow {
                val id = reader.readString(RESPONSE_FIELDS[0])!!
                val workspaceId = reader.readString(RESPONSE_FIELDS[1])!!
                val name = reader.readString(RESPONSE_FIELDS[2])!!
                val nodeId = reader.readString(RESPONSE_FIELDS[3])!!
                // version and configurationVersion are GraphQL Int, read as 32-bit Kotlin Int
                // values.
                val version = reader.readInt(RESPONSE_FIELDS[4])!!
                val configurationVersion = reader.readInt(RESPONSE_FIELDS[5])!!
                val primaryField = reader.readObject<PrimaryField>(RESPONSE_FIELDS[6]) { reader -> PrimaryField(reader) }!!
                // secondaryFields and systemFields may be empty but must contain no null items,
                // because each element is forced with !!.
                val secondaryFields = reader.readList<SecondaryField>(RESPONSE_FIELDS[7]) { reader ->
                    reader.readObject<SecondaryField> { reader -> SecondaryField(reader) }
                }!!.map { it!! }
                val systemFields = reader.readList<SystemField>(RESPONSE_FIELDS[8]) { reader ->
                    reader.readObject<SystemField> { reader -> SystemField(reader) }
                }!!.map { it!! }
                val taskflowNodeConfiguration = reader.readObject<TaskflowNodeConfiguration>(RESPONSE_FIELDS[9]) { reader -> TaskflowNodeConfiguration(reader) }!!
                val __typename = reader.readString(RESPONSE_FIELDS[10])!!
                return Taskflow(id, workspaceId, name, nodeId, version, configurationVersion, primaryField, secondaryFields, systemFields, taskflowNodeConfiguration, __typename)
            }
            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Taskflow> = ResponseFieldMapper.invoke { invoke(it) }
        }
        /**
         * This mirrors invoke() index by index, writing index 10, __typename, last.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Taskflow.id)
            writer.writeString(RESPONSE_FIELDS[1], this@Taskflow.workspaceId)
            writer.writeString(RESPONSE_FIELDS[2], this@Taskflow.name)
            writer.writeString(RESPONSE_FIELDS[3], this@Taskflow.nodeId)
            writer.writeInt(RESPONSE_FIELDS[4], this@Taskflow.version)
            writer.writeInt(RESPONSE_FIELDS[5], this@Taskflow.configurationVersion)
            writer.writeObject(RESPONSE_FIELDS[6], this@Taskflow.primaryField.marshaller())
            writer.writeList(RESPONSE_FIELDS[7], this@Taskflow.secondaryFields) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[8], this@Taskflow.systemFields) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[9], this@Taskflow.taskflowNodeConfiguration.marshaller())
            writer.writeString(RESPONSE_FIELDS[10], this@Taskflow.__typename)
        }
    }
}
