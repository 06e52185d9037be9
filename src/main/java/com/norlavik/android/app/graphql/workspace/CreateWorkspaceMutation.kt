/*
 * Defines a GraphQL mutation that sends one CreateWorkspaceInput and reads back a status code,
 * HTTP status, message, optional details and a body holding the new workspace ID. The outer class
 * gives the Apollo runtime the operation's name, minified document, ID and variables, and the
 * runtime uses them to build the request body and parse the reply. Parsing goes through
 * responseFieldMapper into Data, then CreateWorkspace, then Body. Each of these reads its fields
 * by position in its own RESPONSE_FIELDS array, and its marshaller writes them back in the same
 * order.
 */
package com.norlavik.android.app.graphql.workspace

import com.norlavik.android.app.graphql.type.CreateWorkspaceInput
import com.norlavik.android.app.graphql.type.CustomType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
 * Equality and hashing of this data class depend only on createWorkspaceInput.
 */
data class CreateWorkspaceMutation(
  val createWorkspaceInput: CreateWorkspaceInput
) : Mutation<CreateWorkspaceMutation.Data, CreateWorkspaceMutation.Data,
    Operation.Variables> {
  /**
   * Marked transient so this anonymous object is left out of Java serialization. It only reads
   * createWorkspaceInput, which is serialized as the constructor property.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The name must match the $createWorkspaceInput variable declared in QUERY_DOCUMENT. The
    // nested fields are written by the input's own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("createWorkspaceInput", createWorkspaceInput.marshaller())
    }

    // Builds a fresh map on each call, holding the raw input object rather than its marshalled
    // form.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("createWorkspaceInput", createWorkspaceInput)
    }
  }

  /**
   * Passes the flags through unchanged. The shorter overloads fix autoPersistQueries to false and
   * withQueryDocument to true, so they send the full document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun variables(): Operation.Variables = variables

  /**
   * Returns the same literal as OPERATION_ID in the companion, so the two must be kept identical.
   */
  override fun operationId(): String =
      "7d5895e2d67f77504476b3c6361d04c1ba66c8f42d7ba128ab1acf28bdcd121b"

  /**
   * Returns data unchanged, so the operation's result type is its Data type.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val createWorkspace: CreateWorkspace
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], createWorkspace.marshaller())
    }

    companion object {
      /**
       * The argument map makes createWorkspace take its createWorkspaceInput argument from the
       * operation variable of the same name. The false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forObject("createWorkspace", "createWorkspace", mapOf("createWorkspaceInput" to
          mapOf("kind" to "Variable", "variableName" to "createWorkspaceInput")), false, null))

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Data {
        // The !! makes parsing throw a NullPointerException if the response lacks the
        // createWorkspace object.
        val createWorkspace = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          CreateWorkspace(reader)
        }!!
        return Data(
          createWorkspace = createWorkspace
        )
      }
    }
  }

  /**
   * The __typename default applies only to objects built in code, because invoke always passes the
   * value read from the response.
   */
  data class CreateWorkspace(
    val code: String,
    val httpStatus: Int,
    val message: String,
    val details: Any?,
    val body: Body,
    val __typename: String = "CreateWorkspaceResponse"
  ) {
    /**
     * Each write uses the same index as the matching read in invoke, so reordering RESPONSE_FIELDS
     * changes both directions together.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], code)
      writer.writeInt(RESPONSE_FIELDS[1], httpStatus)
      writer.writeString(RESPONSE_FIELDS[2], message)
      // Written through the custom scalar adapter for RESPONSEDETAILSSCALAR. It is the only field
      // in this type that is declared optional and may be null.
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, details)
      writer.writeObject(RESPONSE_FIELDS[4], body.marshaller())
      writer.writeString(RESPONSE_FIELDS[5], __typename)
    }

    companion object {
      /**
       * The order is code 0, httpStatus 1, message 2, details 3, body 4, __typename 5, and both
       * marshaller and invoke use these indices.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forString("code", "code", null, false, null),
          ResponseField.forInt("httpStatus", "httpStatus", null, false, null),
          ResponseField.forString("message", "message", null, false, null),
          ResponseField.forCustomType("details", "details", null, true, CustomType.RESPONSEDETAILSSCALAR,
          null),
          ResponseField.forObject("body", "body", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<CreateWorkspace> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): CreateWorkspace {
        // Every read except details ends in !!, so a missing required field throws instead of
        // producing a partial object.
        val code = reader.readString(RESPONSE_FIELDS[0])!!
        val httpStatus = reader.readInt(RESPONSE_FIELDS[1])!!
        val message = reader.readString(RESPONSE_FIELDS[2])!!
        // Typed as Any, so callers receive whatever value the adapter for RESPONSEDETAILSSCALAR
        // produces.
        val details = reader.readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val body = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
          Body(reader)
        }!!
        val __typename = reader.readString(RESPONSE_FIELDS[5])!!
        return CreateWorkspace(
          code = code,
          httpStatus = httpStatus,
          message = message,
          details = details,
          body = body,
          __typename = __typename
        )
      }
    }
  }

  data class Body(
    val workspaceId: String,
    val __typename: String = "CreateWorkspaceBody"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], workspaceId)
      writer.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> =
          arrayOf(ResponseField.forString("workspaceId", "workspaceId", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Body> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Body {
        // Both fields are required, so a null workspaceId or __typename throws a
        // NullPointerException.
        val workspaceId = reader.readString(RESPONSE_FIELDS[0])!!
        val __typename = reader.readString(RESPONSE_FIELDS[1])!!
        return Body(
          workspaceId = workspaceId,
          __typename = __typename
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "7d5895e2d67f77504476b3c6361d04c1ba66c8f42d7ba128ab1acf28bdcd121b"

    /**
     * The document is minified once, when the companion is initialized. ${'$'} yields a literal
     * dollar sign so the GraphQL variable is not treated as Kotlin string interpolation.
     * trimMargin strips the | margins before minification.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation CreateWorkspaceMutation(${'$'}createWorkspaceInput: CreateWorkspaceInput!) {
        |  createWorkspace(createWorkspaceInput: ${'$'}createWorkspaceInput) {
        |    code
        |    httpStatus
        |    message
        |    details
        |    body {
        |      workspaceId
        |      __typename
        |    }
        |    __typename
        |  }
        |}
        """.trimMargin()
    )

    /**
     * The name() method returns this shared instance, whose string matches the operation name in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateWorkspaceMutation"
    }
  }
}
