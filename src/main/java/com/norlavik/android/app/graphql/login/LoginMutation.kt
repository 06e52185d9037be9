/*
 * Defines a login mutation that sends one LoginInput variable and turns the reply into nested
 * Data, Login and Body objects. Parsing runs from any parse overload down to
 * SimpleOperationResponseParser, which calls responseFieldMapper, then Data.invoke, Login.invoke
 * and Body.invoke, each reading a fixed RESPONSE_FIELDS array. Each marshaller writes the same
 * fields back in the same index order, so every array, marshaller and invoke must change together
 * with QUERY_DOCUMENT. Request bodies come from OperationRequestBodyComposer, which uses this
 * object's variables, document and id.
 */
package com.norlavik.android.app.graphql.login

import com.norlavik.android.app.graphql.type.BindStatus
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.LoginInput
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

data class LoginMutation(
  val loginInput: LoginInput
) : Mutation<LoginMutation.Data, LoginMutation.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization skips the anonymous Variables object; the data class's
   * equals and hashCode use only loginInput anyway.
   */
  @Transient
  private val variables: Operation.Variables = object :
      Operation.Variables() {
    // The key "loginInput" must match the $loginInput variable declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = linkedMapOf<String, Any?>("loginInput" to loginInput)

    // Writes the input under the same key as valueMap, using LoginInput's own marshaller for its
    // inner fields.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeObject("loginInput", loginInput.marshaller())
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the same literal as OPERATION_ID, so the two must be edited together.
   */
  override fun operationId(): String =
      "27dc435ec15b1efe55aa4f5032eab15554fb2322b87883f6cf46501f602315cb"

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so the value is returned unchanged.
   */
  override fun wrapData(`data`: Data?): Data? = `data`

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
      Data.invoke(reader)
  }

  /**
   * The flags are passed through; the shorter overloads fix autoPersistQueries to false and
   * withQueryDocument to true.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so the custom details scalar gets no adapter registered by
   * the caller.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(
      source,
      this,
      scalarTypeAdapters
  )

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a new okio Buffer so they can go through the BufferedSource overload.
   */
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  data class Data(
    val login: Login
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeObject(RESPONSE_FIELDS[0], login.marshaller())
    }

    companion object {
      /**
       * The argument map says that login takes its loginInput argument from the operation variable
       * of that name, not from a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("login", "login", mapOf("loginInput" to mapOf("kind" to "Variable",
              "variableName" to "loginInput")), false, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
          Data.invoke(reader)
      }

      /**
       * The !! throws a NullPointerException if the reply has no login object, for example when
       * the server returns only errors.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val login =
            reader.readObject<Login>(RESPONSE_FIELDS[0]) { reader ->
          Login.invoke(reader)
        }!!
        return Data(
          login = login
        )
      }
    }
  }

  data class Login(
    val code: String,
    val httpStatus: Int,
    val message: String,
    val details: Any?,
    val body: Body,
    val __typename: String = "LoginResponse"
  ) {
    /**
     * Writes in the order of RESPONSE_FIELDS; index 3 must stay the custom-type field or the cast
     * fails with a ClassCastException.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], code)
        writer.writeInt(RESPONSE_FIELDS[1], httpStatus)
        writer.writeString(RESPONSE_FIELDS[2], message)
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, details)
        writer.writeObject(RESPONSE_FIELDS[4], body.marshaller())
        writer.writeString(RESPONSE_FIELDS[5], __typename)
    }

    companion object {
      /**
       * Only details is nullable here, and that matches the nullable and non-null types of the
       * constructor parameters.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forInt("httpStatus", "httpStatus", null, false, null),
          ResponseField.forString("message", "message", null, false, null),
          ResponseField.forCustomType("details", "details", null, true, CustomType.RESPONSEDETAILSSCALAR,
              null),
          ResponseField.forObject("body", "body", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Login> = ResponseFieldMapper { reader ->
          Login.invoke(reader)
      }

      /**
       * The non-null fields use !!, so a missing code, httpStatus, message, body or __typename
       * throws instead of making a partial Login.
       */
      operator fun invoke(reader: ResponseReader): Login {
        val code = reader.readString(RESPONSE_FIELDS[0])!!
        val httpStatus = reader.readInt(RESPONSE_FIELDS[1])!!
        val message = reader.readString(RESPONSE_FIELDS[2])!!
        // details may be null; its value type depends on the adapter for RESPONSEDETAILSSCALAR in
        // the ScalarTypeAdapters passed to parse.
        val details = reader.readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
        val body =
            reader.readObject<Body>(RESPONSE_FIELDS[4]) { reader ->
          Body.invoke(reader)
        }!!
        // The response value replaces the "LoginResponse" default, so a different server typename
        // is kept as it is.
        val __typename = reader.readString(RESPONSE_FIELDS[5])!!
        return Login(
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
    val token: String?,
    val userId: String,
    val sn: String?,
    val bindStatus: BindStatus?,
    val isCompleteUserGuide: Boolean?,
    val unionId: String?,
    val identifier: String,
    val __typename: String = "LoginBody"
  ) {
    /**
     * bindStatus goes out as its rawValue string, the same form that invoke reads back in.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], token)
        writer.writeString(RESPONSE_FIELDS[1], userId)
        writer.writeString(RESPONSE_FIELDS[2], sn)
        writer.writeString(RESPONSE_FIELDS[3], bindStatus?.rawValue)
        writer.writeBoolean(RESPONSE_FIELDS[4], isCompleteUserGuide)
        writer.writeString(RESPONSE_FIELDS[5], unionId)
        writer.writeString(RESPONSE_FIELDS[6], identifier)
        writer.writeString(RESPONSE_FIELDS[7], __typename)
    }

    companion object {
      /**
       * Of the eight fields, only userId, identifier and __typename are non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("token", "token", null, true, null),
          ResponseField.forString("userId", "userId", null, false, null),
          ResponseField.forString("sn", "sn", null, true, null),
          ResponseField.forEnum("bindStatus", "bindStatus", null, true, null),
          ResponseField.forBoolean("isCompleteUserGuide", "isCompleteUserGuide", null, true, null),
          ResponseField.forString("unionId", "unionId", null, true, null),
          ResponseField.forString("identifier", "identifier", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Body> = ResponseFieldMapper { reader ->
          Body.invoke(reader)
      }

      /**
       * Only userId, identifier and __typename use !!; every other field may be null in the reply
       * and stays null.
       */
      operator fun invoke(reader: ResponseReader): Body {
        val token = reader.readString(RESPONSE_FIELDS[0])
        val userId = reader.readString(RESPONSE_FIELDS[1])!!
        val sn = reader.readString(RESPONSE_FIELDS[2])
        // The enum is read as a plain string and turned into a BindStatus with safeValueOf; a null
        // string gives a null bindStatus.
        val bindStatus = reader.readString(RESPONSE_FIELDS[3])?.let { BindStatus.safeValueOf(it) }
        val isCompleteUserGuide = reader.readBoolean(RESPONSE_FIELDS[4])
        val unionId = reader.readString(RESPONSE_FIELDS[5])
        val identifier = reader.readString(RESPONSE_FIELDS[6])!!
        val __typename = reader.readString(RESPONSE_FIELDS[7])!!
        return Body(
          token = token,
          userId = userId,
          sn = sn,
          bindStatus = bindStatus,
          isCompleteUserGuide = isCompleteUserGuide,
          unionId = unionId,
          identifier = identifier,
          __typename = __typename
        )
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "27dc435ec15b1efe55aa4f5032eab15554fb2322b87883f6cf46501f602315cb"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, and trimMargin removes everything up
     * to each leading pipe before the text is minified. Each selected field must have a matching
     * entry in the RESPONSE_FIELDS arrays above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation LoginMutation(${'$'}loginInput: LoginInput!) {
      |  login(loginInput: ${'$'}loginInput) {
      |    code
      |    httpStatus
      |    message
      |    details
      |    body {
      |      token
      |      userId
      |      sn
      |      bindStatus
      |      isCompleteUserGuide
      |      unionId
      |      identifier
      |      __typename
      |    }
      |    __typename
      |  }
      |}
      """.trimMargin()
    )

    /**
     * The name "LoginMutation" matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "LoginMutation"
    }
  }
}
