/*
 * Sends a GraphQL mutation that adds a row described by an AddRowInput and reads back the new
 * row's id and __typename. The mutation object supplies the query text, an operation id, a name
 * and a variables object, which OperationRequestBodyComposer combines into a request body. Every
 * parse overload ends in SimpleOperationResponseParser, which receives this operation; its
 * responseFieldMapper builds Data, and Data reads an optional nested AddRow. The ByteString
 * overloads first wrap their bytes in a Buffer.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.AddRowInput
import java.io.IOException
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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName")
data class AddRowMutation(
  val addRowInput: AddRowInput
) : Mutation<AddRowMutation.Data, AddRowMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped data type here, so wrapping returns it unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object :
      ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader) = Data(reader)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Java serialization skips this field, and the data class's equals and hashCode ignore it
   * because it is not a constructor property.
   */
  @Transient
  private val variables = object : Operation.Variables() {
    // Holds one entry, keyed addRowInput, which matches the $addRowInput variable declared in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["addRowInput"] = addRowInput
      return result
    }

    // Writes the same variable as a nested object through the input's own marshaller.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        writer ->
        writer.writeObject("addRowInput", addRowInput.marshaller())
      }
    }
  }

  /**
   * Both short overloads pass the fixed flags false and true, using either the default or the
   * supplied scalar adapters; the third overload forwards the caller's flags in the same
   * positions.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      this,
      false,
      true,
      ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      this,
      false,
      true,
      scalarTypeAdapters
  )

  override fun composeRequestBody(
    withQueryDocument: Boolean,
    autoPersistQueries: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ) = OperationRequestBodyComposer.compose(
      this,
      withQueryDocument,
      autoPersistQueries,
      scalarTypeAdapters
  )

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(
      source = source,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(
      byteString = byteString,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The bytes are copied into a new okio Buffer so that the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * __typename defaults to "RowId"; the reader below needs both fields present and throws a
   * NullPointerException if either is null.
   */
  data class AddRow(
    val id: String,
    val __typename: String = "RowId"
  ) {
    // Indexes 0 and 1 must stay aligned with the order of RESPONSE_FIELDS.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], id)
      it.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AddRow = AddRow(
          id = reader.readString(RESPONSE_FIELDS[0])!!,
          __typename = reader.readString(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): ResponseFieldMapper<AddRow> = ResponseFieldMapper {
          AddRow(it)
      }
    }
  }

  data class Data(
    val addRow: AddRow?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], addRow?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's addRowInput argument to the operation variable of the
       * same name, and the field is marked optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("addRow", "addRow", mapOf<String, Any>("addRowInput" to mapOf<String,
              Any>(
              "kind" to "Variable", "variableName" to "addRowInput")), true, null)
      )

      /**
       * When addRow is null in the reply, readObject yields null, so Data holds addRow = null and
       * its marshaller writes null back.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          addRow = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
            AddRow(reader)
          }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
          Data(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "5572680282c9e6b030d5088ecc008de3a52709cd62f1f760f42e0f3ee6da87d1"

    /**
     * ${'$'} emits a literal dollar sign so that Kotlin does not interpolate; trimMargin strips
     * the text up to each "|" before the document is minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation AddRowMutation(${'$'}addRowInput: AddRowInput!) {
        |  addRow(addRowInput: ${'$'}addRowInput) {
        |    id
        |    __typename
        |  }
        |}
        """.trimMargin())

    /**
     * Matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AddRowMutation"
    }
  }
}
