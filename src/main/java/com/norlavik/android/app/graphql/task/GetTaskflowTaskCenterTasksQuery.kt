/*
 * Defines the GraphQL query that fetches task center tasks on the Apollo runtime. It holds one
 * input variable, builds the request body from the minified query document plus that variable, and
 * parses the JSON reply into a tree of data classes. Parsing starts at responseFieldMapper, which
 * builds Data. Data reads GetTaskflowTaskCenterTasks, which reads one of two inline fragments
 * chosen by __typename: a task list or an error message. Each level keeps a private
 * RESPONSE_FIELDS array that its companion invoke reads by index and its marshaller writes in the
 * same order, so the two must change together. Top-level Read and Write lambdas in sibling files
 * link the levels.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.fragment.TaskflowTaskCenterTask
import com.norlavik.android.app.graphql.type.GetTaskflowTaskCenterTasksInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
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

/**
 * Acts like a data class over its single input: equals, hashCode, copy, component1 and toString
 * are written out by hand further down and look only at getTaskflowTaskCenterTasksInput.
 */
class GetTaskflowTaskCenterTasksQuery(
    val getTaskflowTaskCenterTasksInput: GetTaskflowTaskCenterTasksInput,
) : Query<
    GetTaskflowTaskCenterTasksQuery.Data,
    GetTaskflowTaskCenterTasksQuery.Data,
    Operation.Variables,
    > {
    /**
     * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
     * query text and does not rely on the operation id alone.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Every other parse overload ends up here; SimpleOperationResponseParser uses
     * responseFieldMapper to turn the JSON "data" object into Data.
     */
    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data(reader) does not match the Data constructor, whose parameter is
     * GetTaskflowTaskCenterTasks, so Kotlin resolves it to the companion operator invoke that
     * reads the fields.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { reader -> Data(reader) }

    /**
     * Returns the private variables object declared at the bottom of the class, which reads the
     * constructor input on each call.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Both the raw and the wrapped data type parameters are Data, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(
        val getTaskflowTaskCenterTasks: GetTaskflowTaskCenterTasks,
    ) : Operation.Data {
        /**
         * Index 0 must stay in step with the read in the companion invoke below.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], getTaskflowTaskCenterTasks.marshaller())
            }

        companion object {
            /**
             * The "kind" to "Variable" argument tells Apollo to take the value from the operation
             * variables under variableName, so that name has to equal the key used in variables
             * and the $ variable in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forObject(
                        responseName = "getTaskflowTaskCenterTasks",
                        fieldName = "getTaskflowTaskCenterTasks",
                        arguments = mapOf(
                            "getTaskflowTaskCenterTasksInput" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "getTaskflowTaskCenterTasksInput",
                            ),
                        ),
                        optional = false,
                        conditions = null,
                    ),
                )

            fun Mapper(): ResponseFieldMapper<GetTaskflowTaskCenterTasksQuery.Data> =
                ResponseFieldMapper { reader -> GetTaskflowTaskCenterTasksQuery.Data.Companion(reader) }

            /**
             * The field is declared non-optional, so a null value ends in a NullPointerException
             * from !! and no Data is built.
             */
            operator fun invoke(reader: ResponseReader): GetTaskflowTaskCenterTasksQuery.Data =
                GetTaskflowTaskCenterTasksQuery.Data(
                    reader.readObject(RESPONSE_FIELDS[0], ReadGetTaskflowTaskCenterTasks)!!,
                )
        }
    }

    /**
     * Models the output union. Each as-field is non-null only when the reply's __typename matches
     * that field's type condition, so a caller checks which one is set to tell success from error.
     */
    data class GetTaskflowTaskCenterTasks(
        val __typename: String = "GetTaskflowTaskCenterTasksOutput",
        val asGetTaskflowTaskCenterTasksResponse: AsGetTaskflowTaskCenterTasksResponse?,
        val asGetTaskflowTaskCenterTasksError: AsGetTaskflowTaskCenterTasksError?,
    ) {
        /**
         * The absent branch gives null through ?., so only the fragment that was parsed adds its
         * fields.
         */
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeFragment(
                    asGetTaskflowTaskCenterTasksResponse?.marshaller()
                )
                writer.writeFragment(
                    asGetTaskflowTaskCenterTasksError?.marshaller()
                )
            }

        companion object {
            // The two inline fragments are selected by the type condition on __typename.
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString(
                        responseName = "__typename",
                        fieldName = "__typename",
                        arguments = null,
                        optional = false,
                        conditions = null,
                    ),
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = listOf(
                            ResponseField.Condition.typeCondition(
                                        arrayOf("GetTaskflowTaskCenterTasksResponse"),
                                    ),
                        ),
                    ),
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = listOf(
                            ResponseField.Condition.typeCondition(
                                        arrayOf("GetTaskflowTaskCenterTasksError"),
                                    ),
                        ),
                    ),
                )

            fun Mapper(): ResponseFieldMapper<GetTaskflowTaskCenterTasksQuery.GetTaskflowTaskCenterTasks> =
                ResponseFieldMapper { reader -> GetTaskflowTaskCenterTasksQuery.GetTaskflowTaskCenterTasks.Companion(reader) }

            /**
             * Reads in index order 0, 1, 2. __typename is required; each fragment read may yield
             * null when its type condition does not match.
             */
            operator fun invoke(reader: ResponseReader): GetTaskflowTaskCenterTasksQuery.GetTaskflowTaskCenterTasks =
                GetTaskflowTaskCenterTasks(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readFragment(RESPONSE_FIELDS[1], ReadAsGetTaskflowTaskCenterTasksResponse),
                    reader.readFragment(RESPONSE_FIELDS[2], ReadAsGetTaskflowTaskCenterTasksError),
                )
        }
    }

    /**
     * Success branch. It shares the output interface with the error branch so that either one can
     * be marshalled through the same type.
     */
    data class AsGetTaskflowTaskCenterTasksResponse(
        val __typename: String = "GetTaskflowTaskCenterTasksResponse",
        val tasks: List<Task>,
    ) : GetTaskflowTaskCenterTaskGetTaskflowTaskCenterTasksOutput {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // WriteTaskList walks the list and writes each Task as an object through
                // Task.marshaller.
                writer.writeList(RESPONSE_FIELDS[1], tasks, WriteTaskList)
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString(
                        responseName = "__typename",
                        fieldName = "__typename",
                        arguments = null,
                        optional = false,
                        conditions = null,
                    ),
                    ResponseField.forList(
                        responseName = "tasks",
                        fieldName = "tasks",
                        arguments = null,
                        optional = false,
                        conditions = null,
                    ),
                )

            fun Mapper(): ResponseFieldMapper<GetTaskflowTaskCenterTasksQuery.AsGetTaskflowTaskCenterTasksResponse> =
                ResponseFieldMapper { reader -> AsGetTaskflowTaskCenterTasksResponse(reader) }

            /**
             * Two !! checks: a missing list throws, and so does any null element, so a reply such
             * as [task, null] fails the whole parse instead of dropping the null.
             */
            operator fun invoke(reader: ResponseReader): GetTaskflowTaskCenterTasksQuery.AsGetTaskflowTaskCenterTasksResponse =
                AsGetTaskflowTaskCenterTasksResponse(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readList(RESPONSE_FIELDS[1], ReadTaskItem)!!.map { it!! },
                )
        }
    }

    /**
     * Error branch. message is required, so a reply of this type without a message fails in
     * invoke.
     */
    data class AsGetTaskflowTaskCenterTasksError(
        val __typename: String = "GetTaskflowTaskCenterTasksError",
        val message: String,
    ) : GetTaskflowTaskCenterTaskGetTaskflowTaskCenterTasksOutput {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], message)
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString(
                        responseName = "__typename",
                        fieldName = "__typename",
                        arguments = null,
                        optional = false,
                        conditions = null,
                    ),
                    ResponseField.forString(
                        responseName = "message",
                        fieldName = "message",
                        arguments = null,
                        optional = false,
                        conditions = null,
                    ),
                )

            fun Mapper(): ResponseFieldMapper<GetTaskflowTaskCenterTasksQuery.AsGetTaskflowTaskCenterTasksError> =
                ResponseFieldMapper { reader -> AsGetTaskflowTaskCenterTasksError(reader) }

            /**
             * Both fields are non-optional, and either one being null throws.
             */
            operator fun invoke(reader: ResponseReader): GetTaskflowTaskCenterTasksQuery.AsGetTaskflowTaskCenterTasksError =
                AsGetTaskflowTaskCenterTasksError(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                )
        }
    }

    /**
     * Common supertype of the two inline-fragment branches; marshaller is all they share.
     */
    interface GetTaskflowTaskCenterTaskGetTaskflowTaskCenterTasksOutput {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Wraps one list element. Its real fields come from the shared TaskflowTaskCenterTask fragment
     * held in fragments.
     */
    data class Task(
        val __typename: String = "TaskflowTaskCenterTask",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the same writer as __typename, so they land in
                // the same JSON object and are not nested beneath it.
                fragments.marshaller().marshal(writer)
            }

        data class Fragments(
            val taskflowTaskCenterTask: TaskflowTaskCenterTask,
        ) {
            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller { writer ->
                    writer.writeFragment(taskflowTaskCenterTask.marshaller())
                }

            companion object {
                /**
                 * With conditions null the fragment is read whatever the __typename, since every
                 * task element is of the fragment's type.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forFragment(
                            responseName = "__typename",
                            fieldName = "__typename",
                            conditions = null,
                        ),
                    )

                fun Mapper(): ResponseFieldMapper<GetTaskflowTaskCenterTasksQuery.Task.Fragments> =
                    ResponseFieldMapper { reader -> GetTaskflowTaskCenterTasksQuery.Task.Fragments.Companion(reader) }

                /**
                 * A null fragment result throws here, so each task must hold the fragment's
                 * fields.
                 */
                operator fun invoke(reader: ResponseReader): GetTaskflowTaskCenterTasksQuery.Task.Fragments =
                    GetTaskflowTaskCenterTasksQuery.Task.Fragments(
                        reader.readFragment(RESPONSE_FIELDS[0], ReadTaskflowTaskCenterTask)!!,
                    )
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString(
                        responseName = "__typename",
                        fieldName = "__typename",
                        arguments = null,
                        optional = false,
                        conditions = null,
                    ),
                    ResponseField.forString(
                        responseName = "__typename",
                        fieldName = "__typename",
                        arguments = null,
                        optional = false,
                        conditions = null,
                    ),
                )

            fun Mapper(): ResponseFieldMapper<GetTaskflowTaskCenterTasksQuery.Task> =
                ResponseFieldMapper { reader -> GetTaskflowTaskCenterTasksQuery.Task.Companion(reader) }

            /**
             * Fragments is built from the same reader as the task, so the fragment reads its
             * fields from the task's own JSON object.
             */
            operator fun invoke(reader: ResponseReader): GetTaskflowTaskCenterTasksQuery.Task =
                GetTaskflowTaskCenterTasksQuery.Task(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    GetTaskflowTaskCenterTasksQuery.Task.Fragments.Companion(reader),
                )
        }
    }

    companion object {
        /**
         * Returned by operationId().
         */
        const val OPERATION_ID: String =
            "536d361e10174fa829b3161f1ed8c19ca28553d9d43fa6a8f87e6e591aa9ca51"

        /**
         * The text spreads ...TaskflowTaskCenterTask inside tasks, so the fragment definition has
         * to be appended after the query. Every selection asks for __typename because each reader
         * above requires it with !!. Field selections here must match the RESPONSE_FIELDS arrays
         * or parsing finds nothing at those names.
         */
        val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify(
                "query GetTaskflowTaskCenterTasks(\$getTaskflowTaskCenterTasksInput: GetTaskflowTaskCenterTasksInput!) {\n  getTaskflowTaskCenterTasks(getTaskflowTaskCenterTasksInput: \$getTaskflowTaskCenterTasksInput) {\n    ... on GetTaskflowTaskCenterTasksResponse {\n      tasks {\n        ...TaskflowTaskCenterTask\n        __typename\n      }\n      __typename\n    }\n    ... on GetTaskflowTaskCenterTasksError {\n      message\n      __typename\n    }\n    __typename\n  }\n}\nfragment TaskflowTaskCenterTask on TaskflowTaskCenterTask {\n  id\n  subject\n  type\n  status\n  state {\n    id\n    type\n    name\n    __typename\n  }\n  source {\n    id\n    name\n    url\n    icon\n    __typename\n  }\n  createdAt\n  completedAt\n  expiredAt\n  __typename\n}",
            )

        /**
         * Returned by name(); a single shared instance is enough because the name never changes.
         */
        val OPERATION_NAME: OperationName =
            object : OperationName {
                override fun name(): String = "GetTaskflowTaskCenterTasks"
            }
    }

    /**
     * Lets the caller choose persisted-query and document flags; the single-argument overload
     * above fixes them at false and true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Same body as the overload with adapters, but uses ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer so that the BufferedSource overload does the
        // parsing.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Falls back to the default scalar adapters, so any custom scalar mappings are not
        // applied.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    operator fun component1(): GetTaskflowTaskCenterTasksInput {
        return getTaskflowTaskCenterTasksInput
    }

    fun copy(getTaskflowTaskCenterTasksInput: GetTaskflowTaskCenterTasksInput = this.getTaskflowTaskCenterTasksInput): GetTaskflowTaskCenterTasksQuery {
        return GetTaskflowTaskCenterTasksQuery(getTaskflowTaskCenterTasksInput)
    }

    /**
     * Two queries are equal only when their inputs are equal, whatever their identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTaskflowTaskCenterTasksQuery) return false
        return getTaskflowTaskCenterTasksInput == other.getTaskflowTaskCenterTasksInput
    }

    /**
     * Kept consistent with equals by hashing only the input.
     */
    override fun hashCode(): Int {
        return getTaskflowTaskCenterTasksInput.hashCode()
    }

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun toString(): String {
        return "GetTaskflowTaskCenterTasksQuery(getTaskflowTaskCenterTasksInput=$getTaskflowTaskCenterTasksInput)"
    }

    /**
     * Marked transient so that Java field serialization skips it; both members read the current
     * constructor input each time they are called.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Delegates to the input type's own marshaller under the same key that the field argument
        // refers to.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
                writer.writeObject("getTaskflowTaskCenterTasksInput", getTaskflowTaskCenterTasksInput.marshaller())
        }

        // Builds a fresh map on each call, holding the input object itself and not a marshalled
        // form.
        override fun valueMap(): Map<String, Any> {
            val result = mutableMapOf<String, Any>()
            result["getTaskflowTaskCenterTasksInput"] = getTaskflowTaskCenterTasksInput
            return result
        }
    }
}
