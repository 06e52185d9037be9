/*
 * Defines an Apollo GraphQL query that fetches one table, with its optional column definitions, a
 * view (including its form, rows and aggregations), task configurations and a row count. The outer
 * class holds the variables, and its variables object serializes them. The companion's minified
 * QUERY_DOCUMENT and OPERATION_NAME describe the request, and composeRequestBody joins these into
 * the payload. On the way back, parse hands the bytes to SimpleOperationResponseParser, which
 * calls responseFieldMapper and so Data(reader); each nested class then builds its children from
 * their own readers. Each nested class keeps a private RESPONSE_FIELDS array whose indices its
 * marshaller and invoke share, so all three must stay in the same order. Five include flags decide
 * which optional fields are requested at all.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.AggregateFunctions
import com.norlavik.android.app.graphql.type.AggregationsInput
import com.norlavik.android.app.graphql.type.AttachmentFileTypeOptions
import com.norlavik.android.app.graphql.type.ColumnAccessPermission
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.DateComparisonOptions
import com.norlavik.android.app.graphql.type.FilterCondition
import com.norlavik.android.app.graphql.type.FilterType
import com.norlavik.android.app.graphql.type.GetTableDataV2Input
import com.norlavik.android.app.graphql.type.NodeType
import com.norlavik.android.app.graphql.type.OperatorType
import com.norlavik.android.app.graphql.type.RowsInput
import com.norlavik.android.app.graphql.type.SingleSelectType
import com.norlavik.android.app.graphql.type.ViewInput
import com.norlavik.android.app.graphql.type.ViewType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException
import java.util.LinkedHashMap
import com.apollographql.apollo.api.Input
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
 * Carries every query variable. rowsInput and viewInput default to Input.absent(), which leaves
 * them out of the variables completely. An Input that is defined with a null value is still
 * written, as an explicit null. As a data class, two queries built from equal arguments compare
 * equal.
 */
