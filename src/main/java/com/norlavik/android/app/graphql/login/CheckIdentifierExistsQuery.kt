/*
 * Defines an Apollo GraphQL query that sends one identifier string and maps the server's
 * checkIdentifierExists result into typed Kotlin objects. The query class takes its operation id,
 * minified document and name from its companion. It builds variables from its identifier and hands
 * request-body building and response parsing to Apollo helpers. Parsed JSON goes through
 * Data.invoke, which reads the one object field and passes that reader to
 * CheckIdentifierExists.invoke; the marshallers walk the same field tables in reverse. Reads and
 * writes go by index into each RESPONSE_FIELDS array, so array order must match those calls.
 */
package com.norlavik.android.app.graphql.login

import com.norlavik.android.app.graphql.type.CustomType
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

data class CheckIdentifierExistsQuery(
    val identifier: String
) : Query<CheckIdentifierExistsQuery.Data, CheckIdentifierExistsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each call returns a new map whose single key must equal the $identifier variable name
    // declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["identifier"] = this@CheckIdentifierExistsQuery.identifier
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("identifier", this@CheckIdentifierExistsQuery.identifier)
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * Returns the data unchanged, because the query's response and wrapped types are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke<Data> { reader -> Data.invoke(reader) }

  /**
   * The parser reads the JSON and builds Data through responseFieldMapper; the adapters decode
   * custom scalars such as details.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so parsing shares the source-based path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for auto-persisted queries and true for including the document, so the full query
   * text is sent, matching the three-argument overload's parameter order.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(
    val checkIdentifierExists: CheckIdentifierExists
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller.invoke { writer ->
          writer.writeObject(RESPONSE_FIELDS[0], checkIdentifierExists.marshaller())
        }

    companion object {
      /**
       * The argument map binds the field's identifier argument to the variable named identifier,
       * and false marks the field as not optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          "checkIdentifierExists",
          "checkIdentifierExists",
          mapOf(
      "identifier" to mapOf(
          "kind" to "Variable",
          "variableName" to "identifier")),
          false,
          null
        )
      )

      fun Mapper(): ResponseFieldMapper<Data> =
          ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }

      /**
       * readObject gives null when the field is null or missing, and !! turns that into a
       * NullPointerException instead of a Data with a null field.
       */
      operator fun invoke(reader: ResponseReader): Data  {
        return Data(
          checkIdentifierExists=reader.readObject<CheckIdentifierExists>(RESPONSE_FIELDS[0]) { reader ->
            CheckIdentifierExists.invoke(reader)
          }!!
        )
      }
    }
  }

  /**
   * __typename defaults to the schema type name, so objects built in code need not supply it.
   */
  data class CheckIdentifierExists(
    val __typename: String = "CheckIdentifierExistsResponse",
    val body: Boolean,
    val message: String,
    val httpStatus: Int,
    val details: Any?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], body)
      writer.writeString(RESPONSE_FIELDS[2], message)
      writer.writeInt(RESPONSE_FIELDS[3], httpStatus)
      // The cast is needed because the array's element type is the general ResponseField; details
      // may be null since its field is optional.
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, details)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forBoolean(
          "body",
          "body",
          null,
          false,
          null
        ),
        ResponseField.forString(
          "message",
          "message",
          null,
          false,
          null
        ),
        ResponseField.forInt(
          "httpStatus",
          "httpStatus",
          null,
          false,
          null
        ),
        ResponseField.forCustomType(
          "details",
          "details",
          null,
          true,
          CustomType.RESPONSEDETAILSSCALAR,
          null
        )
      )

      fun Mapper(): ResponseFieldMapper<CheckIdentifierExists> =
          ResponseFieldMapper.invoke { reader -> CheckIdentifierExists.invoke(reader) }

      /**
       * The first four fields are declared non-optional, so !! throws on a missing value; only
       * details stays nullable.
       */
      operator fun invoke(reader: ResponseReader): CheckIdentifierExists  {
        return CheckIdentifierExists(
          __typename=reader.readString(RESPONSE_FIELDS[0])!!,
          body=reader.readBoolean(RESPONSE_FIELDS[1])!!,
          message=reader.readString(RESPONSE_FIELDS[2])!!,
          httpStatus=reader.readInt(RESPONSE_FIELDS[3])!!,
          details=reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        )
      }
    }
  }
 companion object {
    /**
     * Returned by operationId() as a fixed identifier for this operation.
     */
    const val OPERATION_ID: String = "57570acd71be0b23c57a712bc04fcb7603836fded9db0a4e0ea214da4bc83a41"

    /**
     * ${'$'} yields a literal dollar sign, since a bare $ would start a Kotlin string template;
     * minify then reduces the whitespace before sending.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query checkIdentifierExists(${'$'}identifier: String!) {\n" +
           "  checkIdentifierExists(identifier: ${'$'}identifier) {\n" +
           "    __typename\n" +
           "    body\n" +
           "    message\n" +
           "    httpStatus\n" +
           "    details\n" +
           "  }\n" +
           "}"
    )

    /**
     * Returns the same name as the operation declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "checkIdentifierExists"
    }
  }
}
