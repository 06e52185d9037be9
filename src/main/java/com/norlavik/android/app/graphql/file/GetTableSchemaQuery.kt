/*
 * Defines the Apollo GraphQL query that fetches a table's schema: its columns and its saved filter
 * settings. The query object holds one input variable and exposes the minified document and a
 * fixed operation id. It hands request-body building and response parsing to Apollo helpers. When
 * parsing, SimpleOperationResponseParser calls responseFieldMapper, which runs Data.invoke, then
 * GetTableSchema.invoke, then the Column, Filters and FilterValue readers, and each reader reads
 * fields by position from its own RESPONSE_FIELDS array. Each marshaller walks the same tree in
 * the same field order, so a new field must be added to the array, the invoke reader and the
 * marshaller together.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.FilterCondition
import com.norlavik.android.app.graphql.type.FilterType
import com.norlavik.android.app.graphql.type.GetTableSchemaInput
import com.norlavik.android.app.graphql.type.OperatorType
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
 * As a data class, equality, hashCode and copy depend only on getTableSchemaInput, so two queries
 * built with equal inputs compare equal.
 */
data class GetTableSchemaQuery(
  val getTableSchemaInput: GetTableSchemaInput
) : Query<GetTableSchemaQuery.Data, GetTableSchemaQuery.Data, Operation.Variables> {
  /**
   * Returns the hash constant from the companion, which the request composer can send to identify
   * the operation when persisted queries are used.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The raw and wrapped data types are the same, so the parsed result, null included, passes
   * through unchanged.
   */
  override fun wrapData(data: GetTableSchemaQuery.Data?): GetTableSchemaQuery.Data? = data

  /**
   * Gives the parser its root reader, which builds the whole response tree through Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<GetTableSchemaQuery.Data> =
      ResponseFieldMapper.invoke { Data.invoke(it) }

  override fun variables(): Operation.Variables = variables

  /**
   * Reads the response JSON from the source and maps it through responseFieldMapper; a failure
   * while reading surfaces as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<GetTableSchemaQuery.Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * Copies the bytes into a new Buffer so the BufferedSource overload does the actual parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<GetTableSchemaQuery.Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default adapters, so a custom adapter for the filterString scalar only applies when
   * passed through a two-argument overload.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<GetTableSchemaQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<GetTableSchemaQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose whether to send the persisted-query id and whether to include the full
   * document text.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Persisted queries are off and the document is included, so the server receives the full query
   * text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      ScalarTypeAdapters.DEFAULT)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, holding the single input under the same name the query
    // document declares.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["getTableSchemaInput"] = this@GetTableSchemaQuery.getTableSchemaInput
    }

    // Writes the input as a nested object using the input type's own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("getTableSchemaInput", this@GetTableSchemaQuery.getTableSchemaInput.marshaller())
    }
  }

  /**
   * Root of the parsed response; getTableSchema is nullable because its response field is declared
   * nullable.
   */
  data class Data(
    val getTableSchema: GetTableSchema?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.getTableSchema?.marshaller())
    }

    companion object {
      /**
       * The argument is given as a variable reference, so the field is bound to the query's
       * $getTableSchemaInput rather than a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("getTableSchema", "getTableSchema", mapOf<String, Any>(
          "getTableSchemaInput" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "getTableSchemaInput"
          )), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // readObject yields null when the JSON field is null, leaving getTableSchema null without
        // calling the nested reader.
        val getTableSchema = reader.readObject<GetTableSchema>(RESPONSE_FIELDS[0]) { reader ->
          GetTableSchema.invoke(reader)
        }
        return Data(
        getTableSchema = getTableSchema
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }
    }
  }

  /**
   * The __typename default only applies when an instance is built by hand; parsing always passes
   * the value read from the response.
   */
  data class GetTableSchema(
    val __typename: String = "TableSchemaOutput",
    val id: String,
    val columns: List<Column>,
    val filters: Filters?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@GetTableSchema.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@GetTableSchema.id)
      // Each column is written as a nested object through its own marshaller, keeping list order.
      writer.writeList(RESPONSE_FIELDS[2], this@GetTableSchema.columns) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
      writer.writeObject(RESPONSE_FIELDS[3], this@GetTableSchema.filters?.marshaller())
    }

    companion object {
      /**
       * The typename, id and columns fields are non-null (false), matching the !! checks in
       * invoke; only filters may be absent.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forList("columns", "columns", null, false, null),
        ResponseField.forObject("filters", "filters", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): GetTableSchema {
        // !! throws NullPointerException if the response carries null for a field declared
        // non-null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        // Both the list and each element must be non-null: the outer !! rejects a null list, and
        // map { it!! } rejects a null entry, so [{...}, null] fails the whole parse.
        val columns = reader.readList<Column>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Column> { reader ->
            Column.invoke(reader)
          }
        }!!.map { it!! }
        // filters is optional, so a null JSON value yields a GetTableSchema with filters null.
        val filters = reader.readObject<Filters>(RESPONSE_FIELDS[3]) { reader ->
          Filters.invoke(reader)
        }
        return GetTableSchema(
          __typename = __typename,
          id = id,
          columns = columns,
          filters = filters
        )
      }

      fun Mapper(): ResponseFieldMapper<GetTableSchema> = ResponseFieldMapper.invoke {
          GetTableSchema.invoke(it)
      }
    }
  }

  data class Column(
    val __typename: String = "TableColumnOutput",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Column.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Column.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Column {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        return Column(
          __typename = __typename,
          id = id
        )
      }

      fun Mapper(): ResponseFieldMapper<Column> = ResponseFieldMapper.invoke { Column.invoke(it) }
    }
  }

  /**
   * Every field except __typename is optional, matching the true nullability flags in
   * RESPONSE_FIELDS.
   */
  data class Filters(
    val __typename: String = "FilterOutput",
    val filterValues: List<FilterValue>?,
    val isModified: Boolean?,
    val hideEmptyRows: Boolean?,
    val operatorType: OperatorType?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Filters.__typename)
      // A null filterValues is handed to the writer as null; otherwise each entry is written
      // through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[1], this@Filters.filterValues) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], this@Filters.isModified)
      writer.writeBoolean(RESPONSE_FIELDS[3], this@Filters.hideEmptyRows)
      // The enum is written as its raw string, and a null operatorType stays null.
      writer.writeString(RESPONSE_FIELDS[4], this@Filters.operatorType?.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("filterValues", "filterValues", null, true, null),
        ResponseField.forBoolean("isModified", "isModified", null, true, null),
        ResponseField.forBoolean("hideEmptyRows", "hideEmptyRows", null, true, null),
        ResponseField.forEnum("operatorType", "operatorType", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Filters {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The safe call leaves a missing list as null, but a null element inside a present list
        // still throws in map { it!! }.
        val filterValues = reader.readList<FilterValue>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<FilterValue> { reader ->
            FilterValue.invoke(reader)
          }
        }?.map { it!! }
        val isModified = reader.readBoolean(RESPONSE_FIELDS[2])
        val hideEmptyRows = reader.readBoolean(RESPONSE_FIELDS[3])
        // The enum arrives as a plain string and is converted below only when it is non-null.
        val operatorType = reader.readString(RESPONSE_FIELDS[4])
        return Filters(
          __typename = __typename,
          filterValues = filterValues,
          isModified = isModified,
          hideEmptyRows = hideEmptyRows,
          operatorType = operatorType?.let(OperatorType.Companion::safeValueOf)
        )
      }

      fun Mapper(): ResponseFieldMapper<Filters> = ResponseFieldMapper.invoke {
          Filters.invoke(it)
      }
    }
  }

  /**
   * filterString is typed Any because it is a custom scalar whose runtime type depends on the
   * adapter registered for CustomType.FILTERSTRING.
   */
  data class FilterValue(
    val __typename: String = "FilterValueOutput",
    val id: String,
    val columnId: String,
    val filterType: FilterType,
    val filterString: Any,
    val filterCondition: FilterCondition,
    val filterByMe: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@FilterValue.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@FilterValue.id)
      writer.writeString(RESPONSE_FIELDS[2], this@FilterValue.columnId)
      writer.writeString(RESPONSE_FIELDS[3], this@FilterValue.filterType.rawValue)
      // The cast is needed because the array is typed as plain ResponseField. It holds only while
      // index 4 is built with forCustomType, and reordering the array would throw
      // ClassCastException here and in invoke.
      writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@FilterValue.filterString)
      writer.writeString(RESPONSE_FIELDS[5], this@FilterValue.filterCondition.rawValue)
      writer.writeBoolean(RESPONSE_FIELDS[6], this@FilterValue.filterByMe)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("columnId", "columnId", null, false, null),
        ResponseField.forEnum("filterType", "filterType", null, false, null),
        ResponseField.forCustomType("filterString", "filterString", null, false, CustomType.FILTERSTRING, null),
        ResponseField.forEnum("filterCondition", "filterCondition", null, false, null),
        ResponseField.forBoolean("filterByMe", "filterByMe", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): FilterValue {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        val columnId = reader.readString(RESPONSE_FIELDS[2])!!
        // A required enum field: !! throws when the value is missing, then safeValueOf converts
        // the raw string.
        val filterType = FilterType.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!)
        // Decoded through the scalar adapters passed to parse, so the object's type follows
        // whichever adapter handles CustomType.FILTERSTRING.
        val filterString = reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!
        val filterCondition = FilterCondition.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!)
        val filterByMe = reader.readBoolean(RESPONSE_FIELDS[6])
        return FilterValue(
          __typename = __typename,
          id = id,
          columnId = columnId,
          filterType = filterType,
          filterString = filterString,
          filterCondition = filterCondition,
          filterByMe = filterByMe
        )
      }

      fun Mapper(): ResponseFieldMapper<FilterValue> = ResponseFieldMapper.invoke {
          FilterValue.invoke(it)
      }
    }
  }

  /**
   * Holds the constants that the query's own overrides return, shared by every instance.
   */
  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getTableSchema"
    }

    const val OPERATION_ID: String =
        "dc3b6bfb12335a1527ef81114327e25485deda73f3baa3b79709c2841084e398"

    /**
     * Minified once at class initialisation. The selection set here must match the RESPONSE_FIELDS
     * arrays, because the readers only look up the names declared there.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query getTableSchema(${'$'}getTableSchemaInput: GetTableSchemaInput!) {
      |  getTableSchema(getTableSchemaInput: ${'$'}getTableSchemaInput) {
      |    __typename
      |    id
      |    columns {
      |      __typename
      |      id
      |    }
      |    filters {
      |      __typename
      |      filterValues {
      |        __typename
      |        id
      |        columnId
      |        filterType
      |        filterString
      |        filterCondition
      |        filterByMe
      |      }
      |      isModified
      |      hideEmptyRows
      |      operatorType
      |    }
      |  }
      |}
      """.trimMargin()
    )
  }
}
