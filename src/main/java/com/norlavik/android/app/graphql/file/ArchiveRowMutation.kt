/*
 * Defines one Apollo GraphQL mutation that sends an ArchiveRowInput and reads back the archived
 * row's id and type name. When a request is built, composeRequestBody combines the query text with
 * the variables object, which writes the input through its own marshaller. When a response
 * arrives, the parse overloads pass it to SimpleOperationResponseParser. That parser calls
 * responseFieldMapper, which builds Data, and Data in turn builds ArchiveRow from the nested
 * object.
 */
package com.norlavik.android.app.graphql.file

import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.Mutation
import com.norlavik.android.app.graphql.type.ArchiveRowInput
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

/**
 * Data serves as both the raw and the wrapped result type, so wrapData passes its argument through
 * unchanged.
 */
data class ArchiveRowMutation(val archiveRowInput : ArchiveRowInput) : Mutation<ArchiveRowMutation.Data, ArchiveRowMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  @Transient
  private val variables = object : Operation.Variables() {
    // Builds a fresh map on each call, keyed by the same variable name the query document
    // declares.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["archiveRowInput"] = archiveRowInput
      return result
    }

    // Writes the input as a nested JSON object by delegating to ArchiveRowInput's own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("archiveRowInput", archiveRowInput.marshaller())
    }
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Parse a [ByteString] of [this] operation's response, using [scalarTypeAdapters] to adapt custom scalar types.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passing false, true means no persisted-query hash is requested and the full query text is
   * always sent.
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

  /**
   * __typename defaults to "RowId", matching the type the server reports for this field.
   */
  data class ArchiveRow(
      val id: String,
      val __typename: String = "RowId"
  ) {
    // Writes the values in the same order as RESPONSE_FIELDS, index 0 for id and index 1 for
    // __typename.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Both fields are declared non-nullable, so the !! throws NullPointerException if the server
       * omits either one or returns null.
       */
      fun invoke(reader: ResponseReader): ArchiveRow = reader.run {
        ArchiveRow(
            id = readString(RESPONSE_FIELDS[0])!!,
            __typename = readString(RESPONSE_FIELDS[1])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<ArchiveRow> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * archiveRow is nullable because its field is declared optional, so a null server result yields
   * Data with a null row.
   */
  data class Data(
      val archiveRow: ArchiveRow?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], archiveRow?.marshaller())
    }

    companion object {
      /**
       * The argument map marks archiveRowInput as a variable reference rather than a literal, so
       * the field's cache key depends on the variable's value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("archiveRow", "archiveRow", mapOf<String, Any>(
            "archiveRowInput" to mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "archiveRowInput")
          ), true, null)
      )

      /**
       * readObject returns null without calling the lambda when the field is null, so
       * ArchiveRow.invoke only sees present objects.
       */
      fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
            archiveRow = readObject<ArchiveRow>(RESPONSE_FIELDS[0]) { reader ->
              ArchiveRow.invoke(reader)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "ccacbe8b251f775842a4e6815e43cbbcc980a3470e342253f75d13d4000e3d67"

    /**
     * ${"$"} puts a literal dollar sign into the raw string; minify then collapses the whitespace
     * once, when the class loads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation ArchiveRowMutation(${"$"}archiveRowInput: ArchiveRowInput!) {
        |  archiveRow(archiveRowInput: ${"$"}archiveRowInput) {
        |    id
        |    __typename
        |  }
        |}
        """.trimMargin()
    )

    /**
     * This name must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ArchiveRowMutation"
    }
  }
}
