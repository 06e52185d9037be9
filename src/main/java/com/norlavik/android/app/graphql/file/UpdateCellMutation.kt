/*
 * Defines the Apollo updateCell mutation: the constructor's UpdateCellInput becomes the
 * operation's only variable, and composeRequestBody sends this operation to
 * OperationRequestBodyComposer. Every parse overload hands the response to
 * SimpleOperationResponseParser along with this operation, whose responseFieldMapper builds Data.
 * Data holds a nullable UpdateCell, and UpdateCell requires a non-null id and __typename. Each
 * marshaller writes its fields back in the same order as its RESPONSE_FIELDS array.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.UpdateCellInput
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
 * GraphQL mutation that updates a cell and reads back its id.
 */
data class UpdateCellMutation(
  val updateCellInput: UpdateCellInput
) : Mutation<UpdateCellMutation.Data, UpdateCellMutation.Data, Operation.Variables> {
  /**
   * Transient keeps the variables object out of Java serialization. Because it is declared in the
   * body rather than the constructor, the data class's equals and hashCode also ignore it.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      // The key must match the variable name $updateCellInput in QUERY_DOCUMENT, so renaming one
      // means renaming the other.
      val result = mutableMapOf<String, Any?>()
      result["updateCellInput"] = this@UpdateCellMutation.updateCellInput
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return  InputFieldMarshaller {
        // Writes the input as a nested object under the same key and leaves its inner fields to
        // UpdateCellInput's own marshaller.
        it.writeObject("updateCellInput", this@UpdateCellMutation.updateCellInput.marshaller())
      }
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Data serves as both the operation data type and the wrapped type, so it is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { Data.invoke(it) }
  }

  /**
   * Same as the three-argument overload with auto-persist off, the query document included and the
   * ScalarTypeAdapters.DEFAULT adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      this,
      false,
      true,
      ScalarTypeAdapters.DEFAULT
  )

  /**
   * Takes custom scalar adapters but still fixes auto-persist to off and includes the query
   * document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      this,
      false,
      true,
      scalarTypeAdapters
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  /**
   * Every parse overload ends in the two-argument source version, with ScalarTypeAdapters.DEFAULT when no adapters
   * are given.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(Buffer().write(byteString), ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    // This operation is passed in so the parser can map the response's data through
    // responseFieldMapper.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  override fun operationId(): String = OPERATION_ID

  data class Data(
    val updateCell: UpdateCell?
  ) : Operation.Data {

    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // When updateCell is null, the field is written as a null object.
      it.writeObject(RESPONSE_FIELDS[0], this@Data.updateCell?.marshaller())
    }

    companion object {
      /**
       * The field is nullable, and its updateCellInput argument is bound by name to the operation
       * variable rather than to a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                          ResponseField.forObject("updateCell", "updateCell",
                          mapOf<String, Any>("updateCellInput" to mapOf<String, Any>("kind"
                          to "Variable", "variableName" to "updateCellInput")),
                          true,
                          null)
        )

      operator fun invoke(reader: ResponseReader): Data {
        // A null updateCell in the response yields a Data whose updateCell is null.
        val updateCell = reader.readObject(RESPONSE_FIELDS[0]) {
          UpdateCell.invoke(it)
        }
        return Data(updateCell = updateCell)
      }

      /**
       * Gives the same result as invoke, wrapped as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * The "CellId" default applies only to instances built in code, because invoke always passes the
   * value it read.
   */
  data class UpdateCell(
    val id: String,
    val __typename: String = "CellId"
  ) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@UpdateCell.id)
      it.writeString(RESPONSE_FIELDS[1], this@UpdateCell.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                          ResponseField.forString("id", "id", null, false,
                          null),
                          ResponseField.forString("__typename", "__typename", null, false,
                          null)
        )

      operator fun invoke(reader: ResponseReader): UpdateCell {
        // Both fields are declared non-null, so a missing or null id or __typename throws
        // NullPointerException at this point.
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        val __typename = reader.readString(RESPONSE_FIELDS[1])!!
        return UpdateCell(id = id, __typename = __typename)
      }

      fun Mapper(): ResponseFieldMapper<UpdateCell> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * This id is a fixed constant and is not derived from QUERY_DOCUMENT, so editing the document
     * leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "640ed8cb3990b02f6082047b0b367ab3503cf22ec108c6277e26a530c79e86b4"

    /**
     * The document is minified once, when the companion is initialized. Each ${'$'} emits a
     * literal dollar sign so that Kotlin does not treat $updateCellInput as string interpolation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation UpdateCellMutation(${'$'}updateCellInput: UpdateCellInput!) {
        |  updateCell(updateCellInput: ${'$'}updateCellInput) {
        |    id
        |    __typename
        |  }
        |}
        """.trimMargin()
        )

    /**
     * The name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateCellMutation"
    }
  }
}
