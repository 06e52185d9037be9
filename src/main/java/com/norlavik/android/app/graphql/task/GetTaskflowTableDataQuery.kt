/*
 * Describes one GraphQL query that fetches a table's metadata and, depending on four Boolean
 * variables, its columns, rows, views and row count, and decodes the answer into nested Kotlin
 * data classes. The caller builds the query with its variables. The Apollo runtime then writes
 * them through variables().marshaller() and sends them with QUERY_DOCUMENT. Responses come back
 * through parse into SimpleOperationResponseParser, which calls responseFieldMapper and then
 * Data(reader), and each nested type reads its children through their Mapper(). Each nested type
 * keeps a private RESPONSE_FIELDS array that its readers and its marshaller() index into, so both
 * sides decode and re-encode the same shape. The Boolean variable names appear both in the
 * document's @include directives and in booleanCondition entries, so a rename must touch both.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission
import com.norlavik.android.app.graphql.type.TaskflowCoverImageAspectRatio
import com.norlavik.android.app.graphql.type.TaskflowCoverImageFit
import com.norlavik.android.app.graphql.type.TaskflowFilterCondition
import com.norlavik.android.app.graphql.type.TaskflowFilterType
import com.norlavik.android.app.graphql.type.TaskflowGetTableDataInput
import com.norlavik.android.app.graphql.type.TaskflowNodeType
import com.norlavik.android.app.graphql.type.TaskflowPaginationQueryParams
import com.norlavik.android.app.graphql.type.ViewType


import java.io.IOException


import kotlin.jvm.Transient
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
 * One GraphQL query against getTaskflowTableData. The four include flags decide which parts of a
 * TaskflowTableResponse the server sends. The two Input parameters default to Input.absent(). Both
 * valueMap and the marshaller check their b flag before writing, so with b false the variable is
 * left out of the request entirely.
 */
