/*
 * Describes a GraphQL mutation, run through the Apollo Android client, that removes a cell
 * identified by a RemoveCellInput. The input is exposed as the single variable removeCellInput,
 * both as a plain map and through a marshaller that writes it as an object. Request bodies come
 * from OperationRequestBodyComposer. Responses go through SimpleOperationResponseParser, which
 * uses responseFieldMapper to build Data, and Data reads the optional removeCell object into
 * RemoveCell. The companion holds the query text, operation id and name that requests use.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.RemoveCellInput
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

data class RemoveCellMutation(
  val removeCellInput: RemoveCellInput
) : Mutation<RemoveCellMutation.Data, RemoveCellMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so the value is returned unchanged, null included.
   */
  override fun wrapData(data: RemoveCellMutation.Data?): RemoveCellMutation.Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<RemoveCellMutation.Data> =
      ResponseFieldMapper.invoke<RemoveCellMutation.Data> { reader: ResponseReader ->
    RemoveCellMutation.Data.invoke(reader) }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
          result["removeCellInput"] = removeCellInput
        return result
      }

    // The key must match the $removeCellInput variable declared in QUERY_DOCUMENT, or the server
    // will not bind the input.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeObject("removeCellInput", removeCellInput.marshaller())
      }
  }

  override fun variables(): Operation.Variables = variables

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<RemoveCellMutation.Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * ByteString overloads copy the bytes into an okio Buffer and delegate to the BufferedSource
   * parse; overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<RemoveCellMutation.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString):
      Response<RemoveCellMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<RemoveCellMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(sendQueryDocument: Boolean, autoPersistQuery: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      sendQueryDocument, autoPersistQuery, scalarTypeAdapters)

  /**
   * These overloads pass sendQueryDocument=false and autoPersistQuery=true, so the body identifies
   * the operation by OPERATION_ID instead of carrying the query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      ScalarTypeAdapters.DEFAULT)

  data class RemoveCell(
    val id: String,
    val __typename: String = "CellId"
  ) {
    // Writes follow RESPONSE_FIELDS order: index 0 is id, index 1 is __typename.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], id)
        writer.writeString(RESPONSE_FIELDS[1], __typename)
      }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RemoveCellMutation.RemoveCell {
        // Both fields are declared non-optional, so the !! throws NullPointerException if the
        // response omits either one.
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        val __typename = reader.readString(RESPONSE_FIELDS[1])!!
        return RemoveCell(id, __typename)
      }

      /**
       * Wraps invoke for callers that need a ResponseFieldMapper instead of a direct reader call.
       */
      fun Mapper(): ResponseFieldMapper<RemoveCellMutation.RemoveCell> =
          ResponseFieldMapper.invoke<RemoveCellMutation.RemoveCell> { reader: ResponseReader ->
        RemoveCellMutation.RemoveCell.invoke(reader) }
    }
  }

  data class Data(
    val removeCell: RemoveCell?
  ) : Operation.Data {
    /**
     * A null removeCell writes an explicit null for the field instead of skipping it.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], removeCell?.marshaller())
      }

    companion object {
      /**
       * The argument map records that removeCell was called with removeCellInput bound to the
       * variable of that name; the true flag marks the field optional, matching the nullable
       * removeCell.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("removeCell", "removeCell", mapOf<String,
            Any>("removeCellInput" to mapOf<String, Any>("kind" to "Variable",
            "variableName" to "removeCellInput")), true, null)
      )

      operator fun invoke(reader: ResponseReader): RemoveCellMutation.Data {
        // readObject yields null when the response holds null for removeCell, so Data can carry no
        // result.
        val removeCell = reader.readObject(RESPONSE_FIELDS[0]) { reader:
            ResponseReader ->
            RemoveCellMutation.RemoveCell.invoke(reader)
        }
        return Data(removeCell)
      }

      fun Mapper(): ResponseFieldMapper<RemoveCellMutation.Data> =
          ResponseFieldMapper.invoke<RemoveCellMutation.Data> { reader: ResponseReader ->
        RemoveCellMutation.Data.invoke(reader) }
    }
  }

  companion object {
      @JvmField
      val OPERATION_ID: String =
          """
      92b712d5bee954c88c5b4e3235d8349ecf9a5077d88f5c711cca967a039dae38
      """.trimIndent()

      /**
       * trimMargin strips everything up to each '|', ${'$'} produces a literal dollar sign, and
       * the minifier collapses whitespace in the result.
       */
      val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation RemoveCellMutation(${'$'}removeCellInput: RemoveCellInput!) {
        |  removeCell(removeCellInput: ${'$'}removeCellInput) {
        |    id
        |    __typename
        |  }
        |}
        """.trimMargin())

      val OPERATION_NAME: OperationName = object : OperationName {
      // This name must match the operation name in QUERY_DOCUMENT.
      override fun name(): String = "RemoveCellMutation"
    }
  }
}
