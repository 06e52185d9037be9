/*
 * Describes one GraphQL query that fetches a table's identity and, behind three Boolean switches,
 * its columns, its views with their own columns, and its row count. A request starts from the
 * immutable constructor values. The variables object turns them into JSON input, and
 * composeRequestBody sends them together with QUERY_DOCUMENT. Response bytes go through the parse
 * overloads to SimpleOperationResponseParser, then to responseFieldMapper and Data.invoke, and
 * each nested class's invoke builds the next level down. Every nested class pairs a private
 * RESPONSE_FIELDS array with an invoke that reads and a marshaller that writes, and both index
 * that array in the same order.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.fragment.ViewColumnField
import com.norlavik.android.app.graphql.type.EntityRole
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The five query variables live here as constructor values, and data-class equality and hashCode
 * come only from them. includeColumns, includeViews and includeRowCount each decide whether the
 * matching field is requested at all. viewQueryParams defaults to absent, which keeps it out of
 * the request entirely.
 */
data class GetTableColumnInfoQuery(
    val getTableDataInput: GetTableDataInput,
    val viewQueryParams: Input<PaginationQueryParams> = Input.absent(),
    val includeColumns: Boolean,
    val includeViews: Boolean,
    val includeRowCount: Boolean
) : Query<GetTableColumnInfoQuery.Data, GetTableColumnInfoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      public override fun marshal(writer: InputFieldWriter) {
        // Always written, because the query declares this variable as GetTableDataInput!. Its own
        // marshaller supplies the nested input fields.
        writer.writeObject("getTableDataInput", getTableDataInput.marshaller())
        // Only a defined Input is written. Absent leaves the key out of the JSON variables, while
        // a defined Input holding null still writes the key with a null value, because
        // value?.marshaller() then yields null.
        if (viewQueryParams.defined) {
          writer.writeObject("viewQueryParams", viewQueryParams.value?.marshaller())
        }
        // The three flags are non-null Booleans, matching Boolean! in QUERY_DOCUMENT, and each one
        // feeds an @include directive there.
        writer.writeBoolean("includeColumns", includeColumns)
        writer.writeBoolean("includeViews", includeViews)
        writer.writeBoolean("includeRowCount", includeRowCount)
      }
    }

    // Returns the same variables as a plain map holding the raw objects rather than marshalled
    // JSON. It applies the same defined check as the marshaller: with viewQueryParams absent the
    // map has four keys, and once it is defined it has five, even if the value is null.
    public override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["getTableDataInput"] = getTableDataInput
      if (viewQueryParams.defined) {
        result["viewQueryParams"] = viewQueryParams.value
      }
      result["includeColumns"] = includeColumns
      result["includeViews"] = includeViews
      result["includeRowCount"] = includeRowCount
      return result
    }
  }

  /**
   * Returns the same constant for every instance, whatever the variables hold.
   */
  public override fun operationId(): String = OPERATION_ID

  public override fun name(): OperationName = OPERATION_NAME

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the single variables object created with this query instance, not a fresh one per
   * call.
   */
  public override fun variables(): Operation.Variables = variables

  /**
   * This shortcut fixes autoPersistQueries to false and withQueryDocument to true, so the full
   * QUERY_DOCUMENT text goes with the variables, encoded with the default scalar adapters.
   */
  public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Makes the same two fixed choices as the no-argument form but uses the caller's scalar
   * adapters, routing through the three-argument overload.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return composeRequestBody(autoPersistQueries = false, withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters)
  }

  /**
   * The general form, where every other composeRequestBody overload ends up. It hands this
   * operation and the caller's two flags to OperationRequestBodyComposer, which builds the body
   * from it.
   */
  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * The parse chain ends here: SimpleOperationResponseParser reads JSON from source and builds
   * Data through responseFieldMapper(). Read failures surface as the declared IOException.
   */
  @Throws(IOException::class)
  public override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source,
      operation = this, scalarTypeAdapters = scalarTypeAdapters)

  /**
   * Wraps the bytes in a new okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  @Throws(IOException::class)
  public override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString),
      scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT and delegates to the two-argument BufferedSource overload.
   */
  @Throws(IOException::class)
  public override fun parse(source: BufferedSource): Response<Data> =
      parse(source, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  /**
   * Uses ScalarTypeAdapters.DEFAULT and goes through the ByteString-to-Buffer overload above.
   */
  @Throws(IOException::class)
  public override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  /**
   * Hands each response root to Data.invoke, and each call to this method returns a new mapper
   * object.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      object : ResponseFieldMapper<Data> {
    public override fun map(reader: ResponseReader): Data = Data.invoke(reader)
  }

  /**
   * Data is both the raw and the wrapped type here, so the value passes through unchanged, null
   * included.
   */
  public override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response. getTableData is optional in its field description, so it stays null when
   * the server returns null for it.
   */
  public data class Data(
    public val getTableData: GetTableData?
  ) : Operation.Data {
    /**
     * Writes under the same RESPONSE_FIELDS entry that invoke reads, and a null getTableData
     * writes a null object.
     */
    public override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], getTableData?.marshaller())
      }
    }

    public companion object {
      /**
       * Describes the single top-level field. Its argument is recorded as a reference to the
       * variable named getTableDataInput instead of a literal value, mirroring
       * getTableData(getTableDataInput: $getTableDataInput) in the query text.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              responseName = "getTableData",
              fieldName = "getTableData",
              arguments = mapOf<String, Any?>(
                  "getTableDataInput" to mapOf<String, Any?>(
                      "kind" to "Variable",
                      "variableName" to "getTableDataInput"
                  )
              ),
              optional = true,
              conditions = null
          )
      )

      /**
       * Calls GetTableData.invoke only when the object is present in the response, and otherwise
       * keeps null.
       */
      public operator fun invoke(reader: ResponseReader): Data {
        val getTableData = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          GetTableData.invoke(reader)
        }
        return Data(getTableData)
      }

      /**
       * Gives the same reading as invoke, packaged as a ResponseFieldMapper for callers that take
       * one.
       */
      public fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        public override fun map(reader: ResponseReader): Data = invoke(reader)
      }
    }
  }

  public data class GetTableData(
    public val __typename: String = "TableOutput",
    public val id: String,
    public val tableInfo: TableInfo?,
    public val columns: List<Column?>?,
    public val views: List<View?>?,
    public val rowCount: Int?
  ) {
    /**
     * Writes fields at the same indexes that invoke reads. Null list elements are written as null
     * objects instead of being skipped, so each list keeps its length.
     */
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
        writer.writeObject(RESPONSE_FIELDS[2], tableInfo?.marshaller())
        writer.writeList(RESPONSE_FIELDS[3], columns) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
        writer.writeList(RESPONSE_FIELDS[4], views) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
        writer.writeInt(RESPONSE_FIELDS[5], rowCount)
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "id",
              fieldName = "id",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forObject(
              responseName = "tableInfo",
              fieldName = "tableInfo",
              arguments = null,
              optional = true,
              conditions = null
          ),
          ResponseField.forList(
              responseName = "columns",
              fieldName = "columns",
              arguments = null,
              optional = true,
              conditions = listOf(
                  ResponseField.Condition.booleanCondition(
                      variableName = "includeColumns",
                      inverted = false
                  )
              )
          ),
          ResponseField.forList(
              responseName = "views",
              fieldName = "views",
              arguments = mapOf<String, Any?>(
                  "viewQueryParams" to mapOf<String, Any?>(
                      "kind" to "Variable",
                      "variableName" to "viewQueryParams"
                  )
              ),
              optional = true,
              conditions = listOf(
                  ResponseField.Condition.booleanCondition(
                      variableName = "includeViews",
                      inverted = false
                  )
              )
          ),
          ResponseField.forInt(
              responseName = "rowCount",
              fieldName = "rowCount",
              arguments = null,
              optional = true,
              conditions = listOf(
                  ResponseField.Condition.booleanCondition(
                      variableName = "includeRowCount",
                      inverted = false
                  )
              )
          )
      )

      /**
       * __typename and id are required: !! throws NullPointerException if either is missing from
       * the response.
       */
      public operator fun invoke(reader: ResponseReader): GetTableData {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        // tableInfo is optional, so TableInfo.invoke runs only when the object is present.
        val tableInfo = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
          TableInfo.invoke(reader)
        }
        // Each element of columns is read as an object and may be null, which matches
        // List<Column?>. The list as a whole stays nullable because the field is optional and
        // gated by includeColumns.
        val columns = reader.readList(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject { reader ->
            Column.invoke(reader)
          }
        }
        // Follows the same shape as columns, but is gated by includeViews. Its field description
        // also records the viewQueryParams argument as a variable reference.
        val views = reader.readList(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject { reader ->
            View.invoke(reader)
          }
        }
        // readInt yields a nullable Int, so a skipped or null rowCount becomes null rather than 0.
        val rowCount = reader.readInt(RESPONSE_FIELDS[5])
        return GetTableData(__typename, id, tableInfo, columns, views, rowCount)
      }

      public fun Mapper(): ResponseFieldMapper<GetTableData> = object :
          ResponseFieldMapper<GetTableData> {
        public override fun map(reader: ResponseReader): GetTableData = invoke(reader)
      }
    }
  }

  /**
   * Basic identity of the table. Only role may be null.
   */
  public data class TableInfo(
    public val __typename: String = "TableInfo",
    public val id: String,
    public val name: String,
    public val role: EntityRole?
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        public override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeString(RESPONSE_FIELDS[1], id)
          writer.writeString(RESPONSE_FIELDS[2], name)
          // The enum goes back out as its rawValue string, and a null role writes null.
          writer.writeString(RESPONSE_FIELDS[3], role?.rawValue)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "id",
              fieldName = "id",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "name",
              fieldName = "name",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forEnum(
              responseName = "role",
              fieldName = "role",
              arguments = null,
              optional = true,
              conditions = null
          )
      )

      public operator fun invoke(reader: ResponseReader): TableInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        // role arrives as a string and is converted with EntityRole.safeValueOf. The let skips
        // that call for a missing string, leaving role null.
        val role = reader.readString(RESPONSE_FIELDS[3])?.let { EntityRole.safeValueOf(it) }
        return TableInfo(__typename, id, name, role)
      }

      public fun Mapper(): ResponseFieldMapper<TableInfo> = object : ResponseFieldMapper<TableInfo> {
        public override fun map(reader: ResponseReader): TableInfo = invoke(reader)
      }
    }
  }

  /**
   * One view of the table. Every field is required, but columns may still contain null elements.
   */
  public data class View(
    public val __typename: String = "ViewData",
    public val id: String,
    public val type: ViewType,
    public val name: String,
    public val columns: List<Column1?>
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], id)
        // type is written as its rawValue string, the same form invoke reads and converts back.
        writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
        writer.writeString(RESPONSE_FIELDS[3], name)
        writer.writeList(RESPONSE_FIELDS[4], columns) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "id",
              fieldName = "id",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forEnum(
              responseName = "type",
              fieldName = "type",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "name",
              fieldName = "name",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forList(
              responseName = "columns",
              fieldName = "columns",
              arguments = null,
              optional = false,
              conditions = null
          )
      )

      public operator fun invoke(reader: ResponseReader): View {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        // type is read as a string and converted with ViewType.safeValueOf. The trailing !! throws
        // if the string is missing or the conversion yields null.
        val type = reader.readString(RESPONSE_FIELDS[2])?.let { ViewType.safeValueOf(it) }!!
        val name = reader.readString(RESPONSE_FIELDS[3])!!
        // The list itself is required, so !! throws when it is missing. Each item is read with
        // readObject and may be null, matching List<Column1?>.
        val columns = reader.readList(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject { reader ->
            Column1.invoke(reader)
          }
        }!!
        return View(__typename, id, type, name, columns)
      }

      public fun Mapper(): ResponseFieldMapper<View> = object : ResponseFieldMapper<View> {
        public override fun map(reader: ResponseReader): View = invoke(reader)
      }
    }
  }

  /**
   * One element of the table's columns list. It holds the element's __typename plus the
   * tableColumnField fragment, whose fields sit in the same JSON object rather than under a nested
   * key.
   */
  public data class Column(
    public val __typename: String = "TableColumnOutput",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment writes its fields into the same writer, so they land beside __typename,
        // just as they arrive in the response.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Wraps the single fragment this selection spreads. TableColumnField does the actual reading
     * and writing of the fragment's fields.
     */
    public data class Fragments(
      public val tableColumnField: TableColumnField
    ) {
      public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        public override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(tableColumnField.marshaller())
        }
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
                responseName = "__typename",
                fieldName = "__typename",
                conditions = null
            )
        )

        public operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment gets the __typename entry and builds TableColumnField from the same
          // reader. !! throws if no fragment is produced.
          val tableColumnField = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            TableColumnField.invoke(reader)
          }!!
          return Fragments(tableColumnField)
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = object :
            ResponseFieldMapper<Fragments> {
          public override fun map(reader: ResponseReader): Fragments = invoke(reader)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          )
      )

      /**
       * Reads __typename, then passes the same reader to Fragments.invoke, so both reads draw on
       * one JSON object. marshaller writes the two parts in this same order.
       */
      public operator fun invoke(reader: ResponseReader): Column {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Column(__typename, fragments)
      }

      public fun Mapper(): ResponseFieldMapper<Column> = object : ResponseFieldMapper<Column> {
        public override fun map(reader: ResponseReader): Column = invoke(reader)
      }
    }
  }

  /**
   * The column element inside each view: it has the same structure as Column but carries the
   * viewColumnField fragment over ViewColumnData.
   */
  public data class Column1(
    public val __typename: String = "ViewColumnData",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // As in Column, the fragment's fields are written flat into this object's writer.
        fragments.marshaller().marshal(writer)
      }
    }

    public data class Fragments(
      public val viewColumnField: ViewColumnField
    ) {
      public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        public override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(viewColumnField.marshaller())
        }
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(
                responseName = "__typename",
                fieldName = "__typename",
                conditions = null
            )
        )

        public operator fun invoke(reader: ResponseReader): Fragments {
          // Builds ViewColumnField from the same reader through the __typename fragment entry. !!
          // throws if no fragment is produced.
          val viewColumnField = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            ViewColumnField.invoke(reader)
          }!!
          return Fragments(viewColumnField)
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments>
            {
          public override fun map(reader: ResponseReader): Fragments = invoke(reader)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          ),
          ResponseField.forString(
              responseName = "__typename",
              fieldName = "__typename",
              arguments = null,
              optional = false,
              conditions = null
          )
      )

      /**
       * Reads __typename first and then the fragment from the same reader, in the same order that
       * marshaller writes them.
       */
      public operator fun invoke(reader: ResponseReader): Column1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Column1(__typename, fragments)
      }

      public fun Mapper(): ResponseFieldMapper<Column1> = object : ResponseFieldMapper<Column1> {
        public override fun map(reader: ResponseReader): Column1 = invoke(reader)
      }
    }
  }

  public companion object {
    /**
     * A fixed identifier returned by operationId(). It does not change with the variables.
     */
    public const val OPERATION_ID: String =
        "b00366af78021adeac63973a8ce69b5208638fcb16eb564d8a80c9f79b25e88c"

    /**
     * The query text sent with each request body. ${'$'} puts a literal dollar sign into the raw
     * string, trimMargin strips the leading bars, and QueryDocumentMinifier compacts the result
     * once when the companion loads. Every field selected here needs a matching RESPONSE_FIELDS
     * entry in the class that reads it. The two fragments appended at the end define the
     * ...tableColumnField and ...viewColumnField spreads used above.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query getTableColumnInfo(${'$'}getTableDataInput: GetTableDataInput!, ${'$'}viewQueryParams: PaginationQueryParams, ${'$'}includeColumns: Boolean!, ${'$'}includeViews: Boolean!, ${'$'}includeRowCount: Boolean!) {
        |  getTableData(getTableDataInput: ${'$'}getTableDataInput) {
        |    __typename
        |    id
        |    tableInfo {
        |      __typename
        |      id
        |      name
        |      role
        |    }
        |    columns @include(if: ${'$'}includeColumns) {
        |      __typename
        |      ...tableColumnField
        |    }
        |    views(viewQueryParams: ${'$'}viewQueryParams) @include(if: ${'$'}includeViews) {
        |      __typename
        |      id
        |      type
        |      name
        |      columns {
        |        __typename
        |        ...viewColumnField
        |      }
        |    }
        |    rowCount @include(if: ${'$'}includeRowCount)
        |  }
        |}
        |fragment tableColumnField on TableColumnOutput {
        |  __typename
        |  id
        |  name
        |  type
        |  typeOptions
        |  sourceTableId
        |  access
        |}
        |fragment viewColumnField on ViewColumnData {
        |  __typename
        |  id
        |  order
        |  width
        |  isHidden
        |  isHiddenInKanban
        |  isHiddenInGallery
        |}
        """.trimMargin()
    )

    /**
     * name() returns getTableColumnInfo, the same name the query text declares after the query
     * keyword.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "getTableColumnInfo"
    }
  }
}