data class GetTaskflowTableDataQuery(
  val getTableDataInput: TaskflowGetTableDataInput,
  val viewQueryParams: Input<TaskflowPaginationQueryParams?> = Input.absent(),
  val includeColumns: Boolean,
  val includeRows: Boolean,
  val rowIds: Input<List<String>?> = Input.absent(),
  val includeViews: Boolean,
  val includeRowCount: Boolean
) : Query<GetTaskflowTableDataQuery.Data, GetTaskflowTableDataQuery.Data, Operation.Variables> {
  /**
   * Returns the companion constant OPERATION_ID unchanged, so every instance reports the same id
   * whatever its variable values.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the document minified once in the companion. The runtime puts it in the request body
   * whenever withQueryDocument is true, which is what the two fixed-flag composeRequestBody
   * overloads ask for.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Every instance returns the same shared name object, whose name() matches the operation name
   * written inside QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Passes autoPersistQueries false and withQueryDocument true, so the body carries the full query
   * text and no persisted-query extension. The supplied adapters serialize any custom scalars
   * among the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * All other parse overloads end here. The ByteString forms wrap the bytes in a Buffer first, and
   * the forms without adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(java.io.IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Same flags as the overload above, with ScalarTypeAdapters.DEFAULT in place of caller-supplied
   * adapters.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource, then
   * delegates to the BufferedSource overload with the same adapters. Any IOException comes from
   * that parse.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * On this path any adapters the caller holds for the custom scalars read below (typeOptions,
   * cells, filterString) are not passed in; DEFAULT is used instead.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The only overload that lets the caller choose both flags. With autoPersistQueries true and
   * withQueryDocument false, the composed body can leave out QUERY_DOCUMENT and identify the query
   * by OPERATION_ID.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Chains both shortcuts: the adapter-taking ByteString overload buffers the bytes, and that ends
   * in parse(BufferedSource, ScalarTypeAdapters) with DEFAULT adapters.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Declared in the class body rather than the constructor, so it is left out of the data class's
   * equals, hashCode, toString and copy. The anonymous object reads the constructor properties
   * each time valueMap or marshaller runs. A copy() therefore builds its own object bound to the
   * copy's values. The Transient annotation makes JVM serialization skip the field.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a plain map view of the variables in declaration order, built from the same
    // properties and defined checks the marshaller below uses.
    override fun valueMap(): Map<String, Any?> {
      // A new map on every call, so a caller that changes the result does not affect later calls
      // or the marshaller.
      val result = mutableMapOf<String, Any?>()
      // Required variable, always present. The object itself goes into the map, while the
      // marshaller writes it through its own marshaller().
      result["getTableDataInput"] = getTableDataInput
      // An Input that is defined but holds null still gets a key here, with a null value. Only an
      // undefined Input leaves the key out, so "omitted" and "explicit null" reach the server as
      // different requests.
      if (viewQueryParams.defined) {
        result["viewQueryParams"] = viewQueryParams.value
      }
      // The four flags are always put in the map, false included. QUERY_DOCUMENT's @include
      // directives and the booleanConditions in AsTaskflowTableResponse look them up by these
      // exact names.
      result["includeColumns"] = includeColumns
      result["includeRows"] = includeRows
      // Same defined check as viewQueryParams: an undefined rowIds adds no key, and a defined null
      // adds "rowIds" with a null value.
      if (rowIds.defined) {
        result["rowIds"] = rowIds.value
      }
      result["includeViews"] = includeViews
      result["includeRowCount"] = includeRowCount
      // Holds seven keys when both Inputs are defined and five when neither is.
      return result
    }

    // Writes the same variables as valueMap, in the same order and with the same defined checks,
    // but typed for JSON. Objects go through their own marshallers, flags go out as JSON booleans
    // and rowIds as a string array.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeObject("getTableDataInput", getTableDataInput.marshaller())
        if (viewQueryParams.defined) {
          // When viewQueryParams is defined but null, the safe call passes a null marshaller,
          // which writes the key with a null value rather than skipping it.
          writer.writeObject("viewQueryParams", viewQueryParams.value?.marshaller())
        }
        // Each flag is written even when false, for the same lookup-by-name reason as in valueMap.
        writer.writeBoolean("includeColumns", includeColumns)
        writer.writeBoolean("includeRows", includeRows)
        // Three outcomes. Undefined writes nothing. Defined null writes "rowIds": null. Defined
        // listOf("r1", "r2") writes ["r1","r2"] through the list writer below.
        if (rowIds.defined) {
          val value = rowIds.value
          if (value == null) {
            // The cast picks the ListWriter overload of writeList, so the null is written as an
            // explicit JSON null rather than being ambiguous between overloads.
            writer.writeList("rowIds", null as InputFieldWriter.ListWriter?)
          } else {
            // Each id goes out as a string element in list order. An empty list writes an empty
            // array rather than null.
            writer.writeList("rowIds") { listItemWriter ->
              value.forEach { listItem ->
                listItemWriter.writeString(listItem)
              }
            }
          }
        }
        writer.writeBoolean("includeViews", includeViews)
        writer.writeBoolean("includeRowCount", includeRowCount)
      }
    }
  }

  /**
   * Hands out the single object built at construction, so repeated calls return the same instance.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the raw and the wrapped result type, so the parsed value passes through
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The runtime uses this to turn the response's data object into Data. It goes through
   * Data.invoke rather than Data.Mapper, and both build the same result.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.Companion.invoke { reader ->
      Data(reader)
    }
  }

  /**
   * Root of the response tree. Its only field is declared optional, so a null getTaskflowTableData
   * still parses into Data(null) instead of failing.
   */
  data class Data(
    val getTaskflowTableData: GetTaskflowTableData?
  ) : Operation.Data {
    /**
     * Writes the one root field back through the nested marshaller. A null getTaskflowTableData
     * passes a null marshaller and is written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this.getTaskflowTableData?.marshaller())
      }
    }

    companion object {
      /**
       * The argument map binds the field's getTableDataInput argument to the variable of the same
       * name. The "kind" to "Variable" entry marks it as a variable reference, not a literal. The
       * true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forObject("getTaskflowTableData", "getTaskflowTableData", mapOf<String, Any>("getTableDataInput" to mapOf<String, Any>("kind" to "Variable", "variableName" to "getTableDataInput")), true, null)
      )
      /**
       * Builds the same object as invoke below from the same RESPONSE_FIELDS entry. Each type in
       * this file offers both entry points, and nested reads here call the Mapper form.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.Companion.invoke { reader ->
          Data(
            getTaskflowTableData = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
              GetTaskflowTableData.Mapper().map(reader)
            }
            
          )
        }
      }

      /**
       * The entry used by responseFieldMapper. readObject yields null for a null field without
       * calling the lambda, which is how Data(null) arises.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          getTaskflowTableData = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
            GetTaskflowTableData.Mapper().map(reader)
          }
          
        )
      }
    }
  }

  /**
   * Union result: __typename says which member the server returned. Only the fragment whose type
   * condition names that typename is read, so for "TaskflowTableError" asTaskflowTableError is set
   * and asTaskflowTableResponse stays null.
   */
  data class GetTaskflowTableData(
    val __typename: String = "TaskflowTableOutput",
    val asTaskflowTableError: AsTaskflowTableError?,
    val asTaskflowTableResponse: AsTaskflowTableResponse?
  ) {
    /**
     * Writes __typename, then each fragment's fields into the same JSON object. A null fragment
     * passes a null marshaller to writeFragment, so an unmatched member adds no keys.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeFragment(this.asTaskflowTableError?.marshaller())
        writer.writeFragment(this.asTaskflowTableResponse?.marshaller())
      }
    }

    companion object {
      /**
       * Both fragment entries reuse "__typename" as their key. Only the typeCondition lists tell
       * them apart, each checked against the typename read through RESPONSE_FIELDS[0].
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("TaskflowTableError")))),
      ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(ResponseField.Condition.typeCondition(arrayOf("TaskflowTableResponse"))))
      )
      /**
       * Returns a fresh mapper each call; the mapper keeps no state between reads.
       */
      fun Mapper(): ResponseFieldMapper<GetTaskflowTableData> {
        // __typename is required. A response that lacks it throws at the !! before either fragment
        // is examined.
        return ResponseFieldMapper.Companion.invoke { reader ->
          GetTaskflowTableData(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            asTaskflowTableError = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
              AsTaskflowTableError.Mapper().map(reader)
            }
            ,
            asTaskflowTableResponse = reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
              AsTaskflowTableResponse.Mapper().map(reader)
            }
            
          )
        }
      }

      /**
       * Same steps and results as Mapper above, for callers that already hold a ResponseReader.
       */
      operator fun invoke(reader: ResponseReader): GetTaskflowTableData {
        return GetTaskflowTableData(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          asTaskflowTableError = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
            AsTaskflowTableError.Mapper().map(reader)
          }
          ,
          asTaskflowTableResponse = reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
            AsTaskflowTableResponse.Mapper().map(reader)
          }
          
        )
      }
    }
  }

  /**
   * Common supertype of the two union members. Code can hold either member and write it back
   * through marshaller() without checking which one it has.
   */
  interface GetTaskflowTableDatumTaskflowTableOutput {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Error member of the union. message is non-optional, so a null message in the response throws
   * when mapped rather than yielding a null field.
   */
  data class AsTaskflowTableError(
    val __typename: String = "TaskflowTableError",
    val message: String
  ) : GetTaskflowTableDatumTaskflowTableOutput {
    /**
     * Writes __typename then message. Because the parent writes this as a fragment, these keys
     * land in the parent object beside its own __typename.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this.message)
      }
    }

    companion object {
      /**
       * Both entries are marked non-optional (false), matching the !! reads in the mappers below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("message", "message", null, false, null)
      )
      /**
       * A null from either readString throws at the !!, so a partial error object never becomes an
       * instance.
       */
      fun Mapper(): ResponseFieldMapper<AsTaskflowTableError> {
        return ResponseFieldMapper.Companion.invoke { reader ->
          AsTaskflowTableError(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            message = reader.readString(RESPONSE_FIELDS[1])!!
            
          )
        }
      }

      operator fun invoke(reader: ResponseReader): AsTaskflowTableError {
        return AsTaskflowTableError(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          message = reader.readString(RESPONSE_FIELDS[1])!!
          
        )
      }
    }
  }

  /**
   * Success member of the union. workspaceId, id, name and type are always selected and required,
   * while syncMetadata may be null. columns, rows, views and rowCount are null both when the
   * server sends null and when the matching include flag was false. A null value alone does not
   * tell which of those happened.
   */
  data class AsTaskflowTableResponse(
    val __typename: String = "TaskflowTableResponse",
    val workspaceId: String,
    val id: String,
    val name: String,
    val type: TaskflowNodeType,
    val syncMetadata: SyncMetadata?,
    val columns: List<Column>?,
    val rows: List<Row>?,
    val views: List<View>?,
    val rowCount: Int?
  ) : GetTaskflowTableDatumTaskflowTableOutput {
    /**
     * Writes the fields in RESPONSE_FIELDS index order. type goes out as its rawValue string, the
     * form in which it was read.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this.workspaceId)
        writer.writeString(RESPONSE_FIELDS[2], this.id)
        writer.writeString(RESPONSE_FIELDS[3], this.name)
        writer.writeString(RESPONSE_FIELDS[4], this.type.rawValue)
        writer.writeObject(RESPONSE_FIELDS[5], this.syncMetadata?.marshaller())
        // The list writer's lambda receives the list itself. The safe call writes no elements for
        // a null list, and each present Column writes through its own marshaller.
        writer.writeList(RESPONSE_FIELDS[6], this.columns) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        // Same pattern for rows: each Row element is written through its own marshaller().
        writer.writeList(RESPONSE_FIELDS[7], this.rows) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        // Same pattern for views, each View writing its own nested columns, rows and controls in
        // turn.
        writer.writeList(RESPONSE_FIELDS[8], this.views) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        // rowCount is nullable, so a skipped or null count is written as null.
        writer.writeInt(RESPONSE_FIELDS[9], this.rowCount)
      }
    }

    companion object {
      /**
       * Entries 6 to 9 carry booleanConditions tied to the include flags. With the inverted
       * argument false, a field is read only when its variable is true. rows and views also carry
       * argument maps that point at the rowIds and viewQueryParams variables, mirroring rows(ids:)
       * and views(viewQueryParams:) in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("workspaceId", "workspaceId", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forObject("syncMetadata", "syncMetadata", null, true, null),
      ResponseField.forList("columns", "columns", null, true, listOf<ResponseField.Condition>(
        ResponseField.Condition.booleanCondition("includeColumns", false)
      )),
      ResponseField.forList("rows", "rows", mapOf<String, Any>("ids" to mapOf<String, Any>("kind" to "Variable", "variableName" to "rowIds")), true, listOf<ResponseField.Condition>(
        ResponseField.Condition.booleanCondition("includeRows", false)
      )),
      ResponseField.forList("views", "views", mapOf<String, Any>("viewQueryParams" to mapOf<String, Any>("kind" to "Variable", "variableName" to "viewQueryParams")), true, listOf<ResponseField.Condition>(
        ResponseField.Condition.booleanCondition("includeViews", false)
      )),
      ResponseField.forInt("rowCount", "rowCount", null, true, listOf<ResponseField.Condition>(
        ResponseField.Condition.booleanCondition("includeRowCount", false)
      ))
      )
      /**
       * Example: with includeRows false, RESPONSE_FIELDS[7] is skipped and rows becomes null. With
       * includeRows true and a row list holding a null entry, map { it!! } throws. type is read as
       * a required string, then converted by TaskflowNodeType.safeValueOf.
       */
      fun Mapper(): ResponseFieldMapper<AsTaskflowTableResponse> {
        // The readers may call ResponseReader in field order, but each value is looked up by its
        // response name rather than its position.
        return ResponseFieldMapper.Companion.invoke { reader ->
          AsTaskflowTableResponse(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            workspaceId = reader.readString(RESPONSE_FIELDS[1])!!,
            id = reader.readString(RESPONSE_FIELDS[2])!!,
            name = reader.readString(RESPONSE_FIELDS[3])!!,
            type = reader.readString(RESPONSE_FIELDS[4])!!.let { value -> TaskflowNodeType.Companion.safeValueOf(value) },
            syncMetadata = reader.readObject(RESPONSE_FIELDS[5]) { reader ->
              SyncMetadata.Mapper().map(reader)
            }
            ,
            columns = reader.readList(RESPONSE_FIELDS[6]) { reader ->
              reader.readObject { reader -> Column.Mapper().map(reader) }
            }?.map { it!! }
            ,
            rows = reader.readList(RESPONSE_FIELDS[7]) { reader ->
              reader.readObject { reader -> Row.Mapper().map(reader) }
            }?.map { it!! }
            ,
            views = reader.readList(RESPONSE_FIELDS[8]) { reader ->
              reader.readObject { reader -> View.Mapper().map(reader) }
            }?.map { it!! }
            ,
            rowCount = reader.readInt(RESPONSE_FIELDS[9])
            )
        }
      }

      /**
       * Same steps as Mapper above, including the conditional skips and the per-element !! on the
       * three lists.
       */
      operator fun invoke(reader: ResponseReader): AsTaskflowTableResponse {
        return AsTaskflowTableResponse(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          workspaceId = reader.readString(RESPONSE_FIELDS[1])!!,
          id = reader.readString(RESPONSE_FIELDS[2])!!,
          name = reader.readString(RESPONSE_FIELDS[3])!!,
          type = reader.readString(RESPONSE_FIELDS[4])!!.let { value -> TaskflowNodeType.Companion.safeValueOf(value) },
          syncMetadata = reader.readObject(RESPONSE_FIELDS[5]) { reader ->
            SyncMetadata.Mapper().map(reader)
          }
          ,
          columns = reader.readList(RESPONSE_FIELDS[6]) { reader ->
            reader.readObject { reader -> Column.Mapper().map(reader) }
          }?.map { it!! }
          ,
          rows = reader.readList(RESPONSE_FIELDS[7]) { reader ->
            reader.readObject { reader -> Row.Mapper().map(reader) }
          }?.map { it!! }
          ,
          views = reader.readList(RESPONSE_FIELDS[8]) { reader ->
            reader.readObject { reader -> View.Mapper().map(reader) }
          }?.map { it!! }
          ,
          rowCount = reader.readInt(RESPONSE_FIELDS[9])
          )
      }
    }
  }

  /**
   * sourceTableId is optional and may be null, while __typename is required.
   */
  data class SyncMetadata(
    val sourceTableId: String?,
    val __typename: String = "TaskflowSyncTableMetaOutput"
  ) {
    /**
     * Writes sourceTableId first and __typename second, matching the order of RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.sourceTableId)
        writer.writeString(RESPONSE_FIELDS[1], this.__typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("sourceTableId", "sourceTableId", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * sourceTableId is read without !!, so null passes through, while a missing __typename
       * throws.
       */
      fun Mapper(): ResponseFieldMapper<SyncMetadata> {
        return ResponseFieldMapper.Companion.invoke { reader ->
          SyncMetadata(
            sourceTableId = reader.readString(RESPONSE_FIELDS[0]),
            __typename = reader.readString(RESPONSE_FIELDS[1])!!
            
          )
        }
      }

      operator fun invoke(reader: ResponseReader): SyncMetadata {
        return SyncMetadata(
          sourceTableId = reader.readString(RESPONSE_FIELDS[0]),
          __typename = reader.readString(RESPONSE_FIELDS[1])!!
          
        )
      }
    }
  }

  /**
   * A column definition of the table. typeOptions is a custom scalar held as Any?, and its
   * concrete type depends on the adapter that handles CustomType.TASKFLOWJSONSCALAR.
   */
  data class Column(
    val id: String,
    val name: String,
    val access: TaskflowColumnAccessPermission?,
    val sourceTableId: String,
    val type: ColumnType,
    val typeOptions: Any?,
    val isDefault: Boolean?,
    val __typename: String = "TaskflowTableColumnOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.id)
        writer.writeString(RESPONSE_FIELDS[1], this.name)
        // access is optional: a null permission writes null, otherwise the enum's rawValue string.
        writer.writeString(RESPONSE_FIELDS[2], this.access?.rawValue)
        writer.writeString(RESPONSE_FIELDS[3], this.sourceTableId)
        writer.writeString(RESPONSE_FIELDS[4], this.type.rawValue)
        // The cast is needed because the array is typed ResponseField. writeCustom runs the value
        // through the scalar adapter for the field's CustomType.
        writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this.typeOptions)
        writer.writeBoolean(RESPONSE_FIELDS[6], this.isDefault)
        writer.writeString(RESPONSE_FIELDS[7], this.__typename)
      }
    }

    companion object {
      /**
       * Only access, typeOptions and isDefault are optional. A null in any other field fails the
       * !! in the readers below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forEnum("access", "access", null, true, null),
      ResponseField.forString("sourceTableId", "sourceTableId", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forCustomType("typeOptions", "typeOptions", null, true, CustomType.TASKFLOWJSONSCALAR, null),
      ResponseField.forBoolean("isDefault", "isDefault", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * access uses ?.let, so a null string stays null. type uses !! before converting, so a
       * missing type throws before ColumnType.safeValueOf runs.
       */
      fun Mapper(): ResponseFieldMapper<Column> {
        return ResponseFieldMapper.Companion.invoke { reader ->
          Column(
            id = reader.readString(RESPONSE_FIELDS[0])!!,
            name = reader.readString(RESPONSE_FIELDS[1])!!,
            access = reader.readString(RESPONSE_FIELDS[2])?.let { value -> TaskflowColumnAccessPermission.Companion.safeValueOf(value) }
            ,
            sourceTableId = reader.readString(RESPONSE_FIELDS[3])!!,
            type = reader.readString(RESPONSE_FIELDS[4])!!.let { value -> ColumnType.Companion.safeValueOf(value) },
            typeOptions = reader.readCustomType(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
            isDefault = reader.readBoolean(RESPONSE_FIELDS[6]),
            __typename = reader.readString(RESPONSE_FIELDS[7])!!
            
          )
        }
      }

      /**
       * Same conversions as Mapper. readCustomType needs the same CustomTypeField cast as the
       * marshaller.
       */
      operator fun invoke(reader: ResponseReader): Column {
        return Column(
          id = reader.readString(RESPONSE_FIELDS[0])!!,
          name = reader.readString(RESPONSE_FIELDS[1])!!,
          access = reader.readString(RESPONSE_FIELDS[2])?.let { value -> TaskflowColumnAccessPermission.Companion.safeValueOf(value) }
          ,
          sourceTableId = reader.readString(RESPONSE_FIELDS[3])!!,
          type = reader.readString(RESPONSE_FIELDS[4])!!.let { value -> ColumnType.Companion.safeValueOf(value) },
          typeOptions = reader.readCustomType(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
          isDefault = reader.readBoolean(RESPONSE_FIELDS[6]),
          __typename = reader.readString(RESPONSE_FIELDS[7])!!
          
        )
      }
    }
  }

  /**
   * A row of the table. cells is a custom scalar held as Any?, decoded by the adapter for
   * CustomType.TASKFLOWTABLEROWCELLOUTPUT.
   */
  data class Row(
    val id: String,
    val cells: Any?,
    val createdBy: String,
    val __typename: String = "TaskflowTableRowOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.id)
        // Same cast as for Column.typeOptions, needed to reach writeCustom.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.cells)
        writer.writeString(RESPONSE_FIELDS[2], this.createdBy)
        writer.writeString(RESPONSE_FIELDS[3], this.__typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forCustomType("cells", "cells", null, true, CustomType.TASKFLOWTABLEROWCELLOUTPUT, null),
      ResponseField.forString("createdBy", "createdBy", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * cells may come back null, but id, createdBy and __typename are required and throw at !!
       * when missing.
       */
      fun Mapper(): ResponseFieldMapper<Row> {
        return ResponseFieldMapper.Companion.invoke { reader ->
          Row(
            id = reader.readString(RESPONSE_FIELDS[0])!!,
            cells = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
            createdBy = reader.readString(RESPONSE_FIELDS[2])!!,
            __typename = reader.readString(RESPONSE_FIELDS[3])!!
            
          )
        }
      }

      operator fun invoke(reader: ResponseReader): Row {
        return Row(
          id = reader.readString(RESPONSE_FIELDS[0])!!,
          cells = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
          createdBy = reader.readString(RESPONSE_FIELDS[2])!!,
          __typename = reader.readString(RESPONSE_FIELDS[3])!!
          
        )
      }
    }
  }

  /**
   * One view of the table. Unlike in AsTaskflowTableResponse, its columns and rows lists are
   * required. They hold Column1 and Row1 entries that carry ids with per-view order and display
   * settings, not the table's column and row data.
   */
  data class View(
    val id: String,
    val type: ViewType,
    val name: String,
    val stackedBy: String?,
    val columns: List<Column1>,
    val rows: List<Row1>,
    val controls: Controls?,
    val isAutoAddColumn: Boolean,
    val showColumnName: Boolean?,
    val showCoverImage: Boolean?,
    val coverImageAspectRatio: TaskflowCoverImageAspectRatio?,
    val coverImageFit: TaskflowCoverImageFit?,
    val __typename: String = "TaskflowViewData"
  ) {
    /**
     * Writes the thirteen fields in RESPONSE_FIELDS order. The optional enums write null or their
     * rawValue, and controls writes null through a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.id)
        writer.writeString(RESPONSE_FIELDS[1], this.type.rawValue)
        writer.writeString(RESPONSE_FIELDS[2], this.name)
        writer.writeString(RESPONSE_FIELDS[3], this.stackedBy)
        writer.writeList(RESPONSE_FIELDS[4], this.columns) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        writer.writeList(RESPONSE_FIELDS[5], this.rows) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        writer.writeObject(RESPONSE_FIELDS[6], this.controls?.marshaller())
        writer.writeBoolean(RESPONSE_FIELDS[7], this.isAutoAddColumn)
        writer.writeBoolean(RESPONSE_FIELDS[8], this.showColumnName)
        writer.writeBoolean(RESPONSE_FIELDS[9], this.showCoverImage)
        writer.writeString(RESPONSE_FIELDS[10], this.coverImageAspectRatio?.rawValue)
        writer.writeString(RESPONSE_FIELDS[11], this.coverImageFit?.rawValue)
        writer.writeString(RESPONSE_FIELDS[12], this.__typename)
      }
    }

    companion object {
      /**
       * Entries 4 and 5 are non-optional lists with no conditions, so they come back whenever
       * views itself is included.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forString("stackedBy", "stackedBy", null, true, null),
      ResponseField.forList("columns", "columns", null, false, null),
      ResponseField.forList("rows", "rows", null, false, null),
      ResponseField.forObject("controls", "controls", null, true, null),
      ResponseField.forBoolean("isAutoAddColumn", "isAutoAddColumn", null, false, null),
      ResponseField.forBoolean("showColumnName", "showColumnName", null, true, null),
      ResponseField.forBoolean("showCoverImage", "showCoverImage", null, true, null),
      ResponseField.forEnum("coverImageAspectRatio", "coverImageAspectRatio", null, true, null),
      ResponseField.forEnum("coverImageFit", "coverImageFit", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * columns and rows apply !! to the list and again to each element, so a null list or a null
       * entry throws. stackedBy, controls and the display options may be null, but isAutoAddColumn
       * is required.
       */
      fun Mapper(): ResponseFieldMapper<View> {
        return ResponseFieldMapper.Companion.invoke { reader ->
          View(
            id = reader.readString(RESPONSE_FIELDS[0])!!,
            type = reader.readString(RESPONSE_FIELDS[1])!!.let { value -> ViewType.Companion.safeValueOf(value) },
            name = reader.readString(RESPONSE_FIELDS[2])!!,
            stackedBy = reader.readString(RESPONSE_FIELDS[3]),
            columns = reader.readList(RESPONSE_FIELDS[4]) { reader ->
              reader.readObject { reader -> Column1.Mapper().map(reader) }
            }!!.map { it!! },
            rows = reader.readList(RESPONSE_FIELDS[5]) { reader ->
              reader.readObject { reader -> Row1.Mapper().map(reader) }
            }!!.map { it!! },
            controls = reader.readObject(RESPONSE_FIELDS[6]) { reader ->
              Controls.Mapper().map(reader)
            }
            ,
            isAutoAddColumn = reader.readBoolean(RESPONSE_FIELDS[7])!!,
            showColumnName = reader.readBoolean(RESPONSE_FIELDS[8]),
            showCoverImage = reader.readBoolean(RESPONSE_FIELDS[9]),
            coverImageAspectRatio = reader.readString(RESPONSE_FIELDS[10])?.let { value -> TaskflowCoverImageAspectRatio.Companion.safeValueOf(value) }
            ,
            coverImageFit = reader.readString(RESPONSE_FIELDS[11])?.let { value -> TaskflowCoverImageFit.Companion.safeValueOf(value) }
            ,
            __typename = reader.readString(RESPONSE_FIELDS[12])!!
            )
        }
      }

      /**
       * Same conversions as Mapper. ViewType and the two cover-image enums go through their
       * safeValueOf after the string is read.
       */
      operator fun invoke(reader: ResponseReader): View {
        return View(
          id = reader.readString(RESPONSE_FIELDS[0])!!,
          type = reader.readString(RESPONSE_FIELDS[1])!!.let { value -> ViewType.Companion.safeValueOf(value) },
          name = reader.readString(RESPONSE_FIELDS[2])!!,
          stackedBy = reader.readString(RESPONSE_FIELDS[3]),
          columns = reader.readList(RESPONSE_FIELDS[4]) { reader ->
            reader.readObject { reader -> Column1.Mapper().map(reader) }
          }!!.map { it!! },
          rows = reader.readList(RESPONSE_FIELDS[5]) { reader ->
            reader.readObject { reader -> Row1.Mapper().map(reader) }
          }!!.map { it!! },
          controls = reader.readObject(RESPONSE_FIELDS[6]) { reader ->
            Controls.Mapper().map(reader)
          }
          ,
          isAutoAddColumn = reader.readBoolean(RESPONSE_FIELDS[7])!!,
          showColumnName = reader.readBoolean(RESPONSE_FIELDS[8]),
          showCoverImage = reader.readBoolean(RESPONSE_FIELDS[9]),
          coverImageAspectRatio = reader.readString(RESPONSE_FIELDS[10])?.let { value -> TaskflowCoverImageAspectRatio.Companion.safeValueOf(value) }
          ,
          coverImageFit = reader.readString(RESPONSE_FIELDS[11])?.let { value -> TaskflowCoverImageFit.Companion.safeValueOf(value) }
          ,
          __typename = reader.readString(RESPONSE_FIELDS[12])!!
          )
      }
    }
  }

  /**
   * Per-view column settings. order is a Double and width an Int, both required, while the three
   * hidden flags are optional.
   */
  data class Column1(
    val id: String,
    val order: Double,
    val width: Int,
    val isHidden: Boolean?,
    val isHiddenInKanban: Boolean?,
    val isHiddenInGallery: Boolean?,
    val __typename: String = "TaskflowViewColumnData"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.id)
        // order is written as a double, so a value such as 1.5 keeps its fraction on the way out.
        writer.writeDouble(RESPONSE_FIELDS[1], this.order)
        writer.writeInt(RESPONSE_FIELDS[2], this.width)
        writer.writeBoolean(RESPONSE_FIELDS[3], this.isHidden)
        writer.writeBoolean(RESPONSE_FIELDS[4], this.isHiddenInKanban)
        writer.writeBoolean(RESPONSE_FIELDS[5], this.isHiddenInGallery)
        writer.writeString(RESPONSE_FIELDS[6], this.__typename)
      }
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
      /**
       * readDouble and readInt are followed by !!, so a missing order or width throws. The hidden
       * flags pass null through.
       */
      fun Mapper(): ResponseFieldMapper<Column1> {
        return ResponseFieldMapper.Companion.invoke { reader ->
          Column1(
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

      operator fun invoke(reader: ResponseReader): Column1 {
        return Column1(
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
  }

  /**
   * Per-view row placement: just the row id and its order value, both required.
   */
  data class Row1(
    val id: String,
    val order: Double,
    val __typename: String = "TaskflowViewRowData"
  ) {
    /**
     * Writes id, order and __typename in RESPONSE_FIELDS order, with order as a double.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.id)
        writer.writeDouble(RESPONSE_FIELDS[1], this.order)
        writer.writeString(RESPONSE_FIELDS[2], this.__typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forDouble("order", "order", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * A null id, order or __typename throws at its !!.
       */
      fun Mapper(): ResponseFieldMapper<Row1> {
        return ResponseFieldMapper.Companion.invoke { reader ->
          Row1(
            id = reader.readString(RESPONSE_FIELDS[0])!!,
            order = reader.readDouble(RESPONSE_FIELDS[1])!!,
            __typename = reader.readString(RESPONSE_FIELDS[2])!!
            
          )
        }
      }

      operator fun invoke(reader: ResponseReader): Row1 {
        return Row1(
          id = reader.readString(RESPONSE_FIELDS[0])!!,
          order = reader.readDouble(RESPONSE_FIELDS[1])!!,
          __typename = reader.readString(RESPONSE_FIELDS[2])!!
          
        )
      }
    }
  }

  /**
   * Wrapper for a view's optional global filter settings. globalFilters may be null even when
   * controls is present.
   */
  data class Controls(
    val globalFilters: GlobalFilters?,
    val __typename: String = "TaskflowControlOutput"
  ) {
    /**
     * A null globalFilters passes a null marshaller and is written as null, followed by
     * __typename.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], this.globalFilters?.marshaller())
        writer.writeString(RESPONSE_FIELDS[1], this.__typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forObject("globalFilters", "globalFilters", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * Reads globalFilters through GlobalFilters.Mapper only when the object is non-null, and
       * requires __typename.
       */
      fun Mapper(): ResponseFieldMapper<Controls> {
        return ResponseFieldMapper.Companion.invoke { reader ->
          Controls(
            globalFilters = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
              GlobalFilters.Mapper().map(reader)
            }
            ,
            __typename = reader.readString(RESPONSE_FIELDS[1])!!
            
          )
        }
      }

      operator fun invoke(reader: ResponseReader): Controls {
        return Controls(
          globalFilters = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
            GlobalFilters.Mapper().map(reader)
          }
          ,
          __typename = reader.readString(RESPONSE_FIELDS[1])!!
          
        )
      }
    }
  }

  /**
   * filterValues and operatorType are both optional. operatorType stays a plain String rather than
   * an enum.
   */
  data class GlobalFilters(
    val filterValues: List<FilterValue>?,
    val operatorType: String?,
    val __typename: String = "TaskflowControlFilterOutput"
  ) {
    /**
     * For a null filterValues list, the safe call in the lambda writes no elements. Each present
     * FilterValue writes through its own marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], this.filterValues) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        writer.writeString(RESPONSE_FIELDS[1], this.operatorType)
        writer.writeString(RESPONSE_FIELDS[2], this.__typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forList("filterValues", "filterValues", null, true, null),
      ResponseField.forString("operatorType", "operatorType", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * A null filterValues list stays null, but a null element inside a present list throws at
       * it!!.
       */
      fun Mapper(): ResponseFieldMapper<GlobalFilters> {
        return ResponseFieldMapper.Companion.invoke { reader ->
          GlobalFilters(
            filterValues = reader.readList(RESPONSE_FIELDS[0]) { reader ->
              reader.readObject { reader -> FilterValue.Mapper().map(reader) }
            }?.map { it!! }
            ,
            operatorType = reader.readString(RESPONSE_FIELDS[1]),
            __typename = reader.readString(RESPONSE_FIELDS[2])!!
            
          )
        }
      }

      operator fun invoke(reader: ResponseReader): GlobalFilters {
        return GlobalFilters(
          filterValues = reader.readList(RESPONSE_FIELDS[0]) { reader ->
            reader.readObject { reader -> FilterValue.Mapper().map(reader) }
          }?.map { it!! }
          ,
          operatorType = reader.readString(RESPONSE_FIELDS[1]),
          __typename = reader.readString(RESPONSE_FIELDS[2])!!
          
        )
      }
    }
  }

  /**
   * One filter entry. filterString is a required custom scalar held as Any. The two option strings
   * and filterByMe may be null, and both enums plus columnId and id are required.
   */
  data class FilterValue(
    val dateComparisonOptions: String?,
    val attachmentFileTypeOptions: String?,
    val filterByMe: Boolean?,
    val filterCondition: TaskflowFilterCondition,
    val filterString: Any,
    val filterType: TaskflowFilterType,
    val columnId: String,
    val id: String,
    val __typename: String = "TaskflowFilterValueOutputString"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.dateComparisonOptions)
        writer.writeString(RESPONSE_FIELDS[1], this.attachmentFileTypeOptions)
        writer.writeBoolean(RESPONSE_FIELDS[2], this.filterByMe)
        writer.writeString(RESPONSE_FIELDS[3], this.filterCondition.rawValue)
        // The cast is needed to reach writeCustom, and the value goes through the adapter for
        // CustomType.TASKFLOWFILTERSTRING.
        writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this.filterString)
        writer.writeString(RESPONSE_FIELDS[5], this.filterType.rawValue)
        writer.writeString(RESPONSE_FIELDS[6], this.columnId)
        writer.writeString(RESPONSE_FIELDS[7], this.id)
        writer.writeString(RESPONSE_FIELDS[8], this.__typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("dateComparisonOptions", "dateComparisonOptions", null, true, null),
      ResponseField.forString("attachmentFileTypeOptions", "attachmentFileTypeOptions", null, true, null),
      ResponseField.forBoolean("filterByMe", "filterByMe", null, true, null),
      ResponseField.forEnum("filterCondition", "filterCondition", null, false, null),
      ResponseField.forCustomType("filterString", "filterString", null, false, CustomType.TASKFLOWFILTERSTRING, null),
      ResponseField.forEnum("filterType", "filterType", null, false, null),
      ResponseField.forString("columnId", "columnId", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * filterString applies !! after readCustomType, so a null filterString throws and the
       * non-null Any type holds. Both enum fields are required strings converted by their
       * safeValueOf.
       */
      fun Mapper(): ResponseFieldMapper<FilterValue> {
        return ResponseFieldMapper.Companion.invoke { reader ->
          FilterValue(
            dateComparisonOptions = reader.readString(RESPONSE_FIELDS[0]),
            attachmentFileTypeOptions = reader.readString(RESPONSE_FIELDS[1]),
            filterByMe = reader.readBoolean(RESPONSE_FIELDS[2]),
            filterCondition = reader.readString(RESPONSE_FIELDS[3])!!.let { value -> TaskflowFilterCondition.Companion.safeValueOf(value) },
            filterString = reader.readCustomType(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!,
            filterType = reader.readString(RESPONSE_FIELDS[5])!!.let { value -> TaskflowFilterType.Companion.safeValueOf(value) },
            columnId = reader.readString(RESPONSE_FIELDS[6])!!,
            id = reader.readString(RESPONSE_FIELDS[7])!!,
            __typename = reader.readString(RESPONSE_FIELDS[8])!!
            )
        }
      }

      /**
       * Same conversions and null rules as Mapper above.
       */
      operator fun invoke(reader: ResponseReader): FilterValue {
        return FilterValue(
          dateComparisonOptions = reader.readString(RESPONSE_FIELDS[0]),
          attachmentFileTypeOptions = reader.readString(RESPONSE_FIELDS[1]),
          filterByMe = reader.readBoolean(RESPONSE_FIELDS[2]),
          filterCondition = reader.readString(RESPONSE_FIELDS[3])!!.let { value -> TaskflowFilterCondition.Companion.safeValueOf(value) },
          filterString = reader.readCustomType(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!,
          filterType = reader.readString(RESPONSE_FIELDS[5])!!.let { value -> TaskflowFilterType.Companion.safeValueOf(value) },
          columnId = reader.readString(RESPONSE_FIELDS[6])!!,
          id = reader.readString(RESPONSE_FIELDS[7])!!,
          __typename = reader.readString(RESPONSE_FIELDS[8])!!
          )
      }
    }
  }

  /**
   * Constants shared by every instance of the query.
   */
  companion object {
    /**
     * Fixed identifier string returned by operationId() for every instance.
     */
    const val OPERATION_ID: String =
        "298a3a637a4ead5b8ce28a859dfdadbfe2d42d37f81b012e11aad8e0d8b5026e"

    /**
     * Minified once when the companion initializes. Each ${'$'} puts a literal dollar sign into
     * the text, so variable references such as $rowIds are not taken as Kotlin string templates.
     * trimMargin strips each line up to its | margin before minifying.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query GetTaskflowTableData(${'$'}getTableDataInput: TaskflowGetTableDataInput!, ${'$'}viewQueryParams: TaskflowPaginationQueryParams, ${'$'}includeColumns: Boolean!, ${'$'}includeRows: Boolean!, ${'$'}rowIds: [String!], ${'$'}includeViews: Boolean!, ${'$'}includeRowCount: Boolean!) {
        |  getTaskflowTableData(getTableDataInput: ${'$'}getTableDataInput) {
        |    ... on TaskflowTableError {
        |      message
        |      __typename
        |    }
        |    ... on TaskflowTableResponse {
        |      workspaceId
        |      id
        |      name
        |      type
        |      syncMetadata {
        |        sourceTableId
        |        __typename
        |      }
        |      columns @include(if: ${'$'}includeColumns) {
        |        id
        |        name
        |        access
        |        sourceTableId
        |        type
        |        typeOptions
        |        isDefault
        |        __typename
        |      }
        |      rows(ids: ${'$'}rowIds) @include(if: ${'$'}includeRows) {
        |        id
        |        cells
        |        createdBy
        |        __typename
        |      }
        |      views(viewQueryParams: ${'$'}viewQueryParams) @include(if: ${'$'}includeViews) {
        |        id
        |        type
        |        name
        |        stackedBy
        |        columns {
        |          id
        |          order
        |          width
        |          isHidden
        |          isHiddenInKanban
        |          isHiddenInGallery
        |          __typename
        |        }
        |        rows {
        |          id
        |          order
        |          __typename
        |        }
        |        controls {
        |          globalFilters {
        |            filterValues {
        |              dateComparisonOptions
        |              attachmentFileTypeOptions
        |              filterByMe
        |              filterCondition
        |              filterString
        |              filterType
        |              columnId
        |              id
        |              __typename
        |            }
        |            operatorType
        |            __typename
        |          }
        |          __typename
        |        }
        |        isAutoAddColumn
        |        showColumnName
        |        showCoverImage
        |        coverImageAspectRatio
        |        coverImageFit
        |        __typename
        |      }
        |      rowCount @include(if: ${'$'}includeRowCount)
        |      __typename
        |    }
        |    __typename
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Anonymous OperationName shared by all instances and returned by name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the name after the query keyword in QUERY_DOCUMENT.
      override fun name(): String = "GetTaskflowTableData"
    }
  }
}
