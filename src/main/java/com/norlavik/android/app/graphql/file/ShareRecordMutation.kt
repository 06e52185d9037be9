/*
 * Defines a GraphQL mutation that takes one `ShareInput` variable and returns the new share's
 * `shareId`, along with the `__typename` of each nested object. To send it, the variables holder
 * marshals `shareInput` and `OperationRequestBodyComposer` builds the request body. To receive it,
 * every `parse` overload ends in `SimpleOperationResponseParser`, which uses `responseFieldMapper`
 * to build `Data`, then `Share`, then `Body`, each through its companion's `invoke`. Each nested
 * type keeps a `RESPONSE_FIELDS` array whose index order is shared by its reader and its
 * marshaller, so the two must change together.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.ShareInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

data class ShareRecordMutation(
  val shareInput: ShareInput
) : Mutation<ShareRecordMutation.Data, ShareRecordMutation.Data,
    Operation.Variables> {
  @Transient
  private val variables: Operation.Variables =
      object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      @Throws(IOException::class)
      override fun marshal(writer: InputFieldWriter) {
        // The key must match `$shareInput` in `QUERY_DOCUMENT` and the `variableName` in
        // `Data.RESPONSE_FIELDS`. The input's own marshaller writes its nested fields.
        writer.writeObject("shareInput", shareInput.marshaller())
      }
    }

    // Each call builds a new map that holds the `ShareInput` object itself, not its marshalled
    // fields.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("shareInput", shareInput)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This overload fixes the flags to no auto-persist and always include the query document. The
   * overload below passes the caller's flags through unchanged.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersist,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters)

  /**
   * The wrapped data type and the data type are the same, so wrapping returns its argument
   * unchanged, null included.
   */
  override fun wrapData(data: ShareRecordMutation.Data?): ShareRecordMutation.Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<ShareRecordMutation.Data> =
      object : ResponseFieldMapper<ShareRecordMutation.Data> {
    override fun map(reader: ResponseReader): ShareRecordMutation.Data = ShareRecordMutation.Data(reader)
  }

  /**
   * Every other `parse` overload ends up here. The no-adapter forms supply
   * `ScalarTypeAdapters.DEFAULT`.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an okio `Buffer` so they can be read as a `BufferedSource` by the
   * overload above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(): ByteString
     = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * `share` is non-null. If the response has no `share` or it is null, `invoke` throws a
   * `NullPointerException` at `!!` rather than building a partial `Data`.
   */
  data class Data(val share: Share) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], share.marshaller())
      }
    }

    companion object {
      /**
       * The argument map declares that the field's `shareInput` argument comes from the operation
       * variable `shareInput`, not from a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("share", "share", mapOf<String, Any?>("shareInput" to
              mapOf<String, Any?>("kind" to "Variable", "variableName" to "shareInput")), false, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data = invoke(reader)
      }

      /**
       * `readObject` hands a nested reader to the lambda, which builds a `Share` from that
       * sub-object.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          share = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
              ShareRecordMutation.Share(reader) }!!)
    }
  }

  /**
   * The `__typename` default applies only when a `Share` is built by hand. `invoke` always takes
   * the value read from the response.
   */
  data class Share(val body: ShareRecordMutation.Body, val __typename: String = "ShareResponse") {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        // Index 0 is `body` and index 1 is `__typename`, matching the order in `RESPONSE_FIELDS`
        // below.
        writer.writeObject(RESPONSE_FIELDS[0], body.marshaller())
        writer.writeString(RESPONSE_FIELDS[1], __typename)
      }
    }

    companion object {
      /**
       * Both fields are declared non-optional (`false`), which agrees with the `!!` checks in
       * `invoke`.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("body", "body", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Share> = object : ResponseFieldMapper<Share> {
        override fun map(reader: ResponseReader): Share = invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Share = Share(
          body = reader.readObject(RESPONSE_FIELDS[0]) {
              reader -> ShareRecordMutation.Body(reader) }!!,
          __typename = reader.readString(RESPONSE_FIELDS[1])!!)
    }
  }

  /**
   * `Body` is the innermost object. It carries the `shareId` returned by the server.
   */
  data class Body(val shareId: String, val __typename: String = "ShareBody") {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], shareId)
        writer.writeString(RESPONSE_FIELDS[1], __typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("shareId", "shareId", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Body> = object : ResponseFieldMapper<Body> {
        override fun map(reader: ResponseReader): Body = invoke(reader)
      }

      /**
       * If either string is missing or null, `!!` throws, so a `Body` never holds a null
       * `shareId`.
       */
      operator fun invoke(reader: ResponseReader): Body = Body(
          shareId = reader.readString(RESPONSE_FIELDS[0])!!,
          __typename = reader.readString(RESPONSE_FIELDS[1])!!)
    }
  }

  companion object {
    /**
     * `operationId()` returns this constant unchanged.
     */
    const val OPERATION_ID: String =
        "15790549add731a774f1e0839edaa95502deed52ea0f18a369985a71180e3b63"

    /**
     * `${'$'}` emits a literal dollar sign so Kotlin does not treat `$shareInput` as a template.
     * `trimMargin` strips the leading `|` margins before `minify` compacts the text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation ShareRecord(${'$'}shareInput: ShareInput!) {
      |  share(shareInput: ${'$'}shareInput) {
      |    body {
      |      shareId
      |      __typename
      |    }
      |    __typename
      |  }
      |}
      |""".trimMargin())

   /**
    * The name must match the operation name `ShareRecord` declared in `QUERY_DOCUMENT`.
    */
   val OPERATION_NAME: OperationName = object : OperationName{
     override fun name(): String  = "ShareRecord"
   }
  }
}
