/*
 * Requests one taskflow instance from a GraphQL server, using a single input object, and turns the
 * JSON reply into typed Kotlin objects. The query class holds the input, exposes it as request
 * variables, and supplies the document text, name and ID used to build the request body. Every
 * parse overload ends in SimpleOperationResponseParser, which reads through responseFieldMapper
 * into Data. Data reads one getTaskflowInstance object, which reads __typename and then fills
 * whichever branch (full instance or error message) the type conditions select. Each class reads
 * and writes through one RESPONSE_FIELDS array, so its marshaller emits the same fields that its
 * invoke reads.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.fragment.TaskflowInstance
import com.norlavik.android.app.graphql.type.GetTaskflowInstanceInput
import java.io.IOException
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * A data class, so two queries with equal inputs compare equal and share a hashCode; the variables
 * property is not a constructor parameter and takes no part in that comparison.
 */
data class GetTaskflowInstanceQuery(
    val getTaskflowInstanceInput: GetTaskflowInstanceInput
) : Query<GetTaskflowInstanceQuery.Data, GetTaskflowInstanceQuery.Data, Operation.Variables> {

    companion object {
        /**
         * The name returned here must match the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String = "GetTaskflowInstance"
        }

        const val OPERATION_ID = "f4e98ba57cf62016701e292b68e48fecda0032e7a536c37819569fcf8868004a"

        /**
         * The text holds the query and the definitions of every fragment it spreads:
         * TaskflowInstance, TaskflowInstanceNodePreview and TaskflowTask. Each fragment must be
         * defined in the same document for the server to accept it. Fields selected here must line
         * up with what the classes below read; for example, the error branch selects message, and
         * AsGetTaskflowInstanceError reads exactly that.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetTaskflowInstance(\$getTaskflowInstanceInput: GetTaskflowInstanceInput!) {\n  getTaskflowInstance(getTaskflowInstanceInput: \$getTaskflowInstanceInput) {\n    ... on GetTaskflowInstanceResponse {\n      ...TaskflowInstance\n      __typename\n    }\n    ... on GetTaskflowInstanceError {\n      message\n      __typename\n    }\n    __typename\n  }\n}\nfragment TaskflowInstance on GetTaskflowInstanceResponse {\n  id\n  type\n  subject\n  initiatedBy {\n    subjectId\n    subjectType\n    __typename\n  }\n  createdAt\n  updatedAt\n  deletedAt\n  status\n  nodes {\n    ...TaskflowInstanceNodePreview\n    __typename\n  }\n  tasks {\n    ...TaskflowTask\n    __typename\n  }\n  __typename\n}\nfragment TaskflowInstanceNodePreview on NodePreview {\n  status\n  nodeId\n  nodeName\n  nodeType\n  assignees {\n    ... on TaskflowSubject {\n      subjectId\n      subjectType\n      __typename\n    }\n    ... on TaskflowNodeMemberColumn {\n      columnId\n      __typename\n    }\n    __typename\n  }\n  completeAt\n  startAt\n  expiredAt\n  __typename\n}\nfragment TaskflowTask on TaskflowTask {\n  taskId\n  nodeId\n  type\n  status\n  isCompletedBy\n  isRejectedTo\n  userType\n  columns {\n    id\n    access\n    required\n    __typename\n  }\n  __typename\n}")
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call. The key matches the $getTaskflowInstanceInput variable
        // in QUERY_DOCUMENT, so renaming one side alone would leave the server variable unset.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("getTaskflowInstanceInput", this@GetTaskflowInstanceQuery.getTaskflowInstanceInput)
        }

        // Writes the input as a nested JSON object under the variable's name, using the input
        // type's own marshaller to serialise its fields.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeObject("getTaskflowInstanceInput", this@GetTaskflowInstanceQuery.getTaskflowInstanceInput.marshaller())
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The operation's data type and wrapped type are both Data, so the parsed value is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * The parser calls this mapper with a reader over the top-level data object; it delegates to
     * Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

    /**
     * Wraps the bytes in an okio Buffer and delegates, so byte-string and stream input share one
     * parsing path.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so no custom scalar adapters apply on this path.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passes persistQuery = false and includeExtensions = true, so the body carries the full query
     * text plus extensions.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets callers choose both flags, for example persistQuery = true when the server should
     * receive the operation ID path instead of the default.
     */
    override fun composeRequestBody(
        persistQuery: Boolean,
        includeExtensions: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer
        .compose(this, persistQuery, includeExtensions, scalarTypeAdapters)

    data class Data(
        val getTaskflowInstance: GetTaskflowInstance
    ) : Operation.Data {
        companion object {
            /**
             * The argument is a variable reference rather than a literal, so the value comes from
             * the variables at request time. The false marks the field as non-nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField
                    .forObject(
                        "getTaskflowInstance",
                        "getTaskflowInstance",
                        mapOf<String, Map<String, Any>>(
                            "getTaskflowInstanceInput" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "getTaskflowInstanceInput"
                            )
                        ),
                        false,
                        null
                    )
            )

            /**
             * Reads the single root object and builds the wrapper through
             * GetTaskflowInstance.invoke. The !! throws a NullPointerException if the reply's
             * getTaskflowInstance is null.
             */
            operator fun invoke(reader: ResponseReader): GetTaskflowInstanceQuery.Data =
                GetTaskflowInstanceQuery.Data(reader.readObject<GetTaskflowInstanceQuery.GetTaskflowInstance>(
                    GetTaskflowInstanceQuery.Data.RESPONSE_FIELDS[0]
                ) { GetTaskflowInstance.invoke(it) }!!)

            fun Mapper(): ResponseFieldMapper<GetTaskflowInstanceQuery.Data> = ResponseFieldMapper { invoke(it) }
        }

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], getTaskflowInstance.marshaller())
        }
    }

    /**
     * Wraps the union-style result. The default __typename only applies when the class is built
     * directly; invoke always takes it from the reply.
     */
    data class GetTaskflowInstance(
        val __typename: String = "GetTaskflowInstanceOutput",
        val asGetTaskflowInstanceResponse: GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse?,
        val asGetTaskflowInstanceError: GetTaskflowInstanceQuery.AsGetTaskflowInstanceError?
    ) {
        companion object {
            /**
             * All three entries share the response name __typename. Index 0 reads the string, and
             * indexes 1 and 2 are fragment fields gated by a type condition on that typename.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("GetTaskflowInstanceResponse")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("GetTaskflowInstanceError"))))
            )

            /**
             * Example: a reply with __typename "GetTaskflowInstanceError" and message "x" yields
             * asGetTaskflowInstanceResponse = null and asGetTaskflowInstanceError.message = "x". A
             * "GetTaskflowInstanceResponse" typename fills only the other branch.
             */
            operator fun invoke(reader: ResponseReader): GetTaskflowInstanceQuery.GetTaskflowInstance =
                GetTaskflowInstanceQuery.GetTaskflowInstance(
                    __typename = reader.readString(GetTaskflowInstanceQuery.GetTaskflowInstance.RESPONSE_FIELDS[0])!!,
                    asGetTaskflowInstanceResponse = reader.readFragment<GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse>(GetTaskflowInstanceQuery.GetTaskflowInstance.RESPONSE_FIELDS[1]) { GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse.invoke(it) },
                    asGetTaskflowInstanceError = reader.readFragment<GetTaskflowInstanceQuery.AsGetTaskflowInstanceError>(GetTaskflowInstanceQuery.GetTaskflowInstance.RESPONSE_FIELDS[2]) { GetTaskflowInstanceQuery.AsGetTaskflowInstanceError.invoke(it) }
                )

            fun Mapper(): ResponseFieldMapper<GetTaskflowInstanceQuery.GetTaskflowInstance> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * Writes the typename first and then each branch marshaller. The branch not present in the
         * reply is null and is passed on as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(GetTaskflowInstanceQuery.GetTaskflowInstance.RESPONSE_FIELDS[0], __typename)
            writer.writeFragment(asGetTaskflowInstanceResponse?.marshaller())
            writer.writeFragment(asGetTaskflowInstanceError?.marshaller())
        }
    }

    /**
     * Both branch classes implement this, giving them a common marshaller() contract.
     */
    interface GetTaskflowInstanceGetTaskflowInstanceOutput {
        fun marshaller(): ResponseFieldMarshaller
    }

    data class AsGetTaskflowInstanceResponse(
        val __typename: String = "GetTaskflowInstanceResponse",
        val fragments: GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse.Fragments
    ) : GetTaskflowInstanceQuery.GetTaskflowInstanceGetTaskflowInstanceOutput {
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Passes the same reader on to Fragments.invoke, so the fragment's fields are read
             * from this object level rather than from a nested object.
             */
            operator fun invoke(reader: ResponseReader): GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse =
                GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse(
                    __typename = reader.readString(GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse.RESPONSE_FIELDS[0])!!,
                    fragments = GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse.Fragments
                        .invoke(reader)
                )

            fun Mapper(): ResponseFieldMapper<GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse> = ResponseFieldMapper { invoke(it) }
        }

        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse.RESPONSE_FIELDS[0], __typename)
            // Writes the fragment fields into the same writer, flattening them next to __typename
            // to mirror how they were read.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val taskflowInstance: TaskflowInstance
        ) {
            companion object {
                /**
                 * A fragment field with no conditions, so TaskflowInstance is read whenever this
                 * branch is built.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! throws a NullPointerException if the fragment read yields null.
                 * TaskflowInstance.invoke does the field-by-field parsing.
                 */
                operator fun invoke(reader: ResponseReader): GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse.Fragments =
                    GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse.Fragments(
                        taskflowInstance = reader.readFragment<TaskflowInstance>(GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse.Fragments.RESPONSE_FIELDS[0]) { TaskflowInstance.invoke(it) }!!
                    )

                fun Mapper(): ResponseFieldMapper<GetTaskflowInstanceQuery.AsGetTaskflowInstanceResponse.Fragments> = ResponseFieldMapper { invoke(it) }
            }

            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(taskflowInstance.marshaller())
            }
        }
    }

    /**
     * The error branch carries only the server's message, and both of its fields are required.
     */
    data class AsGetTaskflowInstanceError(
        val __typename: String = "GetTaskflowInstanceError",
        val message: String
    ) : GetTaskflowInstanceQuery.GetTaskflowInstanceGetTaskflowInstanceOutput {
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("message", "message", null, false, null)
            )

            /**
             * Both strings are asserted non-null, so a reply missing message fails here with a
             * NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): GetTaskflowInstanceQuery.AsGetTaskflowInstanceError =
                GetTaskflowInstanceQuery.AsGetTaskflowInstanceError(
                    __typename = reader.readString(GetTaskflowInstanceQuery.AsGetTaskflowInstanceError.RESPONSE_FIELDS[0])!!,
                    message = reader.readString(GetTaskflowInstanceQuery.AsGetTaskflowInstanceError.RESPONSE_FIELDS[1])!!
                )

            fun Mapper(): ResponseFieldMapper<GetTaskflowInstanceQuery.AsGetTaskflowInstanceError> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * Writes the typename and the message in the same order that invoke reads them.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(GetTaskflowInstanceQuery.AsGetTaskflowInstanceError.RESPONSE_FIELDS[0], __typename)
            writer.writeString(GetTaskflowInstanceQuery.AsGetTaskflowInstanceError.RESPONSE_FIELDS[1], message)
        }
    }
}
