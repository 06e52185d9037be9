/*
 * Defines a GraphQL query that fetches one taskflow for a given input, sends a fixed query
 * document, and maps the JSON reply into typed Kotlin objects. On the request side, the
 * constructor's input flows through the variables object, whose map and marshaller both put it
 * under the "input" key, and then into composeRequestBody. On the response side, parsing goes
 * through SimpleOperationResponseParser to Data.Mapper, then Data.invoke, then GetTaskflow.invoke,
 * which reads __typename and then tries both inline fragments. Each nested class pairs a
 * reader-based invoke with a marshaller that writes the same RESPONSE_FIELDS back, so both must
 * stay in step with QUERY_DOCUMENT.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.fragment.TaskflowFragment
import com.norlavik.android.app.graphql.type.GetTaskflowInput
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
 * The data and wrapped-data type parameters are both Data, which is why wrapData can return its
 * argument unchanged. Only input takes part in equals and hashCode, because variables is declared
 * in the body.
 */
data class GetTaskflowQuery(val input: GetTaskflowInput) :
  Query<GetTaskflowQuery.Data, GetTaskflowQuery.Data, Operation.Variables> {

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * An identity mapping: a null payload, such as a reply carrying only errors, passes through as
   * null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables
  /**
   * Builds a new mapper on each call, and the parser uses it to turn the top-level reader into
   * Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  @Suppress("DEPRECATION")
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on every call. The key "input" must match the $input variable declared in
    // QUERY_DOCUMENT, or the server sees the variable as missing.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["input"] = input
      return result
    }

    // Writes input as a nested object under the same "input" key, using the input type's own
    // marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", input.marshaller())
    }
  }

  /**
   * Defaults to autoPersistQueries false and withQueryDocument true, so this overload always sends
   * the full query text.
   */
  @Suppress("DEPRECATION")
  override fun composeRequestBody(
      scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Delegates with the default scalar adapters, ending in the three-argument overload below.
   */
  @Suppress("DEPRECATION")
  override fun composeRequestBody(): ByteString =
      composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * All composeRequestBody overloads end here, with OperationRequestBodyComposer.a building the body from this operation.
   */
  @Suppress("DEPRECATION")
  override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  /**
   * Uses the default scalar adapters, then goes through the buffer-based overload.
   */
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Raw bytes are wrapped in a buffer and parsed through the source overload, so every parse path
   * ends in SimpleOperationResponseParser.b.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same defaulting as the ByteString overload, but without copying into a new buffer.
   */
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The parser reads the JSON from the source and builds Data through this operation's
   * responseFieldMapper, so the mapping logic lives in the nested companions below.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)


  /**
   * Root of the response: a single required getTaskflow object.
   */
  data class Data(val getTaskflow: GetTaskflow) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], getTaskflow.marshaller())
    }

    companion object {
      /**
       * The arguments map records that the getTaskflowInput argument takes its value from the
       * "input" variable. The false flag marks the field as non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("getTaskflow", "getTaskflow", mapOf<String, Any>(
            "getTaskflowInput" to mapOf(
              "kind" to "Variable",
              "variableName" to "input"
            )
          ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! turns a null or missing getTaskflow into a NullPointerException during parsing
        // instead of a half-built Data.
        return Data(reader.readObject(RESPONSE_FIELDS[0]) { reader -> GetTaskflow(reader) }!!)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Holds the union-like result, where at most one of the two as-fields is expected to match the
   * returned __typename. The default __typename only applies when the object is built by hand;
   * invoke always passes the value read from the reply.
   */
  data class GetTaskflow(
    val __typename: String = "GetTaskflowOutput",
    val asTaskflowNotFoundError: AsTaskflowNotFoundError?,
    val asTaskflow: AsTaskflow?,
  ) {
    /**
     * The typename is written first, then whichever branch is present. A null branch passes null
     * to writeFragment.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asTaskflowNotFoundError?.marshaller())
      writer.writeFragment(asTaskflow?.marshaller())
    }

    companion object {
      /**
       * Both fragment entries share the __typename key and differ only by type condition. For
       * example, with __typename "Taskflow", entry 1's condition "TaskflowNotFoundError" does not
       * match and gives null, while entry 2 matches and builds AsTaskflow.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowNotFoundError")))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Taskflow"))))
      )

      /**
       * A missing __typename throws here. The order of reads follows the order of RESPONSE_FIELDS.
       */
      operator fun invoke(reader: ResponseReader): GetTaskflow {
        return GetTaskflow(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readFragment(RESPONSE_FIELDS[1]) { reader -> AsTaskflowNotFoundError(reader) },
            reader.readFragment(RESPONSE_FIELDS[2]) { reader -> AsTaskflow(reader) },
        )
      }

      fun Mapper(): ResponseFieldMapper<GetTaskflow> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Common type for both branches, so callers can marshal either one without knowing which was
   * returned.
   */
  interface GetTaskflowGetTaskflowOutput {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Branch used when the server reports that the taskflow was not found, carrying a required
   * message.
   */
  data class AsTaskflowNotFoundError(val __typename: String = "TaskflowNotFoundError", val message: String) :
      GetTaskflowGetTaskflowOutput {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], message)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("message", "message", null, false, null)
      )

      /**
       * Both strings are required: a reply of this type without message fails with a
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): AsTaskflowNotFoundError {
        return AsTaskflowNotFoundError(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1])!!,
        )
      }

      fun Mapper(): ResponseFieldMapper<AsTaskflowNotFoundError> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Branch for a found taskflow, whose data is held in the named TaskflowFragment and not in
   * fields of its own.
   */
  data class AsTaskflow(val __typename: String = "Taskflow", val fragments: Fragments) :
      GetTaskflowGetTaskflowOutput {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment is marshalled into the same writer, not as a nested object, so its fields sit
      // next to __typename in the same JSON object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsTaskflow {
        // Fragments reads from the same reader and JSON level as __typename, matching how the
        // marshaller writes them.
        return AsTaskflow(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.Companion.invoke(reader))
      }

      fun Mapper(): ResponseFieldMapper<AsTaskflow> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }

    /**
     * Wraps the named fragment spread on Taskflow in the query.
     */
    data class Fragments(val taskflowFragment: TaskflowFragment) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(taskflowFragment.marshaller())
      }

      companion object {
        /**
         * This entry has no type condition. Selecting by type already happened through the
         * typeCondition in GetTaskflow before this reader runs.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a null fragment result fail parsing.
          return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { reader -> TaskflowFragment(reader) }!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String = "7bb7f05cd081941dde25cb926190f40e2d815d9588a61dc42d82ebabca46bbae"

    /**
     * The name must equal the operation name in QUERY_DOCUMENT ("query GetTaskflow").
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetTaskflow"
    }

    /**
     * The document is minified once, when the companion is initialised. trimMargin removes the "|"
     * margins, and ${"$"} produces a literal dollar sign so that $input is not read as a Kotlin
     * string template. The text must include every fragment that is spread transitively, from
     * TaskflowFragment down to NodeExpirationNotification, or the server rejects the query.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query GetTaskflow(${"$"}input: GetTaskflowInput!) {
        |  getTaskflow(getTaskflowInput: ${"$"}input) {
        |    ... on TaskflowNotFoundError {
        |      message
        |      __typename
        |    }
        |    ... on Taskflow {
        |      ...TaskflowFragment
        |      __typename
        |    }
        |    __typename
        |  }
        |}
        |fragment TaskflowFragment on Taskflow {
        |  id
        |  workspaceId
        |  name
        |  nodeId
        |  version
        |  configurationVersion
        |  primaryField {
        |    ...TaskflowFieldFragment
        |    __typename
        |  }
        |  secondaryFields {
        |    ...TaskflowFieldFragment
        |    __typename
        |  }
        |  systemFields {
        |    id
        |    type
        |    __typename
        |  }
        |  taskflowNodeConfiguration {
        |    startNode {
        |      id
        |      name
        |      next {
        |        nodeId
        |        __typename
        |      }
        |      initiators {
        |        subjectId
        |        subjectType
        |        __typename
        |      }
        |      fields {
        |        id
        |        access
        |        required
        |        subFields {
        |          id
        |          access
        |          required
        |          __typename
        |        }
        |        __typename
        |      }
        |      formSchemaId
        |      style {
        |        submitButtonName
        |        startButtonName
        |        __typename
        |      }
        |      __typename
        |    }
        |    nodes {
        |      ...TaskflowApprovalNode
        |      ...TaskflowFillInNode
        |      ... on TaskflowParallelNode {
        |        id
        |        name
        |        next {
        |          nodeId
        |          __typename
        |        }
        |        branches {
        |          startAt
        |          name
        |          nodes {
        |            ...TaskflowApprovalNode
        |            ...TaskflowFillInNode
        |            __typename
        |          }
        |          end {
        |            id
        |            name
        |            __typename
        |          }
        |          __typename
        |        }
        |        style {
        |          submitButtonName
        |          __typename
        |        }
        |        __typename
        |      }
        |      __typename
        |    }
        |    endNode {
        |      id
        |      name
        |      __typename
        |    }
        |    __typename
        |  }
        |  views {
        |    id
        |    type
        |    __typename
        |  }
        |  taskflowPermissionConfiguration {
        |    admins {
        |      subjectId
        |      subjectType
        |      __typename
        |    }
        |    allDataViewers {
        |      subjectId
        |      subjectType
        |      __typename
        |    }
        |    contributors {
        |      subjectId
        |      subjectType
        |      __typename
        |    }
        |    __typename
        |  }
        |  __typename
        |}
        |fragment TaskflowFieldFragment on TaskflowTableColumnOutput {
        |  id
        |  name
        |  type
        |  sourceTableId
        |  access
        |  typeOptions
        |  isDefault
        |  __typename
        |}
        |fragment TaskflowApprovalNode on TaskflowApprovalNode {
        |  id
        |  next {
        |    nodeId
        |    __typename
        |  }
        |  name
        |  assignees {
        |    ... on TaskflowSubject {
        |      subjectId
        |      subjectType
        |      __typename
        |    }
        |    ... on TaskflowNodeMemberColumn {
        |      columnId
        |      __typename
        |    }
        |    __typename
        |  }
        |  fields {
        |    id
        |    access
        |    required
        |    subFields {
        |      id
        |      access
        |      required
        |      __typename
        |    }
        |    __typename
        |  }
        |  formSchemaId
        |  denyNodeIds
        |  backupAssignees {
        |    id
        |    __typename
        |  }
        |  expiration {
        |    ...NodeExpiration
        |    __typename
        |  }
        |  __typename
        |}
        |fragment TaskflowFillInNode on TaskflowFillInNode {
        |  id
        |  next {
        |    nodeId
        |    __typename
        |  }
        |  name
        |  assignees {
        |    ... on TaskflowSubject {
        |      subjectId
        |      subjectType
        |      __typename
        |    }
        |    ... on TaskflowNodeMemberColumn {
        |      columnId
        |      __typename
        |    }
        |    __typename
        |  }
        |  fields {
        |    id
        |    access
        |    required
        |    subFields {
        |      id
        |      access
        |      required
        |      __typename
        |    }
        |    __typename
        |  }
        |  formSchemaId
        |  backupAssignees {
        |    id
        |    __typename
        |  }
        |  expiration {
        |    ...NodeExpiration
        |    __typename
        |  }
        |  style {
        |    startButtonName
        |    submitButtonName
        |    __typename
        |  }
        |  __typename
        |}
        |fragment NodeExpiration on NodeExpiration {
        |  startTime {
        |    type
        |    referenceId
        |    __typename
        |  }
        |  duration {
        |    ...TaskflowNodeExpirationDuration
        |    __typename
        |  }
        |  notifications {
        |    ...NodeExpirationNotification
        |    __typename
        |  }
        |  postProcess {
        |    autoPass
        |    deny {
        |      comment
        |      nodeId
        |      __typename
        |    }
        |    __typename
        |  }
        |  __typename
        |}
        |fragment TaskflowNodeExpirationDuration on TaskflowNodeExpirationDuration {
        |  unit
        |  unitDuration
        |  hour
        |  minute
        |  second
        |  type
        |  __typename
        |}
        |fragment NodeExpirationNotification on NodeExpirationNotification {
        |  id
        |  duration {
        |    ...TaskflowNodeExpirationDuration
        |    __typename
        |  }
        |  receivers {
        |    ... on TaskflowSubject {
        |      subjectId
        |      subjectType
        |      __typename
        |    }
        |    ... on TaskflowNodeMemberColumn {
        |      columnId
        |      __typename
        |    }
        |    __typename
        |  }
        |  content
        |  __typename
        |}
        """.trimMargin()
    )
  }
}
