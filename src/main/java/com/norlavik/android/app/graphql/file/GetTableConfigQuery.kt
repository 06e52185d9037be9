package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.fragment.ViewColumnField
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.PaginationQueryParams
import com.norlavik.android.app.graphql.type.ViewType
import i2.l_2
import i2.o_2
import i2.p_2
import i2.q_2
import i2.r_2
import i2.s_2
import i2.u_2
import java.io.IOException
import k2.f_2
import k2.g_2
import k2.h_2
import k2.k_2
import k2.m_2
import k2.n_2
import nf.i_2

/**
 * Retrieve a table config
 */
data class GetTableConfigQuery(
  val getTableDataInput: GetTableDataInput,
  val viewQueryParams: l_2<PaginationQueryParams> = l_2.c.a(),
  val includeViews: Boolean,
  val includeRowCount: Boolean
) : q_2<GetTableConfigQuery.Data, GetTableConfigQuery.Data, o_2.c_2> {

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): p_2 = OPERATION_NAME

  override fun variables(): o_2.c_2 = variables

  override fun responseFieldMapper(): m_2<Data> =
      m_2.invoke { reader -> Data.invoke(reader) }

  /**
   * Data serves as both type parameters, so no wrapping is needed.
   */
  override fun wrapData(data: Data): Data = data

  /**
   * The shorter overloads pass autoPersist = false and withQueryDocument = true to the same call,
   * so the full query document is always included.
   */
  override fun composeRequestBody(
    scalarTypeAdapters: u_2
  ): i_2 = h_2.a(this, false, true, scalarTypeAdapters)

  /**
   * u_2.d_4 is also the default in the parse overloads, so building and parsing use the same
   * adapters unless one is passed in.
   */
  override fun composeRequestBody(): i_2 = h_2.a(this, false, true, u_2.d_4)

  override fun composeRequestBody(
    autoPersist: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: u_2
  ): i_2 = h_2.a(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: nf.h_2, scalarTypeAdapters: u_2):
      r_2<Data> = k2.q_2.b(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: nf.h_2): r_2<Data> = parse(source, u_2.d_4)

  @Throws(IOException::class)
  override fun parse(byteString: i_2, scalarTypeAdapters: u_2):
      r_2<Data> = parse(nf.f_2().t0(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: i_2): r_2<Data> = parse(byteString, u_2.d_4)

  @Transient
  private val variables: o_2.c_2 = object : o_2.c_2 {
    override fun marshaller(): f_2 = object : f_2 {
      @Throws(IOException::class)
      override fun marshal(writer: g_2) {
        writer.e("getTableDataInput", getTableDataInput.marshaller())
        // The viewQueryParams key is written only when viewQueryParams.b is true; otherwise it is
        // left out entirely rather than written as null. valueMap() below applies the same check,
        // so keep the two in step.
        if (viewQueryParams.b) {
          writer.e("viewQueryParams", viewQueryParams.a?.marshaller())
        }
        writer.h("includeViews", includeViews)
        writer.h("includeRowCount", includeRowCount)
      }
    }

    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["getTableDataInput"] = getTableDataInput
      if (viewQueryParams.b) {
        result["viewQueryParams"] = viewQueryParams.a
      }
      result["includeViews"] = includeViews
      result["includeRowCount"] = includeRowCount
      return result
    }
  }

  data class Row(
    val __typename: String = "ViewRowData",
    val id: String,
    val order: Double
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      writer.h(RESPONSE_FIELDS[1], id)
      writer.a(RESPONSE_FIELDS[2], order)
    }

    companion object {
      /**
       * Indexes into this array are used by both marshaller() and invoke(), so reordering entries
       * changes which field each line reads and writes.
       */
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("__typename", "__typename", null, false, null),
        s_2.g.i("id", "id", null, false, null),
        s_2.g.c("order", "order", null, false, null)
      )

      operator fun invoke(reader: k2.o_2): Row {
        // Every field here is non-null in the schema, so a missing value throws a
        // NullPointerException instead of producing a partial Row.
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val id = reader.c(RESPONSE_FIELDS[1])!!
        val order = reader.j(RESPONSE_FIELDS[2])!!
        return Row(
          __typename= __typename,
          id= id,
          order= order
        )
      }

      fun Mapper(): m_2<Row> = m_2.invoke { reader -> Row.invoke(reader) }
    }
  }

  data class Column(
    val __typename: String = "ViewColumnData",
    val fragments: Fragments
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(val viewColumnField: ViewColumnField) {
      fun marshaller(): n_2 = n_2 { writer ->
        writer.e(viewColumnField.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
          s_2.g.e("__typename", "__typename", null)
        )

        operator fun invoke(reader: k2.o_2): Fragments {
          val viewColumnField = reader.d<ViewColumnField>(RESPONSE_FIELDS[0]) { reader ->
            ViewColumnField.invoke(reader)
          }!!
          return Fragments(
            viewColumnField = viewColumnField
          )
        }

        fun Mapper(): m_2<Fragments> = m_2.invoke { reader -> Fragments.invoke(reader) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("__typename", "__typename", null, false, null),
        s_2.g.i("__typename", "__typename", null, false, null))

      operator fun invoke(reader: k2.o_2): Column {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        // The fragment's fields come from the same response object as __typename, so Fragments
        // reads from the same reader rather than from a nested one.
        val fragments = Fragments.invoke(reader)
        return Column(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): m_2<Column> = m_2.invoke { reader -> Column.invoke(reader) }
    }
  }

  data class View(
    val __typename: String = "ViewData",
    val id: String,
    val type: ViewType,
    val name: String,
    val controls: Any?,
    val columns: List<Column>,
    val rows: List<Row>
  ) {
    fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      writer.h(RESPONSE_FIELDS[1], id)
      writer.h(RESPONSE_FIELDS[2], type.rawValue)
      writer.h(RESPONSE_FIELDS[3], name)
      writer.i(RESPONSE_FIELDS[4] as s_2.d_2, controls)
      writer.f(RESPONSE_FIELDS[5], columns) { list, listItemWriter ->
        list?.forEach { column -> listItemWriter.b(column?.marshaller()) }
      }
      writer.f(RESPONSE_FIELDS[6], rows) { list, listItemWriter ->
        list?.forEach { row -> listItemWriter.b(row?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("__typename", "__typename", null, false, null),
        s_2.g.i("id", "id", null, false, null),
        s_2.g.d("type", "type", null, false, null),
        s_2.g.i("name", "name", null, false, null),
        s_2.g.b("controls", "controls", null, true, CustomType.CONTROLOUTPUT, null),
        s_2.g.g("columns", "columns", null, false, null),
        s_2.g.g("rows", "rows", null, false, null)
      )

      operator fun invoke(reader: k2.o_2): View {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val id = reader.c(RESPONSE_FIELDS[1])!!
        // The raw string goes through ViewType.safeValueOf, and marshaller() writes type.rawValue
        // back, so both ends rely on the raw value.
        val type = ViewType.safeValueOf(reader.c(RESPONSE_FIELDS[2])!!)
        val name = reader.c(RESPONSE_FIELDS[3])!!
        // controls is a nullable custom scalar (CONTROLOUTPUT). The cast to s_2.d_2 matches the
        // s_2.g.b entry it was built from, and no !! is applied.
        val controls = reader.i<Any>(RESPONSE_FIELDS[4] as s_2.d_2)
        val columns = reader.g<Column>(RESPONSE_FIELDS[5]) { reader ->
          reader.b<Column> { reader -> Column.invoke(reader) }
        }!!
        val rows = reader.g<Row>(RESPONSE_FIELDS[6]) { reader ->
          reader.b<Row> { reader -> Row.invoke(reader) }
        }!!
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

      fun Mapper(): m_2<View> = m_2.invoke { reader -> View.invoke(reader) }
    }
  }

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
    fun marshaller(): n_2 = n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      writer.h(RESPONSE_FIELDS[1], id)
      writer.f(RESPONSE_FIELDS[2], views) { list, listItemWriter ->
        list?.forEach { view -> listItemWriter.b(view?.marshaller()) }
      }
      writer.d(RESPONSE_FIELDS[3], rowCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("__typename", "__typename", null, false, null),
        s_2.g.i("id", "id", null, false, null),
        s_2.g.g("views", "views", mapOf<String, Any>("viewQueryParams" to mapOf<String, Any>("kind" to "Variable", "variableName" to "viewQueryParams")), true, listOf<s_2.c_2>(s_2.c_2.a.a("includeViews", false))),
        s_2.g.f("rowCount", "rowCount", null, true, listOf<s_2.c_2>(s_2.c_2.a.a("includeRowCount", false)))
      )

      operator fun invoke(reader: k2.o_2): GetTableData {
        val __typename = reader.c(RESPONSE_FIELDS[0])!!
        val id = reader.c(RESPONSE_FIELDS[1])!!
        // A null here can mean includeViews was false, not only that the table has no views.
        val views = reader.g<View>(RESPONSE_FIELDS[2]) { reader ->
          reader.b<View> { reader -> View.invoke(reader) }
        }
        val rowCount = reader.k(RESPONSE_FIELDS[3])
        return GetTableData(
          __typename = __typename,
          id = id,
          views = views,
          rowCount = rowCount
        )
      }

      fun Mapper(): m_2<GetTableData> = m_2.invoke { reader -> GetTableData.invoke(reader) }
    }
  }

  data class Data(val getTableData: GetTableData?) : o_2.b_2 {
    override fun marshaller(): n_2 = n_2 { writer ->
      writer.c(RESPONSE_FIELDS[0], getTableData?.marshaller())
    }

    companion object {
      /**
       * getTableData takes its argument from the getTableDataInput variable and may be null, so
       * callers must handle a null GetTableData.
       */
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.h("getTableData", "getTableData", mapOf<String, Any>("getTableDataInput" to mapOf<String, Any>("kind" to "Variable", "variableName" to "getTableDataInput")), true, null)
      )

      operator fun invoke(reader: k2.o_2): Data {
        return Data(
          getTableData = reader.h<GetTableData>(RESPONSE_FIELDS[0]) { reader -> GetTableData.invoke(reader) }
        )
      }

      fun Mapper(): m_2<Data> = m_2.invoke { reader -> Data.invoke(reader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "3953f31acbd91fb0221db25751594a7db3af345581eb401338ede86da899e587"

    val QUERY_DOCUMENT: String = k_2.a("query getTableConfig(\$getTableDataInput: GetTableDataInput!, \$viewQueryParams: PaginationQueryParams, \$includeViews: Boolean!, \$includeRowCount: Boolean!) {\n  getTableData(getTableDataInput: \$getTableDataInput) {\n    __typename\n    id\n    views(viewQueryParams: \$viewQueryParams) @include(if: \$includeViews) {\n      __typename\n      id\n      type\n      name\n      controls\n      columns {\n        __typename\n        ...viewColumnField\n      }\n      rows {\n        __typename\n        id\n        order\n      }\n    }\n    rowCount @include(if: \$includeRowCount)\n  }\n}\nfragment viewColumnField on ViewColumnData {\n  __typename\n  id\n  order\n  width\n  isHidden\n  isHiddenInKanban\n  isHiddenInGallery\n}")

    val OPERATION_NAME: p_2 = object : p_2 {
      override fun name(): String = "getTableConfig"
    }
  }
}
