/*
 * Builds a GraphQL query that fetches one table's id and, on request, its views and row count, and
 * maps the JSON reply into nested data classes. Request variables come from the constructor values
 * through an anonymous Operation.Variables, request bodies come from OperationRequestBodyComposer,
 * and replies go through SimpleOperationResponseParser, which calls responseFieldMapper to build
 * Data. Data holds GetTableData, which holds View objects, and each View holds Column and Row
 * lists. Every level reads its fields by index into its own RESPONSE_FIELDS array and has a
 * marshaller that writes the same fields back in the same order.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.fragment.ViewColumnField
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.PaginationQueryParams
import com.norlavik.android.app.graphql.type.ViewType
import java.io.IOException
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Retrieve a table config
 */
data class GetTableConfigQuery(
  val getTableDataInput: GetTableDataInput,
  val viewQueryParams: Input<PaginationQueryParams> = Input.absent(),
  val includeViews: Boolean,
  val includeRowCount: Boolean
) : Query<GetTableConfigQuery.Data, GetTableConfigQuery.Data, Operation.Variables> {

  /**
   * Returns the fixed OPERATION_ID, which lets the server recognise this operation by id rather
   * than by the full document, for example when autoPersist is true.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The parse overloads reach this mapper through SimpleOperationResponseParser; it starts the
   * descent Data → GetTableData → View → Column/Row.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }

  override fun wrapData(data: Data?): Data? = data

  /**
   * Here autoPersist is false and withQueryDocument is true, so the full query text is sent along
   * with the variables.
   */
  override fun composeRequestBody(
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * ScalarTypeAdapters.DEFAULT is also the default in the parse overloads, so building and parsing use the same
   * adapters unless one is passed in.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller pick both flags; for example, autoPersist true with withQueryDocument false
   * sends only the operation id and variables.
   */
  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  /**
   * Every other parse overload ends here, so response parsing has a single path.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in an okio Buffer so they can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      @Throws(IOException::class)
      override fun marshal(writer: InputFieldWriter) {
        writer.writeObject("getTableDataInput", getTableDataInput.marshaller())
        // An absent viewQueryParams is left out of the request entirely, so the server applies its
        // own default. An Input that is defined but holds null still writes the key, with a null
        // value.
        if (viewQueryParams.defined) {
          writer.writeObject("viewQueryParams", viewQueryParams.value?.marshaller())
        }
        writer.writeBoolean("includeViews", includeViews)
        writer.writeBoolean("includeRowCount", includeRowCount)
      }
    }

    // Mirrors marshal with the same keys and the same omission rule, but stores the raw input
    // objects instead of their marshallers.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["getTableDataInput"] = getTableDataInput
      if (viewQueryParams.defined) {
        result["viewQueryParams"] = viewQueryParams.value
      }
      result["includeViews"] = includeViews
      result["includeRowCount"] = includeRowCount
      return result
    }
  }

  /**
   * One row of a view, carrying only its id and its sort order.
   */
  data class Row(
    val __typename: String = "ViewRowData",
    val id: String,
    val order: Double
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeDouble(RESPONSE_FIELDS[2], order)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forDouble("order", "order", null, false, null)
      )

      /**
       * Each field is declared non-nullable, so !! throws a NullPointerException if the reply
       * leaves any of them out or sets it to null.
       */
      operator fun invoke(reader: ResponseReader): Row {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        val order = reader.readDouble(RESPONSE_FIELDS[2])!!
        return Row(
          __typename= __typename,
          id= id,
          order= order
        )
      }

      /**
       * Wraps invoke for callers that need a ResponseFieldMapper rather than a direct reader call.
       */
      fun Mapper(): ResponseFieldMapper<Row> = ResponseFieldMapper.invoke { reader -> Row.invoke(reader) }
    }
  }

  /**
   * Only __typename is read directly here. The column's id, order, width and visibility flags come
   * through the viewColumnField fragment held in fragments.
   */
  data class Column(
    val __typename: String = "ViewColumnData",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same writer right after __typename, flattening
      // them into one column object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(val viewColumnField: ViewColumnField) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(viewColumnField.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment is keyed on __typename and uses the same reader, so ViewColumnField reads
         * its fields from the same column JSON object.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val viewColumnField = reader.readFragment<ViewColumnField>(RESPONSE_FIELDS[0]) { reader ->
            ViewColumnField.invoke(reader)
          }!!
          return Fragments(
            viewColumnField = viewColumnField
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader -> Fragments.invoke(reader) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * The same reader is passed on to Fragments, so __typename and the fragment's fields all
       * come from one JSON object.
       */
      operator fun invoke(reader: ResponseReader): Column {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Column(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Column> = ResponseFieldMapper.invoke { reader -> Column.invoke(reader) }
    }
  }

  /**
   * One view of the table, with its type, name, an opaque controls value and its ordered column
   * and row lists.
   */
  data class View(
    val __typename: String = "ViewData",
    val id: String,
    val type: ViewType,
    val name: String,
    val controls: Any?,
    val columns: List<Column>,
    val rows: List<Row>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      // The enum is written as rawValue, which is the form ViewType.safeValueOf reads back in
      // invoke.
      writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], name)
      // controls is a CONTROLOUTPUT custom scalar, so it is written through writeCustom; the cast
      // matches how RESPONSE_FIELDS[4] is built.
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, controls)
      writer.writeList(RESPONSE_FIELDS[5], columns) { list, listItemWriter ->
        list?.forEach { column -> listItemWriter.writeObject(column?.marshaller()) }
      }
      writer.writeList(RESPONSE_FIELDS[6], rows) { list, listItemWriter ->
        list?.forEach { row -> listItemWriter.writeObject(row?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forCustomType("controls", "controls", null, true, CustomType.CONTROLOUTPUT, null),
        ResponseField.forList("columns", "columns", null, false, null),
        ResponseField.forList("rows", "rows", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): View {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        val type = ViewType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
        val name = reader.readString(RESPONSE_FIELDS[3])!!
        // controls is a nullable custom scalar (CONTROLOUTPUT). The cast to ResponseField.CustomTypeField matches the
        // ResponseField.g.b entry it was built from, and no !! is applied.
        val controls = reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
        // The list itself must be present (!!), and map { it!! } turns List<Column?> into
        // List<Column>. A reply such as [column, null] therefore throws instead of keeping the
        // null.
        val columns = reader.readList<Column>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Column> { reader -> Column.invoke(reader) }
        }!!.map { it!! }
        val rows = reader.readList<Row>(RESPONSE_FIELDS[6]) { reader ->
          reader.readObject<Row> { reader -> Row.invoke(reader) }
        }!!.map { it!! }
        return View(
          __typename = __typename,
          id = id,
          type = type,
          name = name,
          controls = controls,
          columns = columns,
          rows = rows
        )
      }

      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper.invoke { reader -> View.invoke(reader) }
    }
  }

  /**
   * views and rowCount are nullable because the query asks for them only when includeViews or
   * includeRowCount is true.
   */
  data class GetTableData(
    val __typename: String = "TableOutput",
    val id: String,
    /**
     * Retrieve the views in a table
     */
    val views: List<View>?,
    /**
     * Retrieve the total number of rows in a table
     */
    val rowCount: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeList(RESPONSE_FIELDS[2], views) { list, listItemWriter ->
        list?.forEach { view -> listItemWriter.writeObject(view?.marshaller()) }
      }
      writer.writeInt(RESPONSE_FIELDS[3], rowCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forList("views", "views", mapOf<String, Any>("viewQueryParams" to mapOf<String, Any>("kind" to "Variable", "variableName" to "viewQueryParams")), true, listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("includeViews", false))),
        ResponseField.forInt("rowCount", "rowCount", null, true, listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("includeRowCount", false)))
      )

      operator fun invoke(reader: ResponseReader): GetTableData {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        // ?.map allows a missing views list, for example when includeViews is false. When the list
        // is present, any null element still throws.
        val views = reader.readList<View>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<View> { reader -> View.invoke(reader) }
        }?.map { it!! }
        // No !! is applied, so rowCount stays null when includeRowCount is false or the server
        // sends null.
        val rowCount = reader.readInt(RESPONSE_FIELDS[3])
        return GetTableData(
          __typename = __typename,
          id = id,
          views = views,
          rowCount = rowCount
        )
      }

      fun Mapper(): ResponseFieldMapper<GetTableData> = ResponseFieldMapper.invoke { reader -> GetTableData.invoke(reader) }
    }
  }

  /**
   * The root of the reply. getTableData is nullable, so a reply with "getTableData": null yields
   * Data(null) rather than an error.
   */
  data class Data(val getTableData: GetTableData?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], getTableData?.marshaller())
    }

    companion object {
      /**
       * The getTableDataInput argument is passed as a reference to the variable of the same name,
       * which the variables object always writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("getTableData", "getTableData", mapOf<String, Any>("getTableDataInput" to mapOf<String, Any>("kind" to "Variable", "variableName" to "getTableDataInput")), true, null)
      )

      /**
       * readObject calls GetTableData.invoke only when the object is present.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          getTableData = reader.readObject<GetTableData>(RESPONSE_FIELDS[0]) { reader -> GetTableData.invoke(reader) }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "3953f31acbd91fb0221db25751594a7db3af345581eb401338ede86da899e587"

    /**
     * The document is minified once, when the companion object is initialised. Its field names
     * must stay in step with every RESPONSE_FIELDS array. The viewColumnField fragment is appended
     * so the document is complete on its own, and \$ stops Kotlin from treating the variables as
     * string templates.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getTableConfig(\$getTableDataInput: GetTableDataInput!, \$viewQueryParams: PaginationQueryParams, \$includeViews: Boolean!, \$includeRowCount: Boolean!) {\n  getTableData(getTableDataInput: \$getTableDataInput) {\n    __typename\n    id\n    views(viewQueryParams: \$viewQueryParams) @include(if: \$includeViews) {\n      __typename\n      id\n      type\n      name\n      controls\n      columns {\n        __typename\n        ...viewColumnField\n      }\n      rows {\n        __typename\n        id\n        order\n      }\n    }\n    rowCount @include(if: \$includeRowCount)\n  }\n}\nfragment viewColumnField on ViewColumnData {\n  __typename\n  id\n  order\n  width\n  isHidden\n  isHiddenInKanban\n  isHiddenInGallery\n}")

    /**
     * The name getTableConfig matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getTableConfig"
    }
  }
}
