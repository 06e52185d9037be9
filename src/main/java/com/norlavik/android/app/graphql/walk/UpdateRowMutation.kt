/*
 * Defines a GraphQL mutation for Apollo that sends an optional UpdateRowInput variable and reads
 * back the updated row's __typename and id. Apollo's request composer gets the query document,
 * operation id and name from this class, and the variables object adds the input only when it was
 * set. Incoming bytes go through SimpleOperationResponseParser to responseFieldMapper, which
 * builds Data, and Data builds UpdateRow from a nested reader. The marshallers in Data and
 * UpdateRow write the same fields back out, in the order of their RESPONSE_FIELDS arrays.
 */
package com.norlavik.android.app.graphql.walk

import com.norlavik.android.app.graphql.type.UpdateRowInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.Input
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

data class UpdateRowMutation(
  val updateRowInput: Input<UpdateRowInput?> = Input.absent(),
) : Mutation<UpdateRowMutation.Data, UpdateRowMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The fixed arguments turn auto-persisting off and include the full query document in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Data is both the raw and the wrapped type, so wrapping returns its input unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data = Data.invoke(reader)
  }

  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters,
  ): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun variables(): Operation.Variables = variables

  /**
   * Marked transient so Java serialization of this data class skips the anonymous variables
   * object.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only an input that was explicitly set is sent with the request.
    override fun valueMap(): Map<String, Any?> = buildMap {
      if (updateRowInput.defined) {
        put("updateRowInput", updateRowInput.value)
      }
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // A set input whose value is null writes a null object, because value?.marshaller() yields
        // null, while an absent input writes nothing at all.
        if (updateRowInput.defined) {
          writer.writeObject("updateRowInput", updateRowInput.value?.marshaller())
        }
      }
    }
  }

  data class Data(
    val updateRow: UpdateRow?,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], updateRow?.marshaller())
      }
    }

    companion object {
      /**
       * The argument map binds the field's updateRowInput argument to the operation variable of
       * the same name, and the true flag marks updateRow as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("updateRow", "updateRow", mapOf<String, Any>("updateRowInput" to mapOf<String, Any>("kind" to "Variable", "variableName" to "updateRowInput")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject hands the lambda a reader scoped to the nested object, and yields null when
        // the response has null for updateRow.
        val updateRow = reader.readObject(RESPONSE_FIELDS[0], { reader ->
            UpdateRow.invoke(reader)
        })
        return Data(updateRow)
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data = invoke(reader)
      }
    }
  }

  /**
   * The "RowId" default applies only when code builds this directly, since invoke always passes
   * the __typename read from the response.
   */
  data class UpdateRow(
    public val __typename: String = "RowId",
    public val id: String,
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UpdateRow {
        // Both fields are declared non-null, so a response missing either one throws
        // NullPointerException here instead of producing a partial UpdateRow.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return UpdateRow(__typename, id)
      }

      fun Mapper(): ResponseFieldMapper<UpdateRow> = object : ResponseFieldMapper<UpdateRow> {
        override fun map(reader: ResponseReader): UpdateRow = invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(); the request composer receives it together with the document.
     */
    public const val OPERATION_ID: String =
        "57dd54481e0015a650c0b77571ca9bc5dbfc9235a985d6eef730131cc7e65c39"

    /**
     * The document is minified once, when the companion object initializes, so the indentation
     * from the raw string is not sent, and ${'$'} puts a literal dollar sign into the raw string.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation UpdateRow(${'$'}updateRowInput: UpdateRowInput) {
        |  updateRow(updateRowInput: ${'$'}updateRowInput) {
        |    __typename
        |    id
        |  }
        |}
        """.trimMargin()
    )

    /**
     * name() returns "UpdateRow", which matches the operation name declared in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateRow"
    }
  }
}
