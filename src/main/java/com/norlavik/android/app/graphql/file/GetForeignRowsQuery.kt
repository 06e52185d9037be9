/*
 * Defines an Apollo GraphQL query that sends one GetForeignRowsInput variable and turns the reply
 * into nested immutable data classes: a table, a view, and optional lists of columns, rows and
 * visible names. To build a request, composeRequestBody passes this object to
 * OperationRequestBodyComposer, which reads the operation id, the minified query document and the
 * variables. To read a reply, every parse overload ends in SimpleOperationResponseParser, which
 * calls responseFieldMapper and so Data.invoke, which descends through each nested type's invoke.
 * Each nested type's RESPONSE_FIELDS array, invoke and marshaller share index positions, and all
 * three must stay aligned with the query document's selections.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.GetForeignRowsInput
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

/**
 * Only getForeignRowsInput is a constructor property, so equals, hashCode and copy depend on it
 * alone; the variables object below is not part of them.
 */
data class GetForeignRowsQuery(
  val getForeignRowsInput: GetForeignRowsInput
) : Query<GetForeignRowsQuery.Data, GetForeignRowsQuery.Data, Operation.Variables> {
  /**
   * Built once per query instance. It closes over getForeignRowsInput, so it always reflects the
   * value given to the constructor.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a new map with a single entry on each call. The key must match the
    // $getForeignRowsInput name declared in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["getForeignRowsInput"] = getForeignRowsInput
      return result
    }

    // Serializes the input object under the same variable name by delegating to the input's own
    // marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("getForeignRowsInput", getForeignRowsInput.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The query's data type and its wrapped type are both Data, so the data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this at the root of the response; Data.invoke then reads each nested object
   * in turn.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data.invoke(reader)
  }

  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the request carries the full
   * query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so the JSONSCALAR and CELLDATA custom scalars are converted
   * by whatever adapters DEFAULT provides.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose whether to use persisted-query handling and whether to include the
   * document text, instead of the fixed flags used by the overloads above.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer, so every parse overload ends in the BufferedSource version.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Delegates JSON reading to SimpleOperationResponseParser, which uses this query's
   * responseFieldMapper to build Data; malformed input surfaces as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The top level selection sets
   */
  data class Data(
    val getForeignRows: GetForeignRows
  ) : Operation.Data {
    // Writes the single top-level object back under the same field definition that invoke reads.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], getForeignRows.marshaller())
    }

    companion object {
      /**
       * The argument map records that getForeignRowsInput is a variable reference, not a literal
       * value, so its value is looked up in the operation's variables by name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("getForeignRows", "getForeignRows", mapOf<String, Any>(
          "getForeignRowsInput" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "getForeignRowsInput"
          )
        ), false, null)
      )

      /**
       * The field is declared non-optional, and the !! turns a missing or null getForeignRows into
       * a NullPointerException instead of a Data with a gap.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.let {
        Data(
          getForeignRows = it.readObject<GetForeignRows>(RESPONSE_FIELDS[0]) {
            GetForeignRows.invoke(it)
          }!!
        )
      }

      /**
       * Gives the same result as invoke, wrapped as a ResponseFieldMapper, for callers that need a
       * mapper object.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
      }
    }
  }

  /**
   * table and view are required. columns, rows and visibleNames may be null as whole lists, which
   * happens when the reply omits them or sends null.
   */
  data class GetForeignRows(
    val table: Table,
    val view: View,
    val columns: List<Column>?,
    val rows: List<Row>?,
    val visibleNames: List<VisibleName>?,
    val __typename: String = "GetForeignRowsOutput"
  ) {
    /**
     * Writes fields in RESPONSE_FIELDS index order. For a null list, value?.forEach skips item
     * writing entirely.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], table.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], view.marshaller())
      writer.writeList(RESPONSE_FIELDS[2], columns) { value, listItemWriter ->
            value?.forEach { value ->
                listItemWriter.writeObject(value.marshaller())
            }
          }
      writer.writeList(RESPONSE_FIELDS[3], rows) { value, listItemWriter ->
            value?.forEach { value ->
                listItemWriter.writeObject(value.marshaller())
            }
          }
      writer.writeList(RESPONSE_FIELDS[4], visibleNames) { value, listItemWriter ->
            value?.forEach { value ->
                listItemWriter.writeObject(value.marshaller())
            }
          }
      writer.writeString(RESPONSE_FIELDS[5], __typename)
    }

    companion object {
      /**
       * The boolean in each definition marks optionality: false for table, view and __typename,
       * and true for the three lists. This matches the nullability of the Kotlin properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("table", "table", null, false, null),
        ResponseField.forObject("view", "view", null, false, null),
        ResponseField.forList("columns", "columns", null, true, null),
        ResponseField.forList("rows", "rows", null, true, null),
        ResponseField.forList("visibleNames", "visibleNames", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Each list is read one element at a time as an object. The trailing ?.map { it!! } keeps a
       * null list as null but throws on any null element. For example, rows [ {...}, null ] fails,
       * while rows null gives rows = null.
       */
      operator fun invoke(reader: ResponseReader): GetForeignRows = reader.let {
        GetForeignRows(
          table = it.readObject<Table>(RESPONSE_FIELDS[0]) { reader2 ->
            Table.invoke(reader2)
          }!!,
          view = it.readObject<View>(RESPONSE_FIELDS[1]) { reader2 ->
            View.invoke(reader2)
          }!!,
          columns = it.readList<Column>(RESPONSE_FIELDS[2]) {
            it.readObject<Column> {
              Column.invoke(it)
            }
          }?.map { it!! },
          rows = it.readList<Row>(RESPONSE_FIELDS[3]) {
            it.readObject<Row> {
              Row.invoke(it)
            }
          }?.map { it!! },
          visibleNames = it.readList<VisibleName>(RESPONSE_FIELDS[4]) {
            it.readObject<VisibleName> {
              VisibleName.invoke(it)
            }
          }?.map { it!! },
          __typename = it.readString(RESPONSE_FIELDS[5])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<GetForeignRows> = ResponseFieldMapper { reader ->
        GetForeignRows.invoke(reader)
      }
    }
  }

  /**
   * All three strings are required; readString followed by !! throws if the reply sends null for
   * any of them.
   */
  data class Table(
    val id: String,
    val name: String,
    val __typename: String = "TableInfo"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Table = reader.let {
        Table(
          id = it.readString(RESPONSE_FIELDS[0])!!,
          name = it.readString(RESPONSE_FIELDS[1])!!,
          __typename = it.readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Table> = ResponseFieldMapper { reader ->
        Table.invoke(reader)
      }
    }
  }

  /**
   * Holds only the view's id plus its type name, and both are required.
   */
  data class View(
    val id: String,
    val __typename: String = "ViewInfo"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): View = reader.let {
        View(
          id = it.readString(RESPONSE_FIELDS[0])!!,
          __typename = it.readString(RESPONSE_FIELDS[1])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper { reader ->
        View.invoke(reader)
      }
    }
  }

  /**
   * type and typeOptions are the only nullable values; order is read as a Double and width as an
   * Int, and both are required.
   */
  data class Column(
    val id: String,
    val name: String,
    val type: ColumnType?,
    val order: Double,
    val width: Int,
    val typeOptions: Any?,
    val __typename: String = "ColumnDefinition"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], name)
      // Writes the enum as its rawValue string, or null when type is absent.
      writer.writeString(RESPONSE_FIELDS[2], type?.rawValue)
      writer.writeDouble(RESPONSE_FIELDS[3], order)
      writer.writeInt(RESPONSE_FIELDS[4], width)
      // The cast is needed because writeCustom takes a CustomTypeField. It holds only while index
      // 5 is the forCustomType entry; reordering the array would make it throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, typeOptions)
      writer.writeString(RESPONSE_FIELDS[6], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forEnum("type", "type", null, true, null),
        ResponseField.forDouble("order", "order", null, false, null),
        ResponseField.forInt("width", "width", null, false, null),
        ResponseField.forCustomType("typeOptions", "typeOptions", null, true, CustomType.JSONSCALAR, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * type is read as a raw string and converted with ColumnType.safeValueOf only when it is
       * non-null. typeOptions goes through the JSONSCALAR adapter from the active
       * ScalarTypeAdapters and is kept as Any?.
       */
      operator fun invoke(reader: ResponseReader): Column = reader.let {
        Column(
          id = it.readString(RESPONSE_FIELDS[0])!!,
          name = it.readString(RESPONSE_FIELDS[1])!!,
          type = it.readString(RESPONSE_FIELDS[2])?.let { ColumnType.safeValueOf(it) },
          order = it.readDouble(RESPONSE_FIELDS[3])!!,
          width = it.readInt(RESPONSE_FIELDS[4])!!,
          typeOptions = it.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
          __typename = it.readString(RESPONSE_FIELDS[6])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Column> = ResponseFieldMapper { reader ->
        Column.invoke(reader)
      }
    }
  }

  /**
   * cells is a CELLDATA custom scalar exposed as Any?, so callers must cast it to whatever the
   * configured adapter produces.
   */
  data class Row(
    val id: String,
    val order: Double,
    val cells: Any?,
    val createdBy: String?,
    val __typename: String = "RowData"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeDouble(RESPONSE_FIELDS[1], order)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, cells)
      writer.writeString(RESPONSE_FIELDS[3], createdBy)
      writer.writeString(RESPONSE_FIELDS[4], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forDouble("order", "order", null, false, null),
        ResponseField.forCustomType("cells", "cells", null, true, CustomType.CELLDATA, null),
        ResponseField.forString("createdBy", "createdBy", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * createdBy is the only field here read without !!, so a missing author stays null while the
       * other fields throw on null.
       */
      operator fun invoke(reader: ResponseReader): Row = reader.let {
        Row(
          id = it.readString(RESPONSE_FIELDS[0])!!,
          order = it.readDouble(RESPONSE_FIELDS[1])!!,
          cells = it.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
          createdBy = it.readString(RESPONSE_FIELDS[3]),
          __typename = it.readString(RESPONSE_FIELDS[4])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Row> = ResponseFieldMapper { reader ->
        Row.invoke(reader)
      }
    }
  }

  /**
   * Links an id to its visibleName string, and both are required.
   */
  data class VisibleName(
    val id: String,
    val visibleName: String,
    val __typename: String = "VisibleName"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], visibleName)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("visibleName", "visibleName", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): VisibleName = reader.let {
        VisibleName(
          id = it.readString(RESPONSE_FIELDS[0])!!,
          visibleName = it.readString(RESPONSE_FIELDS[1])!!,
          __typename = it.readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<VisibleName> = ResponseFieldMapper { reader ->
        VisibleName.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * This fixed string is what operationId returns, and the request composer reads it through
     * that method.
     */
    const val OPERATION_ID: String =
        "fba3cfed7af66d3aecee5ed423b8856901f2217eb400a8828a8a344a856b2462"

    /**
     * trimMargin removes the leading | markers, and ${'$'} yields a literal $, because a bare $
     * would begin a Kotlin string template. The minifier then shortens the text once, when the
     * companion is first loaded. The field order in each selection matches the RESPONSE_FIELDS
     * indices above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query GetForeignRowsQuery(${'$'}getForeignRowsInput: GetForeignRowsInput!) {
        |  getForeignRows(getForeignRowsInput: ${'$'}getForeignRowsInput) {
        |    table {
        |      id
        |      name
        |      __typename
        |    }
        |    view {
        |      id
        |      __typename
        |    }
        |    columns {
        |      id
        |      name
        |      type
        |      order
        |      width
        |      typeOptions
        |      __typename
        |    }
        |    rows {
        |      id
        |      order
        |      cells
        |      createdBy
        |      __typename
        |    }
        |    visibleNames {
        |      id
        |      visibleName
        |      __typename
        |    }
        |    __typename
        |  }
        |}
        """.trimMargin()
    )

    /**
     * The returned name matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetForeignRowsQuery"
    }
  }
}