data class GetTableDataV2Query(
  val getTableDataV2Input: GetTableDataV2Input,
  val rowsInput: Input<RowsInput> = Input.absent(),
  val viewInput: Input<ViewInput> = Input.absent(),
  val aggregationsInput: AggregationsInput,
  val includeRows: Boolean,
  val includeViews: Boolean,
  val includeColumns: Boolean,
  val includeAggregation: Boolean,
  val includeRowCount: Boolean
) : Query<GetTableDataV2Query.Data, GetTableDataV2Query.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes the variables in a fixed order. The required input objects and the five flags are
    // written every time; the two optional inputs only when defined. Example: a query built with
    // only its required arguments writes seven entries (getTableDataV2Input, aggregationsInput and
    // the five booleans) and has no rowsInput or viewInput key at all.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("getTableDataV2Input", this@GetTableDataV2Query.getTableDataV2Input.marshaller())
      // Testing defined rather than null tells an omitted variable from an explicit null. Defined
      // with a null value writes rowsInput as null through the safe call; absent writes nothing.
      if (this@GetTableDataV2Query.rowsInput.defined) {
        writer.writeObject("rowsInput", this@GetTableDataV2Query.rowsInput.value?.marshaller())
      }
      if (this@GetTableDataV2Query.viewInput.defined) {
        writer.writeObject("viewInput", this@GetTableDataV2Query.viewInput.value?.marshaller())
      }
      // Written even when includeAggregation is false, because the document declares
      // $aggregationsInput as a non-null variable.
      writer.writeObject("aggregationsInput", this@GetTableDataV2Query.aggregationsInput.marshaller())
      // These flag names are the variables used by the document's @include directives. The same
      // names appear in the booleanCondition entries of the response field arrays, which tie each
      // flag to the field it governs.
      writer.writeBoolean("includeRows", this@GetTableDataV2Query.includeRows)
      writer.writeBoolean("includeViews", this@GetTableDataV2Query.includeViews)
      writer.writeBoolean("includeColumns", this@GetTableDataV2Query.includeColumns)
      writer.writeBoolean("includeAggregation", this@GetTableDataV2Query.includeAggregation)
      writer.writeBoolean("includeRowCount", this@GetTableDataV2Query.includeRowCount)
    }

    // Mirrors the marshaller key for key, but stores the raw input objects instead of their
    // marshallers. LinkedHashMap keeps insertion order, so iterating the map follows the write
    // order. The same defined test applies: an absent optional input has no key, while a defined
    // null one maps to null.
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      this["getTableDataV2Input"] = getTableDataV2Input
      if (rowsInput.defined) {
        this["rowsInput"] = this@GetTableDataV2Query.rowsInput.value
      }
      if (viewInput.defined) {
        this["viewInput"] = this@GetTableDataV2Query.viewInput.value
      }
      this["aggregationsInput"] = aggregationsInput
      this["includeRows"] = includeRows
      this["includeViews"] = includeViews
      this["includeColumns"] = includeColumns
      this["includeAggregation"] = includeAggregation
      this["includeRowCount"] = includeRowCount
    }
  }

  /**
   * Every instance returns the same companion text; only the variables differ between requests.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped response type, so no conversion takes place.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The parser and Data.Mapper() both lead to Data's invoke, which starts the reader-driven
   * construction of the whole tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The single-argument parse overloads fall back to ScalarTypeAdapters.DEFAULT. Callers that
   * registered adapters for the custom scalars read below should use the overloads that accept
   * them.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * All parse paths end here. The parser reads the JSON and builds data through
   * responseFieldMapper, and this method is declared to throw IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a fresh okio Buffer, so the ByteString path reuses the BufferedSource
   * parser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Going by the three-argument overload's parameter names, false and true are autoPersistQueries
   * and withQueryDocument. This body therefore carries the full document text, with persisted
   * queries turned off.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    this,
    false,
    true,
    ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * The only overload that lets the caller choose both flags; it passes them straight through to
   * the composer.
   */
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
   * Returns the fixed companion constant, which does not depend on the variables.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Root of the response. Because getTableDataV2 is non-null, a response without that object fails
   * inside invoke instead of yielding a Data.
   */
  data class Data(
    val getTableDataV2: GetTableDataV2
  ) : Operation.Data {
    /**
     * Writes the tree back in the same shape it was read, delegating to each nested marshaller in
     * turn.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], getTableDataV2.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's getTableDataV2Input argument to the variable of that
       * name, not to a literal. The false that follows marks the field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forObject("getTableDataV2", "getTableDataV2", mapOf<String,
             Any>("getTableDataV2Input" to mapOf<String, Any>("kind" to "Variable", "variableName"
             to "getTableDataV2Input")), false, null)
          )

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke { Data(it) }
      }

      operator fun invoke(reader: ResponseReader) = Data(
          getTableDataV2 = reader.readObject<GetTableDataV2>(RESPONSE_FIELDS[0]) {
            // readObject yields null for a null field, and the !! turns that into a
            // NullPointerException, so a null table aborts building Data.
            GetTableDataV2(it) }!!
      )
    }
  }

  /**
   * The table as returned. columns, view and rowCount are nullable in part because their include
   * flags can drop them. columns may also contain null entries, while taskConfigs may not.
   */
  data class GetTableDataV2(
    val id: String,
    val name: String,
    val nodeType: NodeType,
    val syncMetadata: SyncMetadata?,
    val columns: List<Column?>?,
    val view: View?,
    val taskConfigs: List<TaskConfig>?,
    val rowCount: Int?,
    val __typename: String = "Table"
  ) {
    /**
     * Indices here must match RESPONSE_FIELDS slot for slot: 2 is nodeType, 4 is columns, 6 is
     * taskConfigs, 8 is __typename. Swapping an entry in the array without updating this list
     * writes values under the wrong field.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], name)
      // Enums are written through rawValue, the same string form that invoke passes to safeValueOf
      // on the way in.
      writer.writeString(RESPONSE_FIELDS[2], nodeType.rawValue)
      writer.writeObject(RESPONSE_FIELDS[3], syncMetadata?.marshaller())
      // Null elements are written as null objects through the safe call, matching the
      // List<Column?> element type.
      writer.writeList(RESPONSE_FIELDS[4], columns) { values, listItemWriter ->
        values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeObject(RESPONSE_FIELDS[5], view?.marshaller())
      // taskConfigs elements are non-null, so each item is marshalled without a safe call.
      writer.writeList(RESPONSE_FIELDS[6], taskConfigs) { values, listItemWriter ->
        values?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      // writeInt accepts the nullable rowCount and writes null when includeRowCount left it out.
      writer.writeInt(RESPONSE_FIELDS[7], rowCount)
      writer.writeString(RESPONSE_FIELDS[8], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forEnum("nodeType", "nodeType", null, false, null),
            ResponseField.forObject("syncMetadata", "syncMetadata", null, true, null),
            ResponseField.forList("columns", "columns", null, true,
             listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("includeColumns",
             false))),
            ResponseField.forObject("view", "view", mapOf<String, Any>("viewInput" to mapOf<String,
             Any>("kind" to "Variable", "variableName" to "viewInput")), true,
             listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("includeViews",
             false))),
            ResponseField.forList("taskConfigs", "taskConfigs", null, true, null),
            ResponseField.forInt("rowCount", "rowCount", null, true,
             listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("includeRowCount",
             false))),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<GetTableDataV2> {
        return ResponseFieldMapper.invoke { GetTableDataV2(it) }
      }

      /**
       * Required strings and the nodeType name use !!, so a null id, name, nodeType or __typename
       * throws here. taskConfigs passes through map { it!! }, which keeps a null list null but
       * throws on any null element: [config, null] fails, while null yields null. columns keeps
       * null elements as they are.
       */
      operator fun invoke(reader: ResponseReader): GetTableDataV2 = GetTableDataV2(
            id = reader.readString(RESPONSE_FIELDS[0])!!,
            name = reader.readString(RESPONSE_FIELDS[1])!!,
            nodeType = NodeType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!),
            syncMetadata = reader.readObject<SyncMetadata>(RESPONSE_FIELDS[3]) { SyncMetadata(it) },
            columns = reader.readList<Column>(RESPONSE_FIELDS[4]) { listItemReader ->
              listItemReader.readObject<Column> { Column(it) } },
            view = reader.readObject<View>(RESPONSE_FIELDS[5]) { View(it) },
            taskConfigs = reader.readList<TaskConfig>(RESPONSE_FIELDS[6]) { listItemReader ->
              listItemReader.readObject<TaskConfig> { TaskConfig(it) } }?.map
             { it!! },
            rowCount = reader.readInt(RESPONSE_FIELDS[7]),
            __typename = reader.readString(RESPONSE_FIELDS[8])!!
          )
    }
  }

  /**
   * Only sourceTableId may be null. The __typename default is the schema type name, but invoke
   * always passes the value it read.
   */
  data class SyncMetadata(
    val sourceTableId: String?,
    val __typename: String = "SyncTableMetaOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], sourceTableId)
      // __typename takes the last slot, in this class as in every other nested class.
      writer.writeString(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("sourceTableId", "sourceTableId", null, true, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<SyncMetadata> {
        return ResponseFieldMapper.invoke { SyncMetadata(it) }
      }

      operator fun invoke(reader: ResponseReader): SyncMetadata = SyncMetadata(
            sourceTableId = reader.readString(RESPONSE_FIELDS[0]),
            __typename = reader.readString(RESPONSE_FIELDS[1])!!
          )
    }
  }

  /**
   * Table-level column definition. typeOptions is the JSONSCALAR custom scalar held as Any, so its
   * runtime shape depends on the scalar adapter in use.
   */
  data class Column(
    val id: String,
    val name: String,
    val access: ColumnAccessPermission?,
    val sourceTableId: String,
    val type: ColumnType,
    val typeOptions: Any?,
    val isDefault: Boolean,
    val __typename: String = "TableColumnOutput"
  ) {
    /**
     * Writes slots 0 to 7 in array order. access is written as null when absent, and type always
     * through its rawValue.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], access?.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], sourceTableId)
      writer.writeString(RESPONSE_FIELDS[4], type.rawValue)
      // The array is typed as ResponseField, so the custom-scalar slot must be cast to
      // CustomTypeField for writeCustom. Moving another field into index 5 would make this cast
      // throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, typeOptions)
      writer.writeBoolean(RESPONSE_FIELDS[6], isDefault)
      writer.writeString(RESPONSE_FIELDS[7], __typename)
    }

    companion object {
      /**
       * access is the only nullable enum in this array. type, isDefault and the identifiers are
       * required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forEnum("access", "access", null, true, null),
            ResponseField.forString("sourceTableId", "sourceTableId", null, false, null),
            ResponseField.forEnum("type", "type", null, false, null),
            ResponseField.forCustomType(
            "typeOptions", "typeOptions", null, true, CustomType.JSONSCALAR, null),
            ResponseField.forBoolean("isDefault", "isDefault", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Column> {
        return ResponseFieldMapper.invoke { Column(it) }
      }

      /**
       * access is converted only when present via ?.let, so null stays null. type must be present
       * and goes straight through safeValueOf. isDefault is read as Boolean? and then forced
       * non-null, so a missing flag throws.
       */
      operator fun invoke(reader: ResponseReader): Column = Column(
            id = reader.readString(RESPONSE_FIELDS[0])!!,
            name = reader.readString(RESPONSE_FIELDS[1])!!,
            access = reader.readString(RESPONSE_FIELDS[2])?.let { ColumnAccessPermission.safeValueOf(
                    it
                    ) },
            sourceTableId = reader.readString(RESPONSE_FIELDS[3])!!,
            type = ColumnType.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!),
            typeOptions =
               reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
            isDefault = reader.readBoolean(RESPONSE_FIELDS[6])!!,
            __typename = reader.readString(RESPONSE_FIELDS[7])!!
          )
    }
  }

  /**
   * A view of the table, with its form, per-view column layout, rows and aggregations. rows and
   * aggregations are nullable because includeRows and includeAggregation can drop them. columns
   * has no condition, so it is always requested and is required.
   */
  data class View(
    val id: String,
    val type: ViewType,
    val name: String,
    val stackedBy: String?,
    val controls: Any?,
    val isAutoAddColumn: Boolean,
    val showColumnName: Boolean?,
    val showCoverImage: Boolean?,
    val coverImageAspectRatio: String?,
    val coverImageFit: String?,
    val form: Form?,
    val columns: List<Column1?>,
    val rows: Rows?,
    val aggregations: List<Aggregation?>?,
    val __typename: String = "ViewOutput"
  ) {
    /**
     * Writes fifteen slots in array order. Nullable fields such as stackedBy or form are written
     * as null when missing.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], stackedBy)
      // controls is a CONTROLOUTPUT custom scalar, cast to CustomTypeField for the same reason as
      // typeOptions in Column.
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, controls)
      writer.writeBoolean(RESPONSE_FIELDS[5], isAutoAddColumn)
      writer.writeBoolean(RESPONSE_FIELDS[6], showColumnName)
      writer.writeBoolean(RESPONSE_FIELDS[7], showCoverImage)
      writer.writeString(RESPONSE_FIELDS[8], coverImageAspectRatio)
      writer.writeString(RESPONSE_FIELDS[9], coverImageFit)
      writer.writeObject(RESPONSE_FIELDS[10], form?.marshaller())
      // The list may contain null Column1 entries, which are written as null objects.
      writer.writeList(RESPONSE_FIELDS[11], columns) { values, listItemWriter ->
        values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeObject(RESPONSE_FIELDS[12], rows?.marshaller())
      writer.writeList(RESPONSE_FIELDS[13], aggregations) { values, listItemWriter ->
        values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeString(RESPONSE_FIELDS[14], __typename)
    }

    companion object {
      /**
       * rows binds its argument to $rowsInput, and aggregations binds its argument to
       * $aggregationsInput; each sits under a non-inverted condition on its own flag. rowsInput is
       * optional in the document, so rows can be requested while rowsInput is absent from the
       * variables.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forEnum("type", "type", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("stackedBy", "stackedBy", null, true, null),
            ResponseField.forCustomType(
            "controls", "controls", null, true, CustomType.CONTROLOUTPUT, null),
            ResponseField.forBoolean("isAutoAddColumn", "isAutoAddColumn", null, false, null),
            ResponseField.forBoolean("showColumnName", "showColumnName", null, true, null),
            ResponseField.forBoolean("showCoverImage", "showCoverImage", null, true, null),
            ResponseField.forString("coverImageAspectRatio", "coverImageAspectRatio", null, true,
             null),
            ResponseField.forString("coverImageFit", "coverImageFit", null, true, null),
            ResponseField.forObject("form", "form", null, true, null),
            ResponseField.forList("columns", "columns", null, false, null),
            ResponseField.forObject("rows", "rows", mapOf<String, Any>("rowsInput" to mapOf<String,
             Any>("kind" to "Variable", "variableName" to "rowsInput")), true,
             listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("includeRows",
             false))),
            ResponseField.forList("aggregations", "aggregations", mapOf<String, Any>("aggregationsInput"
             to mapOf<String, Any>("kind" to "Variable", "variableName" to "aggregationsInput")), true,
            listOf<ResponseField.Condition>(ResponseField.Condition.booleanCondition("includeAggregation",
             false))),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<View> {
        return ResponseFieldMapper.invoke { View(it) }
      }

      /**
       * columns is forced non-null with !!, but its elements stay nullable. aggregations may be
       * null as a whole, for example when includeAggregation is false, and rows likewise when
       * includeRows is false.
       */
      operator fun invoke(reader: ResponseReader): View = View(
            id = reader.readString(RESPONSE_FIELDS[0])!!,
            type = ViewType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
            name = reader.readString(RESPONSE_FIELDS[2])!!,
            stackedBy = reader.readString(RESPONSE_FIELDS[3]),
            controls =
               reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
            isAutoAddColumn = reader.readBoolean(RESPONSE_FIELDS[5])!!,
            showColumnName = reader.readBoolean(RESPONSE_FIELDS[6]),
            showCoverImage = reader.readBoolean(RESPONSE_FIELDS[7]),
            coverImageAspectRatio = reader.readString(RESPONSE_FIELDS[8]),
            coverImageFit = reader.readString(RESPONSE_FIELDS[9]),
            form = reader.readObject<Form>(RESPONSE_FIELDS[10]) { Form(it) },
            columns = reader.readList<Column1>(RESPONSE_FIELDS[11]) { listItemReader ->
              listItemReader.readObject<Column1> { Column1(it) } }!!,
            rows = reader.readObject<Rows>(RESPONSE_FIELDS[12]) { Rows(it) },
            aggregations = reader.readList<Aggregation>(RESPONSE_FIELDS[13]) { listItemReader ->
              listItemReader.readObject<Aggregation> { Aggregation(it) } },
            __typename = reader.readString(RESPONSE_FIELDS[14])!!
          )
    }
  }

  /**
   * Form settings attached to a view. Every field except __typename is nullable, and formInputs,
   * when present, holds no null entries.
   */
  data class Form(
    val formInputs: List<FormInput>?,
    val title: String?,
    val coverUrl: String?,
    val logoUrl: String?,
    val description: String?,
    val redirectUrl: String?,
    val messageAfterSuccess: String?,
    val isBrandingRemoved: Boolean?,
    val showSubmitAnotherResponse: Boolean?,
    val showBlankForm: Boolean?,
    val emailNotification: Boolean?,
    val __typename: String = "FormOptionsOutput"
  ) {
    /**
     * formInputs items are non-null, so each one is marshalled directly.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], formInputs) { values, listItemWriter ->
        values?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      // The string and boolean slots 1 to 10 are written in array order, each as null when
      // missing.
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeString(RESPONSE_FIELDS[2], coverUrl)
      writer.writeString(RESPONSE_FIELDS[3], logoUrl)
      writer.writeString(RESPONSE_FIELDS[4], description)
      writer.writeString(RESPONSE_FIELDS[5], redirectUrl)
      writer.writeString(RESPONSE_FIELDS[6], messageAfterSuccess)
      writer.writeBoolean(RESPONSE_FIELDS[7], isBrandingRemoved)
      writer.writeBoolean(RESPONSE_FIELDS[8], showSubmitAnotherResponse)
      writer.writeBoolean(RESPONSE_FIELDS[9], showBlankForm)
      writer.writeBoolean(RESPONSE_FIELDS[10], emailNotification)
      writer.writeString(RESPONSE_FIELDS[11], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forList("formInputs", "formInputs", null, true, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("coverUrl", "coverUrl", null, true, null),
            ResponseField.forString("logoUrl", "logoUrl", null, true, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forString("redirectUrl", "redirectUrl", null, true, null),
            ResponseField.forString("messageAfterSuccess", "messageAfterSuccess", null, true, null),
            ResponseField.forBoolean("isBrandingRemoved", "isBrandingRemoved", null, true, null),
            ResponseField.forBoolean("showSubmitAnotherResponse", "showSubmitAnotherResponse", null,
            true, null),
            ResponseField.forBoolean("showBlankForm", "showBlankForm", null, true, null),
            ResponseField.forBoolean("emailNotification", "emailNotification", null, true, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Form> {
        return ResponseFieldMapper.invoke { Form(it) }
      }

      /**
       * formInputs goes through map { it!! }. A present list with a null item fails, while an
       * absent list stays null. The other fields are read as they come, and only __typename is
       * forced.
       */
      operator fun invoke(reader: ResponseReader): Form = Form(
            formInputs = reader.readList<FormInput>(RESPONSE_FIELDS[0]) { listItemReader ->
              listItemReader.readObject<FormInput> { FormInput(it) } }?.map {
                    it!! },
            title = reader.readString(RESPONSE_FIELDS[1]),
            coverUrl = reader.readString(RESPONSE_FIELDS[2]),
            logoUrl = reader.readString(RESPONSE_FIELDS[3]),
            description = reader.readString(RESPONSE_FIELDS[4]),
            redirectUrl = reader.readString(RESPONSE_FIELDS[5]),
            messageAfterSuccess = reader.readString(RESPONSE_FIELDS[6]),
            isBrandingRemoved = reader.readBoolean(RESPONSE_FIELDS[7]),
            showSubmitAnotherResponse = reader.readBoolean(RESPONSE_FIELDS[8]),
            showBlankForm = reader.readBoolean(RESPONSE_FIELDS[9]),
            emailNotification = reader.readBoolean(RESPONSE_FIELDS[10]),
            __typename = reader.readString(RESPONSE_FIELDS[11])!!
          )
    }
  }

  /**
   * One input of a form. filters carries its own nested filter set, and specifiedOptions is a list
   * of plain strings rather than objects.
   */
  data class FormInput(
    val columnId: String?,
    val name: String?,
    val description: String?,
    val required: Boolean?,
    val singleSelectType: SingleSelectType?,
    val specifiedOptions: List<String>?,
    val filters: Filters?,
    val __typename: String = "FormInputOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], columnId)
      writer.writeString(RESPONSE_FIELDS[1], name)
      writer.writeString(RESPONSE_FIELDS[2], description)
      writer.writeBoolean(RESPONSE_FIELDS[3], required)
      writer.writeString(RESPONSE_FIELDS[4], singleSelectType?.rawValue)
      // Strings are written item by item with writeString; no object marshaller is involved.
      writer.writeList(RESPONSE_FIELDS[5], specifiedOptions) { values, listItemWriter ->
        values?.forEach { listItemWriter.writeString(it) }
      }
      writer.writeObject(RESPONSE_FIELDS[6], filters?.marshaller())
      writer.writeString(RESPONSE_FIELDS[7], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("columnId", "columnId", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forBoolean("required", "required", null, true, null),
            ResponseField.forEnum("singleSelectType", "singleSelectType", null, true, null),
            ResponseField.forList("specifiedOptions", "specifiedOptions", null, true, null),
            ResponseField.forObject("filters", "filters", null, true, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<FormInput> {
        return ResponseFieldMapper.invoke { FormInput(it) }
      }

      /**
       * specifiedOptions reads each item with it.readString() and then forces every element, so a
       * null string inside the list throws while a null list stays null. singleSelectType uses the
       * same ?.let pattern as the other optional enums.
       */
      operator fun invoke(reader: ResponseReader): FormInput = FormInput(
            columnId = reader.readString(RESPONSE_FIELDS[0]),
            name = reader.readString(RESPONSE_FIELDS[1]),
            description = reader.readString(RESPONSE_FIELDS[2]),
            required = reader.readBoolean(RESPONSE_FIELDS[3]),
            singleSelectType = reader.readString(RESPONSE_FIELDS[4])?.let {
                    SingleSelectType.safeValueOf(it) },
            specifiedOptions = reader.readList<String>(RESPONSE_FIELDS[5]) { it.readString() }?.map { it!!
                    },
            filters = reader.readObject<Filters>(RESPONSE_FIELDS[6]) { Filters(it) },
            __typename = reader.readString(RESPONSE_FIELDS[7])!!
          )
    }
  }

  /**
   * A group of filter values with an optional operatorType. Both may be null independently.
   */
  data class Filters(
    val filterValues: List<FilterValue>?,
    val operatorType: OperatorType?,
    val __typename: String = "FilterOutput"
  ) {
    /**
     * filterValues items are non-null, so each is marshalled without a safe call. operatorType is
     * written through rawValue when present.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], filterValues) { values, listItemWriter ->
        values?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      writer.writeString(RESPONSE_FIELDS[1], operatorType?.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forList("filterValues", "filterValues", null, true, null),
            ResponseField.forEnum("operatorType", "operatorType", null, true, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Filters> {
        return ResponseFieldMapper.invoke { Filters(it) }
      }

      /**
       * filterValues follows the nullable-list, non-null-element rule: null stays null, and a null
       * element throws. operatorType converts only when present.
       */
      operator fun invoke(reader: ResponseReader): Filters = Filters(
            filterValues = reader.readList<FilterValue>(RESPONSE_FIELDS[0]) { listItemReader ->
              listItemReader.readObject<FilterValue> { FilterValue(it) } }?.map
             { it!! },
            operatorType = reader.readString(RESPONSE_FIELDS[1])?.let { OperatorType.safeValueOf(it) },
            __typename = reader.readString(RESPONSE_FIELDS[2])!!
          )
    }
  }

  /**
   * A single filter rule. filterString is a required FILTERSTRING custom scalar held as Any, so
   * its type comes from the adapter rather than from this class.
   */
  data class FilterValue(
    val id: String,
    val columnId: String,
    val filterType: FilterType,
    val filterCondition: FilterCondition,
    val dateComparisonOptions: DateComparisonOptions?,
    val attachmentFileTypeOptions: AttachmentFileTypeOptions?,
    val filterString: Any,
    val filterByMe: Boolean?,
    val __typename: String = "FilterValueOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], columnId)
      writer.writeString(RESPONSE_FIELDS[2], filterType.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], filterCondition.rawValue)
      writer.writeString(RESPONSE_FIELDS[4], dateComparisonOptions?.rawValue)
      writer.writeString(RESPONSE_FIELDS[5], attachmentFileTypeOptions?.rawValue)
      // writeCustom receives filterString as Any, and the scalar adapter for FILTERSTRING decides
      // how it is encoded.
      writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, filterString)
      writer.writeBoolean(RESPONSE_FIELDS[7], filterByMe)
      writer.writeString(RESPONSE_FIELDS[8], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forString("columnId", "columnId", null, false, null),
            ResponseField.forEnum("filterType", "filterType", null, false, null),
            ResponseField.forEnum("filterCondition", "filterCondition", null, false, null),
            ResponseField.forEnum("dateComparisonOptions", "dateComparisonOptions", null, true, null),
            ResponseField.forEnum("attachmentFileTypeOptions", "attachmentFileTypeOptions", null, true,
             null),
            ResponseField.forCustomType(
            "filterString", "filterString", null, false, CustomType.FILTERSTRING, null),
            ResponseField.forBoolean("filterByMe", "filterByMe", null, true, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<FilterValue> {
        return ResponseFieldMapper.invoke { FilterValue(it) }
      }

      /**
       * filterType and filterCondition are required enums, forced with !! before safeValueOf.
       * dateComparisonOptions and attachmentFileTypeOptions convert only when present.
       * filterString is forced after custom-scalar decoding, so a null filterString fails the
       * whole FilterValue.
       */
      operator fun invoke(reader: ResponseReader): FilterValue = FilterValue(
            id = reader.readString(RESPONSE_FIELDS[0])!!,
            columnId = reader.readString(RESPONSE_FIELDS[1])!!,
            filterType = FilterType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!),
            filterCondition = FilterCondition.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!),
            dateComparisonOptions = reader.readString(RESPONSE_FIELDS[4])?.let {
                    DateComparisonOptions.safeValueOf(it) },
            attachmentFileTypeOptions = reader.readString(RESPONSE_FIELDS[5])?.let {
                    AttachmentFileTypeOptions.safeValueOf(it) },
            filterString = reader.readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!,
            filterByMe = reader.readBoolean(RESPONSE_FIELDS[7]),
            __typename = reader.readString(RESPONSE_FIELDS[8])!!
          )
    }
  }

  /**
   * Per-view layout for one column. order is a Double and width an Int, both required, plus three
   * optional hidden flags.
   */
  data class Column1(
    val id: String,
    val order: Double,
    val width: Int,
    val isHidden: Boolean?,
    val isHiddenInKanban: Boolean?,
    val isHiddenInGallery: Boolean?,
    val __typename: String = "ViewColumnData"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      // order is written with writeDouble, so fractional positions such as 1.5 round-trip
      // unchanged. width is written as an Int.
      writer.writeDouble(RESPONSE_FIELDS[1], order)
      writer.writeInt(RESPONSE_FIELDS[2], width)
      writer.writeBoolean(RESPONSE_FIELDS[3], isHidden)
      writer.writeBoolean(RESPONSE_FIELDS[4], isHiddenInKanban)
      writer.writeBoolean(RESPONSE_FIELDS[5], isHiddenInGallery)
      writer.writeString(RESPONSE_FIELDS[6], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forDouble("order", "order", null, false, null),
            ResponseField.forInt("width", "width", null, false, null),
            ResponseField.forBoolean("isHidden", "isHidden", null, true, null),
            ResponseField.forBoolean("isHiddenInKanban", "isHiddenInKanban", null, true, null),
            ResponseField.forBoolean("isHiddenInGallery", "isHiddenInGallery", null, true, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Column1> {
        return ResponseFieldMapper.invoke { Column1(it) }
      }

      /**
       * order and width are read as nullable Double and Int and then forced, so a missing order or
       * width throws. The three hidden flags pass through as they were read.
       */
      operator fun invoke(reader: ResponseReader): Column1 = Column1(
            id = reader.readString(RESPONSE_FIELDS[0])!!,
            order = reader.readDouble(RESPONSE_FIELDS[1])!!,
            width = reader.readInt(RESPONSE_FIELDS[2])!!,
            isHidden = reader.readBoolean(RESPONSE_FIELDS[3]),
            isHiddenInKanban = reader.readBoolean(RESPONSE_FIELDS[4]),
            isHiddenInGallery = reader.readBoolean(RESPONSE_FIELDS[5]),
            __typename = reader.readString(RESPONSE_FIELDS[6])!!
          )
    }
  }

  /**
   * One set of rows. results is required but may hold null entries, totalCount is required, and
   * nextPageToken is nullable.
   */
  data class Rows(
    val results: List<Result?>,
    val totalCount: Int,
    val nextPageToken: String?,
    val __typename: String = "RowsOutput"
  ) {
    /**
     * Null entries in results are written as null objects, matching the List<Result?> element
     * type.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], results) { values, listItemWriter ->
        values?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeInt(RESPONSE_FIELDS[1], totalCount)
      writer.writeString(RESPONSE_FIELDS[2], nextPageToken)
      writer.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forList("results", "results", null, false, null),
            ResponseField.forInt("totalCount", "totalCount", null, false, null),
            ResponseField.forString("nextPageToken", "nextPageToken", null, true, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Rows> {
        return ResponseFieldMapper.invoke { Rows(it) }
      }

      /**
       * results is forced non-null with !!. An empty list passes, but a null list throws.
       * totalCount is forced the same way.
       */
      operator fun invoke(reader: ResponseReader): Rows = Rows(
            results = reader.readList<Result>(RESPONSE_FIELDS[0]) { listItemReader ->
              listItemReader.readObject<Result> { Result(it) } }!!,
            totalCount = reader.readInt(RESPONSE_FIELDS[1])!!,
            nextPageToken = reader.readString(RESPONSE_FIELDS[2]),
            __typename = reader.readString(RESPONSE_FIELDS[3])!!
          )
    }
  }

  /**
   * One row. cells is a TABLEROWCELLOUTPUT custom scalar kept as Any and may be null. order is
   * optional here, although Column1.order is required.
   */
  data class Result(
    val id: String,
    val order: Double?,
    val cells: Any?,
    val createdBy: String,
    val __typename: String = "TableRowOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeDouble(RESPONSE_FIELDS[1], order)
      // cells is cast to CustomTypeField like every other custom-scalar slot; index 2 must stay
      // the custom-type field.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, cells)
      writer.writeString(RESPONSE_FIELDS[3], createdBy)
      writer.writeString(RESPONSE_FIELDS[4], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forDouble("order", "order", null, true, null),
            ResponseField.forCustomType(
            "cells", "cells", null, true, CustomType.TABLEROWCELLOUTPUT, null),
            ResponseField.forString("createdBy", "createdBy", null, false, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Result> {
        return ResponseFieldMapper.invoke { Result(it) }
      }

      /**
       * Only id, createdBy and __typename are forced. order and cells pass through as read, so a
       * row without cells still parses.
       */
      operator fun invoke(reader: ResponseReader): Result = Result(
            id = reader.readString(RESPONSE_FIELDS[0])!!,
            order = reader.readDouble(RESPONSE_FIELDS[1]),
            cells = reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
            createdBy = reader.readString(RESPONSE_FIELDS[3])!!,
            __typename = reader.readString(RESPONSE_FIELDS[4])!!
          )
    }
  }

  /**
   * One aggregate over a column. The function is a required enum and value a nullable Double.
   */
  data class Aggregation(
    val columnId: String,
    val aggregationFunction: AggregateFunctions,
    val value: Double?,
    val __typename: String = "AggregationOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], columnId)
      // The function is written by rawValue, the string that invoke hands back to
      // AggregateFunctions.safeValueOf.
      writer.writeString(RESPONSE_FIELDS[1], aggregationFunction.rawValue)
      writer.writeDouble(RESPONSE_FIELDS[2], value)
      writer.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("columnId", "columnId", null, false, null),
            ResponseField.forEnum("aggregationFunction", "aggregationFunction", null, false, null),
            ResponseField.forDouble("value", "value", null, true, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<Aggregation> {
        return ResponseFieldMapper.invoke { Aggregation(it) }
      }

      /**
       * value is left nullable, so a null aggregate result reaches callers as null instead of
       * failing the parse.
       */
      operator fun invoke(reader: ResponseReader): Aggregation = Aggregation(
            columnId = reader.readString(RESPONSE_FIELDS[0])!!,
            aggregationFunction = AggregateFunctions.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
            value = reader.readDouble(RESPONSE_FIELDS[2]),
            __typename = reader.readString(RESPONSE_FIELDS[3])!!
          )
    }
  }

  /**
   * The table's task configuration: four required id strings, then four optional strings.
   */
  data class TaskConfig(
    val id: String,
    val tableId: String,
    val titleColumnId: String,
    val statusColumnId: String,
    val assigneeColumnId: String?,
    val endTimeColumnId: String?,
    val color: String?,
    val name: String?,
    val __typename: String = "TaskConfig"
  ) {
    /**
     * Writes the nine slots in array order. The four optional strings are written as null when
     * missing.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], tableId)
      writer.writeString(RESPONSE_FIELDS[2], titleColumnId)
      writer.writeString(RESPONSE_FIELDS[3], statusColumnId)
      writer.writeString(RESPONSE_FIELDS[4], assigneeColumnId)
      writer.writeString(RESPONSE_FIELDS[5], endTimeColumnId)
      writer.writeString(RESPONSE_FIELDS[6], color)
      writer.writeString(RESPONSE_FIELDS[7], name)
      writer.writeString(RESPONSE_FIELDS[8], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forString("tableId", "tableId", null, false, null),
            ResponseField.forString("titleColumnId", "titleColumnId", null, false, null),
            ResponseField.forString("statusColumnId", "statusColumnId", null, false, null),
            ResponseField.forString("assigneeColumnId", "assigneeColumnId", null, true, null),
            ResponseField.forString("endTimeColumnId", "endTimeColumnId", null, true, null),
            ResponseField.forString("color", "color", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forString("__typename", "__typename", null, false, null)
          )

      fun Mapper(): ResponseFieldMapper<TaskConfig> {
        return ResponseFieldMapper.invoke { TaskConfig(it) }
      }

      /**
       * Required strings are forced, so a null in any of the first four slots or in __typename
       * throws. The other four pass through unchanged.
       */
      operator fun invoke(reader: ResponseReader): TaskConfig = TaskConfig(
            id = reader.readString(RESPONSE_FIELDS[0])!!,
            tableId = reader.readString(RESPONSE_FIELDS[1])!!,
            titleColumnId = reader.readString(RESPONSE_FIELDS[2])!!,
            statusColumnId = reader.readString(RESPONSE_FIELDS[3])!!,
            assigneeColumnId = reader.readString(RESPONSE_FIELDS[4]),
            endTimeColumnId = reader.readString(RESPONSE_FIELDS[5]),
            color = reader.readString(RESPONSE_FIELDS[6]),
            name = reader.readString(RESPONSE_FIELDS[7]),
            __typename = reader.readString(RESPONSE_FIELDS[8])!!
          )
    }
  }

  companion object {
    /**
     * A fixed value returned by operationId(). It is not computed from QUERY_DOCUMENT at runtime,
     * so editing the document text leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "461eee469384f52b81249b23446a0d5984b2cc3ae59b5bfaeb4371990968e1f2"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query getTableDataV2(${'$'}getTableDataV2Input: GetTableDataV2Input!, ${'$'}rowsInput: RowsInput, ${'$'}viewInput: ViewInput, ${'$'}aggregationsInput: AggregationsInput!, ${'$'}includeRows: Boolean!, ${'$'}includeViews: Boolean!, ${'$'}includeColumns: Boolean!, ${'$'}includeAggregation: Boolean!, ${'$'}includeRowCount: Boolean!) {
          |  getTableDataV2(getTableDataV2Input: ${'$'}getTableDataV2Input) {
          |    id
          |    name
          |    nodeType
          |    syncMetadata {
          |      sourceTableId
          |      __typename
          |    }
          |    columns @include(if: ${'$'}includeColumns) {
          |      id
          |      name
          |      access
          |      sourceTableId
          |      type
          |      typeOptions
          |      isDefault
          |      __typename
          |    }
          |    view(viewInput: ${'$'}viewInput) @include(if: ${'$'}includeViews) {
          |      id
          |      type
          |      name
          |      stackedBy
          |      controls
          |      isAutoAddColumn
          |      showColumnName
          |      showCoverImage
          |      coverImageAspectRatio
          |      coverImageFit
          |      form {
          |        formInputs {
          |          columnId
          |          name
          |          description
          |          required
          |          singleSelectType
          |          specifiedOptions
          |          filters {
          |            filterValues {
          |              id
          |              columnId
          |              filterType
          |              filterCondition
          |              dateComparisonOptions
          |              attachmentFileTypeOptions
          |              filterString
          |              filterByMe
          |              __typename
          |            }
          |            operatorType
          |            __typename
          |          }
          |          __typename
          |        }
          |        title
          |        coverUrl
          |        logoUrl
          |        description
          |        redirectUrl
          |        messageAfterSuccess
          |        isBrandingRemoved
          |        showSubmitAnotherResponse
          |        showBlankForm
          |        emailNotification
          |        __typename
          |      }
          |      columns {
          |        id
          |        order
          |        width
          |        isHidden
          |        isHiddenInKanban
          |        isHiddenInGallery
          |        __typename
          |      }
          |      rows(rowsInput: ${'$'}rowsInput) @include(if: ${'$'}includeRows) {
          |        results {
          |          id
          |          order
          |          cells
          |          createdBy
          |          __typename
          |        }
          |        totalCount
          |        nextPageToken
          |        __typename
          |      }
          |      aggregations(aggregationsInput: ${'$'}aggregationsInput) @include(if: ${'$'}includeAggregation) {
          |        columnId
          |        aggregationFunction
          |        value
          |        __typename
          |      }
          |      __typename
          |    }
          |    taskConfigs {
          |      id
          |      tableId
          |      titleColumnId
          |      statusColumnId
          |      assigneeColumnId
          |      endTimeColumnId
          |      color
          |      name
          |      __typename
          |    }
          |    rowCount @include(if: ${'$'}includeRowCount)
          |    __typename
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Returned by name(). It matches the operation name declared at the top of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getTableDataV2"
    }
  }
}
