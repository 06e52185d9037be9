/*
 * Builds the getTableData GraphQL request and turns its JSON reply into a tree of Kotlin data
 * classes, using the Apollo runtime. A query instance holds the variables. Its variables object
 * lists them for the request body and writes them through an InputFieldMarshaller, leaving out the
 * two optional inputs when they are absent. The parse overloads hand the reply to
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper. Data reads
 * GetTableData, which reads TableInfo, Column, Row and View, and View in turn reads Form, Column1
 * and Row1. Each class keeps a private RESPONSE_FIELDS array whose indices its invoke reader and
 * its marshaller share, so both must change together with the field list in QUERY_DOCUMENT.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.norlavik.android.app.graphql.fragment.ViewColumnField
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.EntityRole
import com.norlavik.android.app.graphql.type.GetTableDataInput
import com.norlavik.android.app.graphql.type.PaginationQueryParams
import com.norlavik.android.app.graphql.type.SingleSelectType
import com.norlavik.android.app.graphql.type.ViewType



import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString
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

data class GetTableDataQuery(
  val getTableDataInput: GetTableDataInput,
  val viewQueryParams: Input<PaginationQueryParams> = Input.absent(),
  val includeColumns: Boolean,
  val includeRows: Boolean,
  val rowIds: Input<List<String>> = Input.absent(),
  val includeViews: Boolean,
  val includeRowCount: Boolean
) : Query<GetTableDataQuery.Data, GetTableDataQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed OPERATION_ID constant; the result does not depend on the variables.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the text minified once in the companion object, so every instance sends the same
   * document.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Hands out the one variables object created with this instance; it reads the constructor
   * values, so its output tracks them.
   */
  override fun variables(): Operation.Variables = variables

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds the variable map in insertion order. The five required variables are always put;
    // viewQueryParams and rowIds are put only when their Input is defined. Example: with both
    // optional inputs absent the map has five entries, and defining rowIds with two ids adds a
    // sixth entry holding that list.
    override fun valueMap(): Map<String, Any?> = buildMap<String, Any?> {
          put("getTableDataInput", getTableDataInput)
          // A defined Input may still hold null, and then the key is present with a null value; an
          // absent Input leaves the key out entirely.
          if (viewQueryParams.defined) put("viewQueryParams", viewQueryParams.value)
          put("includeColumns", includeColumns)
          put("includeRows", includeRows)
          if (rowIds.defined) put("rowIds", rowIds.value)
          put("includeViews", includeViews)
          put("includeRowCount", includeRowCount)
      }

    // Writes the same variables as valueMap, in the same order, into the request. The input-object
    // variables delegate to their own marshallers, so their nested fields are written by those
    // types.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeObject("getTableDataInput", getTableDataInput.marshaller())
        if (viewQueryParams.defined) {
            // When the Input is defined but holds null, the safe call passes a null marshaller to
            // writeObject instead of skipping the key.
            writer.writeObject("viewQueryParams", viewQueryParams.value?.marshaller())
        }
        writer.writeBoolean("includeColumns", includeColumns)
        writer.writeBoolean("includeRows", includeRows)
        if (rowIds.defined) {
            // Each id is written as a string item of one list. A defined but null list passes null
            // to writeList in place of a ListWriter.
            writer.writeList("rowIds", rowIds.value?.let { list ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    list.forEach {
                        listItemWriter.writeString(it)
                    }
                }
            })
        }
        writer.writeBoolean("includeViews", includeViews)
        writer.writeBoolean("includeRowCount", includeRowCount)
    }
  }

  /**
   * Data and the wrapped type are the same class, so this returns its argument unchanged, null
   * included.
   */
  override fun wrapData(data: Data?) = data

  /**
   * Gives the parser its entry point for the top-level object; each nested class is then built
   * from Data's invoke operator downward.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Reads a reply from a stream. The given adapters supply the custom scalars cells and controls.
   * The other parse overloads end here.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer so they can be read as a BufferedSource by the stream
   * overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the next fall back to ScalarTypeAdapters.DEFAULT for the custom scalars.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Composes the body with automatic persisted queries off and the query document included. The
   * next overload differs only in using the default adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Forwards both flags and the adapters unchanged to OperationRequestBodyComposer, so the caller
   * decides whether persisted queries are used and whether the document text is sent.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Root of the reply tree. getTableData is nullable, so a reply whose field is null still yields
   * a Data.
   */
  data class Data(
    val getTableData: GetTableData?
  ) : Operation.Data {
    // Serializes the tree through the same descriptor used for reading; a null getTableData passes
    // a null marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], getTableData?.marshaller())
    }

    companion object {
      /**
       * The one descriptor carries an argument map pointing at the getTableDataInput variable,
       * matching the argument in QUERY_DOCUMENT. The true flag marks the field optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("getTableData", "getTableData", mapOf(
                "getTableDataInput" to mapOf(
                "kind" to "Variable",
                "variableName" to "getTableDataInput"
            )
            ), true, null)
        )

      /**
       * Reads the root field and builds GetTableData from the nested object reader that readObject
       * passes to the lambda.
       */
      operator fun invoke(reader: `ResponseReader`): Data = reader.run {
            Data(
                getTableData = readObject<GetTableData>(RESPONSE_FIELDS[0]) { reader ->
                    GetTableData(reader)
                }
            )
        }

      /**
       * Wraps the same logic as invoke in a ResponseFieldMapper for callers that need that
       * interface; the Mapper functions in the other classes follow the same pattern.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Top-level table result. __typename and id are required. columns, rows, views and rowCount are
   * each tied to an include flag and declared nullable, so a false flag leaves them out of the
   * reply and they read as null.
   */
  data class GetTableData(
    val __typename: String = "TableOutput",
    val id: String,
    val tableInfo: TableInfo?,
    val columns: List<Column?>?,
    val rows: List<Row>?,
    val views: List<View?>?,
    val rowCount: Int?
  ) {
    /**
     * Writes fields in the index order of RESPONSE_FIELDS. Null items in columns and views pass a
     * null marshaller, while rows items are non-null and are marshalled directly.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeObject(RESPONSE_FIELDS[2], tableInfo?.marshaller())
            writer.writeList(RESPONSE_FIELDS[3], columns) { values, listItemWriter ->
                values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[4], rows) { values, listItemWriter ->
                values?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[5], views) { values, listItemWriter ->
                values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            // rowCount is written as is, including null when it was not requested.
            writer.writeInt(RESPONSE_FIELDS[6], rowCount)
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forObject("tableInfo", "tableInfo", null, true, null),
            ResponseField.forList("columns", "columns", null, true, listOf(
                ResponseField.Condition.booleanCondition("includeColumns", inverted = false))),
            ResponseField.forList("rows", "rows", mapOf(
          "ids" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "rowIds"
                )
        ), true, listOf(
                ResponseField.Condition.booleanCondition("includeRows", inverted = false))),
            ResponseField.forList("views", "views", mapOf(
          "viewQueryParams" to mapOf(
              "kind" to "Variable",
              "variableName" to "viewQueryParams"
          )
        ), true, listOf(
                ResponseField.Condition.booleanCondition("includeViews", inverted = false))),
            ResponseField.forInt("rowCount", "rowCount", null, true, listOf(
                ResponseField.Condition.booleanCondition("includeRowCount", inverted = false)))
        )

      /**
       * A missing __typename or id throws NullPointerException at its !!, which stops the whole
       * parse.
       */
      operator fun invoke(reader: `ResponseReader`): GetTableData = reader.run {
            // rows is read as a list of nullable items and then mapped with !!. A single null row
            // therefore throws, while null items in columns and views are kept, and a null rows
            // list stays null because of the safe call. Example: a reply with rows [r1, null]
            // fails instead of returning one row.
            GetTableData(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                id = readString(RESPONSE_FIELDS[1])!!,
                tableInfo = readObject<TableInfo>(RESPONSE_FIELDS[2]) { reader ->
                    TableInfo(reader)
                },
                columns = readList<Column>(RESPONSE_FIELDS[3]) { reader ->
                    reader.readObject<Column> { reader ->
                        Column(reader)
                    }
                },
                rows = readList<Row>(RESPONSE_FIELDS[4]) { reader ->
                    reader.readObject<Row> { reader ->
                        Row(reader)
                    }
                }?.map { it!! },
                views = readList<View>(RESPONSE_FIELDS[5]) { reader ->
                    reader.readObject<View> { reader ->
                        View(reader)
                    }
                },
                rowCount = readInt(RESPONSE_FIELDS[6])
            )
        }

      fun Mapper(): ResponseFieldMapper<GetTableData> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Basic identity of the table; only role is optional.
   */
  data class TableInfo(
    val __typename: String = "TableInfo",
    val id: String,
    val name: String,
    val role: EntityRole?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            // The enum is written back as its rawValue string, the reverse of the safeValueOf
            // lookup in invoke.
            writer.writeString(RESPONSE_FIELDS[3], role?.rawValue)
        }

    companion object {
      /**
       * role is declared with forEnum yet read with readString, because the enum arrives as a
       * string and is converted after reading.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forEnum("role", "role", null, true, null)
        )

      operator fun invoke(reader: `ResponseReader`): TableInfo = reader.run {
            TableInfo(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                id = readString(RESPONSE_FIELDS[1])!!,
                name = readString(RESPONSE_FIELDS[2])!!,
                role = readString(RESPONSE_FIELDS[3])?.let {
                    // Reached only for a non-null string, so a null role stays null without a
                    // lookup.
                    EntityRole.safeValueOf(it)
                }
            )
        }

      fun Mapper(): ResponseFieldMapper<TableInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Table column whose fields, apart from __typename, come from the tableColumnField fragment and
   * are held in Fragments rather than as direct properties.
   */
  data class Column(
    val __typename: String = "TableColumnOutput",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment writes its own fields into the same writer, so they land at the same
            // level as __typename rather than nested.
            fragments.marshaller().marshal(writer)
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * Reads __typename, then builds Fragments from the same reader, so the fragment reads the
       * same column object.
       */
      operator fun invoke(reader: `ResponseReader`): Column = reader.run {
            Column(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
            )
        }

      fun Mapper(): ResponseFieldMapper<Column> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the parsed tableColumnField fragment for one column. The property is non-null, so a
     * column cannot be built without the fragment.
     */
    data class Fragments(
      val tableColumnField: TableColumnField
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(tableColumnField.marshaller())
            }

      companion object {
        /**
         * The fragment descriptor is keyed on __typename and has no list of type conditions.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: `ResponseReader`): Fragments {
          // The !! turns a null fragment result into a NullPointerException, so one column without
          // tableColumnField data stops the whole parse.
          val frag =
              reader.readFragment<TableColumnField>(RESPONSE_FIELDS[0]) { reader ->
                  TableColumnField(reader)
              }!!
          return Fragments(
              tableColumnField = frag
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Table row from the rows selection. cells is untyped here, and its runtime shape depends on the
   * adapter supplied for CustomType.TABLEROWCELLOUTPUT.
   */
  data class Row(
    val __typename: String = "TableRowOutput",
    val id: String,
    val order: Double?,
    val createdBy: String,
    val cells: Any?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeDouble(RESPONSE_FIELDS[2], order)
            writer.writeString(RESPONSE_FIELDS[3], createdBy)
            // The cast is needed because the array is typed as ResponseField. Index 4 is built
            // with forCustomType, which yields a CustomTypeField, so the cast matches.
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, cells)
        }

    companion object {
      /**
       * order is optional but createdBy is required. The cells descriptor names
       * CustomType.TABLEROWCELLOUTPUT, so the reader can look up the matching scalar adapter.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forDouble("order", "order", null, true, null),
            ResponseField.forString("createdBy", "createdBy", null, false, null),
            ResponseField.forCustomType("cells", "cells", null, true, CustomType.TABLEROWCELLOUTPUT,
          null)
        )

      /**
       * A missing createdBy throws at its !!, while a missing order or cells is kept as null.
       */
      operator fun invoke(reader: `ResponseReader`): Row = reader.run {
            Row(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                id = readString(RESPONSE_FIELDS[1])!!,
                order = readDouble(RESPONSE_FIELDS[2]),
                createdBy = readString(RESPONSE_FIELDS[3])!!,
                cells = readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
            )
        }

      fun Mapper(): ResponseFieldMapper<Row> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One saved view of the table. columns and rows are required lists whose items may be null. They
   * use Column1 and Row1 because this selection of columns and rows differs from the table-level
   * one.
   */
  data class View(
    val __typename: String = "ViewData",
    val id: String,
    val type: ViewType,
    val name: String,
    val startDate: String?,
    val endDate: String?,
    val parentRow: String?,
    val stackedBy: String?,
    val `form`: Form?,
    val columns: List<Column1?>,
    val rows: List<Row1?>,
    val controls: Any?,
    val isAutoAddColumn: Boolean,
    val showColumnName: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            // type is non-null, so its rawValue is written without a safe call.
            writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
            writer.writeString(RESPONSE_FIELDS[3], name)
            writer.writeString(RESPONSE_FIELDS[4], startDate)
            writer.writeString(RESPONSE_FIELDS[5], endDate)
            writer.writeString(RESPONSE_FIELDS[6], parentRow)
            writer.writeString(RESPONSE_FIELDS[7], stackedBy)
            // A null form writes a null object through a null marshaller.
            writer.writeObject(RESPONSE_FIELDS[8], form?.marshaller())
            writer.writeList(RESPONSE_FIELDS[9], columns) { values, listItemWriter ->
                values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[10], rows) { values, listItemWriter ->
                values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
            // Index 11 is built with forCustomType, so the cast matches; controls is written
            // through the CustomType.CONTROLOUTPUT adapter.
            writer.writeCustom(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField, controls)
            writer.writeBoolean(RESPONSE_FIELDS[12], isAutoAddColumn)
            writer.writeBoolean(RESPONSE_FIELDS[13], showColumnName)
        }

    companion object {
      /**
       * Fourteen descriptors, indexed 0 to 13 in constructor order. __typename, id, type, name,
       * columns, rows and isAutoAddColumn are marked non-optional, matching the !! on their reads.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forEnum("type", "type", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("startDate", "startDate", null, true, null),
            ResponseField.forString("endDate", "endDate", null, true, null),
            ResponseField.forString("parentRow", "parentRow", null, true, null),
            ResponseField.forString("stackedBy", "stackedBy", null, true, null),
            ResponseField.forObject("form", "form", null, true, null),
            ResponseField.forList("columns", "columns", null, false, null),
            ResponseField.forList("rows", "rows", null, false, null),
            ResponseField.forCustomType("controls", "controls", null, true,
          CustomType.CONTROLOUTPUT, null),
            ResponseField.forBoolean("isAutoAddColumn", "isAutoAddColumn", null, false,
          null),
            ResponseField.forBoolean("showColumnName", "showColumnName", null, true, null)
        )

      /**
       * Each non-optional field is read with !!, so a reply missing any of them throws
       * NullPointerException. type goes through ViewType.safeValueOf only after that check. Items
       * inside columns and rows may still be null, because only the lists themselves are asserted.
       */
      operator fun invoke(reader: `ResponseReader`): View = reader.run {
            View(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                id = readString(RESPONSE_FIELDS[1])!!,
                type = ViewType.safeValueOf(readString(RESPONSE_FIELDS[2])!!),
                name = readString(RESPONSE_FIELDS[3])!!,
                startDate = readString(RESPONSE_FIELDS[4]),
                endDate = readString(RESPONSE_FIELDS[5]),
                parentRow = readString(RESPONSE_FIELDS[6]),
                stackedBy = readString(RESPONSE_FIELDS[7]),
                `form` = readObject<Form>(RESPONSE_FIELDS[8]) { reader ->
                    Form(reader)
                },
                columns = readList<Column1>(RESPONSE_FIELDS[9]) { reader ->
                    reader.readObject<Column1> { reader ->
                        Column1(reader)
                    }
                }!!,
                rows = readList<Row1>(RESPONSE_FIELDS[10]) { reader ->
                    reader.readObject<Row1> { reader ->
                        Row1(reader)
                    }
                }!!,
                controls = readCustomType<Any>(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField),
                isAutoAddColumn = readBoolean(RESPONSE_FIELDS[12])!!,
                showColumnName = readBoolean(RESPONSE_FIELDS[13])
            )
        }

      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * View-level column, parsed the same way as Column but through the viewColumnField fragment.
   */
  data class Column1(
    val __typename: String = "ViewColumnData",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // As in Column, the fragment's fields are written into this object's writer rather
            // than nested.
            fragments.marshaller().marshal(writer)
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * Reads __typename first, then lets Fragments read the same object through the same reader.
       */
      operator fun invoke(reader: `ResponseReader`): Column1 = reader.run {
            Column1(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader)
            )
        }

      fun Mapper(): ResponseFieldMapper<Column1> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the viewColumnField fragment. The property is non-null, so a failed fragment read
     * aborts the parse at the !! in invoke.
     */
    data class Fragments(
      val viewColumnField: ViewColumnField
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(viewColumnField.marshaller())
            }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: `ResponseReader`): Fragments {
          val frag =
              reader.readFragment<ViewColumnField>(RESPONSE_FIELDS[0]) { reader ->
                  ViewColumnField(reader)
              }!!
          return Fragments(
              viewColumnField = frag
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * View-level row reference. Unlike the table-level Row, order is required here.
   */
  data class Row1(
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
       * A null order throws at the !!, so each Row1 that is built has a numeric order.
       */
      operator fun invoke(reader: `ResponseReader`): Row1 = reader.run {
            Row1(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                id = readString(RESPONSE_FIELDS[1])!!,
                order = readDouble(RESPONSE_FIELDS[2])!!
            )
        }

      fun Mapper(): ResponseFieldMapper<Row1> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Form settings of a view; every field apart from __typename is optional.
   */
  data class Form(
    val __typename: String = "FormOptionsOutput",
    val formInputs: List<FormInput>?,
    val name: String?,
    val coverUrl: String?,
    val logoUrl: String?,
    val description: String?,
    val redirectUrl: String?,
    val messageAfterSuccess: String?,
    val isBrandingRemoved: Boolean?,
    val showSubmitAnotherResponse: Boolean?,
    val showBlankForm: Boolean?,
    val emailNotification: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // formInputs items are non-null, so each is marshalled without a safe call. The
            // lambda's safe call means a null list adds no items.
            writer.writeList(RESPONSE_FIELDS[1], formInputs) { values, listItemWriter ->
                values?.forEach { listItemWriter.writeObject(it.marshaller()) }
            }
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], coverUrl)
            writer.writeString(RESPONSE_FIELDS[4], logoUrl)
            writer.writeString(RESPONSE_FIELDS[5], description)
            writer.writeString(RESPONSE_FIELDS[6], redirectUrl)
            writer.writeString(RESPONSE_FIELDS[7], messageAfterSuccess)
            writer.writeBoolean(RESPONSE_FIELDS[8], isBrandingRemoved)
            writer.writeBoolean(RESPONSE_FIELDS[9], showSubmitAnotherResponse)
            writer.writeBoolean(RESPONSE_FIELDS[10], showBlankForm)
            writer.writeBoolean(RESPONSE_FIELDS[11], emailNotification)
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("formInputs", "formInputs", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forString("coverUrl", "coverUrl", null, true, null),
            ResponseField.forString("logoUrl", "logoUrl", null, true, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forString("redirectUrl", "redirectUrl", null, true, null),
            ResponseField.forString("messageAfterSuccess", "messageAfterSuccess", null, true,
          null),
            ResponseField.forBoolean("isBrandingRemoved", "isBrandingRemoved", null, true,
          null),
            ResponseField.forBoolean("showSubmitAnotherResponse", "showSubmitAnotherResponse", null,
          true, null),
            ResponseField.forBoolean("showBlankForm", "showBlankForm", null, true, null),
            ResponseField.forBoolean("emailNotification", "emailNotification", null, true,
          null)
        )

      /**
       * formInputs uses the same !! mapping as table rows: a null item inside the list throws,
       * while a null list stays null.
       */
      operator fun invoke(reader: `ResponseReader`): Form = reader.run {
            Form(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                formInputs = readList<FormInput>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<FormInput> { reader ->
                        FormInput(reader)
                    }
                }?.map { it!! },
                name = readString(RESPONSE_FIELDS[2]),
                coverUrl = readString(RESPONSE_FIELDS[3]),
                logoUrl = readString(RESPONSE_FIELDS[4]),
                description = readString(RESPONSE_FIELDS[5]),
                redirectUrl = readString(RESPONSE_FIELDS[6]),
                messageAfterSuccess = readString(RESPONSE_FIELDS[7]),
                isBrandingRemoved = readBoolean(RESPONSE_FIELDS[8]),
                showSubmitAnotherResponse = readBoolean(RESPONSE_FIELDS[9]),
                showBlankForm = readBoolean(RESPONSE_FIELDS[10]),
                emailNotification = readBoolean(RESPONSE_FIELDS[11])
            )
        }

      fun Mapper(): ResponseFieldMapper<Form> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One form field. singleSelectType is converted from its string form, and specifiedOptions is a
   * list of non-null strings.
   */
  data class FormInput(
    val __typename: String = "FormInputOutput",
    val columnId: String?,
    val title: String?,
    val description: String?,
    val required: Boolean?,
    val singleSelectType: SingleSelectType?,
    val specifiedOptions: List<String>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], columnId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeString(RESPONSE_FIELDS[3], description)
            writer.writeBoolean(RESPONSE_FIELDS[4], required)
            // Written back as rawValue, the reverse of the safeValueOf read in invoke.
            writer.writeString(RESPONSE_FIELDS[5], singleSelectType?.rawValue)
            writer.writeList(RESPONSE_FIELDS[6], specifiedOptions) { values, listItemWriter ->
                values?.forEach { listItemWriter.writeString(it) }
            }
        }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("columnId", "columnId", null, true, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forBoolean("required", "required", null, true, null),
            ResponseField.forEnum("singleSelectType", "singleSelectType", null, true, null),
            ResponseField.forList("specifiedOptions", "specifiedOptions", null, true, null)
        )

      /**
       * specifiedOptions asserts each item twice, with readString()!! inside the item reader and
       * it!! in the map, so a null option throws either way. Example: options ["a", null] fail
       * instead of becoming ["a"].
       */
      operator fun invoke(reader: `ResponseReader`): FormInput = reader.run {
            FormInput(
                __typename = readString(RESPONSE_FIELDS[0])!!,
                columnId = readString(RESPONSE_FIELDS[1]),
                title = readString(RESPONSE_FIELDS[2]),
                description = readString(RESPONSE_FIELDS[3]),
                required = readBoolean(RESPONSE_FIELDS[4]),
                singleSelectType = readString(RESPONSE_FIELDS[5])?.let {
                    // Reached only when the string is non-null, so an absent singleSelectType
                    // stays null.
                    SingleSelectType.safeValueOf(it)
                },
                specifiedOptions = readList<String>(RESPONSE_FIELDS[6]) { reader ->
                    reader.readString()!!
                }?.map { it!! }
            )
        }

      fun Mapper(): ResponseFieldMapper<FormInput> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId() for every instance; it does not vary with the variables.
     */
    const val OPERATION_ID: String = "f7904d0970c0ef222cc2e8b10c04a0136830dc206a169fd9601c90529e33609a"

    /**
     * Minified once, when the companion is first used. Each ${'$'} inside the raw string yields a
     * literal $, because a bare $ would start a Kotlin string template, so the text reads
     * $getTableDataInput and so on. The tableColumnField and viewColumnField fragments are defined
     * in the same text because the selections spread them. Each selected field must have a
     * matching RESPONSE_FIELDS entry above for reads to line up.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      query getTableData(${'$'}getTableDataInput: GetTableDataInput!, ${'$'}viewQueryParams: PaginationQueryParams, ${'$'}includeColumns: Boolean!, ${'$'}includeRows: Boolean!, ${'$'}rowIds: [String!], ${'$'}includeViews: Boolean!, ${'$'}includeRowCount: Boolean!) {
        getTableData(getTableDataInput: ${'$'}getTableDataInput) {
          __typename
          id
          tableInfo {
            __typename
            id
            name
            role
          }
          columns @include(if: ${'$'}includeColumns) {
            __typename
            ...tableColumnField
          }
          rows(ids: ${'$'}rowIds) @include(if: ${'$'}includeRows) {
            __typename
            id
            order
            createdBy
            cells
          }
          views(viewQueryParams: ${'$'}viewQueryParams) @include(if: ${'$'}includeViews) {
            __typename
            id
            type
            name
            startDate
            endDate
            parentRow
            stackedBy
            form {
              __typename
              formInputs {
                __typename
                columnId
                title
                description
                required
                singleSelectType
                specifiedOptions
              }
              name
              coverUrl
              logoUrl
              description
              redirectUrl
              messageAfterSuccess
              isBrandingRemoved
              showSubmitAnotherResponse
              showBlankForm
              emailNotification
            }
            columns {
              __typename
              ...viewColumnField
            }
            rows {
              __typename
              id
              order
            }
            controls
            isAutoAddColumn
            showColumnName
          }
          rowCount @include(if: ${'$'}includeRowCount)
        }
      }
      fragment tableColumnField on TableColumnOutput {
        __typename
        id
        name
        type
        typeOptions
        sourceTableId
        access
      }
      fragment viewColumnField on ViewColumnData {
        __typename
        id
        order
        width
        isHidden
        isHiddenInKanban
        isHiddenInGallery
      }
      """.trimIndent()
    )

    /**
     * Matches the operation name declared on the query line of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getTableData"
    }
  }
}
