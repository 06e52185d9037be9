package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.RemoveCellInput
import i2.OperationName
import i2.ResponseField
import i2.ScalarTypeAdapters
import i2.n_2
import i2.o_2
import i2.r_2
import java.io.IOException
import k2.ResponseFieldMapper
import k2.ResponseFieldMarshaller
import k2.ResponseReader
import k2.f_2
import k2.h_2
import k2.k_2
import k2.q_2
import nf.Buffer
import nf.BufferedSource
import nf.ByteString

data class RemoveCellMutation(
  val removeCellInput: RemoveCellInput
) : n_2<RemoveCellMutation.Data, RemoveCellMutation.Data, o_2.c_2> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: RemoveCellMutation.Data?): RemoveCellMutation.Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<RemoveCellMutation.Data> =
      ResponseFieldMapper.invoke<RemoveCellMutation.Data> { reader: ResponseReader ->
    RemoveCellMutation.Data.invoke(reader) }

  @Transient
  private val variables: o_2.c_2 = object : o_2.c_2() {
    override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
          // This key must match the $removeCellInput variable in QUERY_DOCUMENT and the
          // variableName in Data's argument map, or the server sees no input.
          result["removeCellInput"] = removeCellInput
        return result
      }

    override fun marshaller(): f_2 = f_2.invoke { writer ->
        writer.e("removeCellInput", removeCellInput.marshaller())
      }
  }

  override fun variables(): o_2.c_2 = variables

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      r_2<RemoveCellMutation.Data> = q_2.b(source, this,
      scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      r_2<RemoveCellMutation.Data> = parse(Buffer().t0(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString):
      r_2<RemoveCellMutation.Data> = parse(byteString, ScalarTypeAdapters.d_4)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): r_2<RemoveCellMutation.Data> = parse(source, ScalarTypeAdapters.d_4)

  override fun composeRequestBody(sendQueryDocument: Boolean, autoPersistQuery: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = h_2.a(this,
      sendQueryDocument, autoPersistQuery, scalarTypeAdapters)

  /**
   * Passes sendQueryDocument false and autoPersistQuery true, so the request relies on
   * OPERATION_ID rather than the query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      h_2.a(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = h_2.a(this, false, true,
      ScalarTypeAdapters.d_4)

  data class RemoveCell(
    val id: String,
    val __typename: String = "CellId"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.h(RESPONSE_FIELDS[0], id)
        writer.h(RESPONSE_FIELDS[1], __typename)
      }

    companion object {
      /**
       * Order matters: marshaller and invoke read these by index, id at 0 and __typename at 1.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.g.i("id", "id", null, false, null),
        ResponseField.g.i("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RemoveCellMutation.RemoveCell {
        // Both fields are declared non-nullable, so a missing value throws here instead of
        // building a partial RemoveCell.
        val id = reader.c(RESPONSE_FIELDS[0])!!
        val __typename = reader.c(RESPONSE_FIELDS[1])!!
        return RemoveCell(id, __typename)
      }

      fun Mapper(): ResponseFieldMapper<RemoveCellMutation.RemoveCell> =
          ResponseFieldMapper.invoke<RemoveCellMutation.RemoveCell> { reader: ResponseReader ->
        RemoveCellMutation.RemoveCell.invoke(reader) }
    }
  }

  data class Data(
    val removeCell: RemoveCell?
  ) : o_2.b_2 {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.c(RESPONSE_FIELDS[0], removeCell?.marshaller())
      }

    companion object {
      /**
       * The argument refers to the variable by name rather than embedding the value; the trailing
       * true marks removeCell as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.g.h("removeCell", "removeCell", mapOf<String,
            Any>("removeCellInput" to mapOf<String, Any>("kind" to "Variable",
            "variableName" to "removeCellInput")), true, null)
      )

      operator fun invoke(reader: ResponseReader): RemoveCellMutation.Data {
        // A null removeCell in the response yields Data(null); the lambda runs only for a present
        // object.
        val removeCell = reader.h(RESPONSE_FIELDS[0]) { reader:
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
      /**
       * Identifies this operation when the document is not sent; change it together with
       * QUERY_DOCUMENT.
       */
      @JvmField
      val OPERATION_ID: String =
          """
      92b712d5bee954c88c5b4e3235d8349ecf9a5077d88f5c711cca967a039dae38
      """.trimIndent()

      /**
       * trimMargin strips everything up to each leading "|", leaving the indentation after it.
       */
      val QUERY_DOCUMENT: String = k_2.a(
        """
        |mutation RemoveCellMutation(${'$'}removeCellInput: RemoveCellInput!) {
        |  removeCell(removeCellInput: ${'$'}removeCellInput) {
        |    id
        |    __typename
        |  }
        |}
        """.trimMargin())

      val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RemoveCellMutation"
    }
  }
}
