/*
 * Defines the Apollo GraphQL query that fetches one taskflow task for a GetTaskflowTaskInput, and
 * the typed model that its JSON response is read into and written back from. GetTaskflowTaskQuery
 * supplies the query text, operation id, name and the single input variable. Its parse overloads
 * hand the response bytes to SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper and then calls each nested companion invoke down the tree. Each model class
 * pairs a RESPONSE_FIELDS array with an invoke that reads by index and a marshaller that writes by
 * the same indexes, so both must change together with the matching selection in QUERY_DOCUMENT.
 * Abstract results such as getTaskflowTask, nodes, assignees and receivers are split into
 * type-conditioned fragments, and __typename decides which one is filled.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.GetTaskflowTaskInput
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission
import com.norlavik.android.app.graphql.type.TaskflowEntityRole
import com.norlavik.android.app.graphql.type.TaskflowNodeType
import com.norlavik.android.app.graphql.type.ViewType
import com.norlavik.android.app.graphql.type.TaskflowNodeFieldPermission
import com.norlavik.android.app.graphql.type.TaskflowTaskStatus
import com.norlavik.android.app.graphql.type.TaskflowTaskType
import com.norlavik.android.app.graphql.type.TaskflowTaskUserType
import com.norlavik.android.app.graphql.type.TaskflowSystemColumnType
import com.norlavik.android.app.graphql.type.TaskflowSubjectType
import com.norlavik.android.app.graphql.type.ExpirationDurationType
import com.norlavik.android.app.graphql.type.StartTimeInputType
import com.norlavik.android.app.graphql.type.TaskflowNodeExpirationUnit

/**
 * The query value is defined only by input: equals, hashCode and copy all come from that one
 * constructor property. The nested data classes mirror the selection sets in QUERY_DOCUMENT one to
 * one. Same-shaped selections at different places in the tree get separate classes with numeric
 * suffixes, for example Duration, Duration1, Duration2 and Duration3, so a change to one selection
 * has to be repeated in every class that mirrors it.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RemoveRedundantQualifierName")
data class GetTaskflowTaskQuery(
    val input: GetTaskflowTaskInput
) : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Returns a fresh map on each call with the single key "input". That key has to match both
        // $input in QUERY_DOCUMENT and the variableName in Data's RESPONSE_FIELDS argument map.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["input"] = input
        }

        // Serializes the variable for the request body by delegating to the input object's own
        // marshaller. The field name "input" is written once, so the body's variables object holds
        // exactly one entry.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeObject("input", this@GetTaskflowTaskQuery.input.marshaller())
        }
    }

    /**
     * This is the common supertype of the two getTaskflowTask fragments, AsGetTaskflowTaskError
     * and AsGetTaskflowTaskResponse. Its only requirement is a marshaller, so GetTaskflowTask can
     * write back whichever fragment it holds without knowing which one it is.
     */
    interface GetTaskflowTaskGetTaskflowTaskOutput {
        fun marshaller(): ResponseFieldMarshaller
}

    @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
        "PropertyName", "RemoveRedundantQualifierName")
    /**
     * Holds the error branch of getTaskflowTask. It is filled only when the returned __typename is
     * "GetTaskflowTaskError", and both of its fields are required.
     */
    data class AsGetTaskflowTaskError(
        val __typename: String = "GetTaskflowTaskError",
        val message: String
    ) : GetTaskflowTaskGetTaskflowTaskOutput {
        /**
         * Writes __typename and then message, using the same indexes that invoke reads. When
         * GetTaskflowTask writes this as a fragment, the two fields land at the same level as the
         * parent's own __typename.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(Companion.RESPONSE_FIELDS[0], __typename)
            writer.writeString(Companion.RESPONSE_FIELDS[1], message)
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is message. Both are non-null (the fourth argument
             * is false), and invoke relies on that when it applies !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("message", "message", null, false, null)
            )

            /**
             * Reads both strings and asserts them with !!. A response that omits message or sends
             * it as null throws NullPointerException here, which aborts parsing of the whole
             * response.
             */
            operator fun invoke(reader: ResponseReader): AsGetTaskflowTaskError =
                AsGetTaskflowTaskError(
                reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1])!!
            )

            /**
             * Wraps invoke as a ResponseFieldMapper for callers that want the mapper form rather
             * than the companion operator.
             */
            fun Mapper(): ResponseFieldMapper<AsGetTaskflowTaskError> =
                ResponseFieldMapper { invoke(it) }
}
}

    @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
        "PropertyName", "RemoveRedundantQualifierName")
    /**
     * Holds the syncMetadata object under data. Every field except __typename is nullable, and the
     * whole object may itself be absent, in which case Data1.syncMetadata is null.
     */
    data class SyncMetadata(
        val sourceTableId: String?,
        val sourceTableName: String?,
        val isEnabled: Boolean?,
        val isSourceTableDeleted: Boolean?,
        val __typename: String = "TaskflowSyncTableMetaOutput"
    ) {
        /**
         * Writes the five fields in RESPONSE_FIELDS order. A null String or Boolean is passed to
         * the writer unchanged, so it is written as null rather than skipped.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(Companion.RESPONSE_FIELDS[0], sourceTableId)
            writer.writeString(Companion.RESPONSE_FIELDS[1], sourceTableName)
            writer.writeBoolean(Companion.RESPONSE_FIELDS[2], isEnabled)
            writer.writeBoolean(Companion.RESPONSE_FIELDS[3], isSourceTableDeleted)
            writer.writeString(Companion.RESPONSE_FIELDS[4], __typename)
        }

        companion object {
            /**
             * The first four entries are nullable and only __typename is required. This matches
             * invoke, where only the last read is asserted with !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("sourceTableId", "sourceTableId", null, true, null),
                ResponseField.forString("sourceTableName", "sourceTableName", null, true, null),
                ResponseField.forBoolean("isEnabled", "isEnabled", null, true, null),
                ResponseField.forBoolean("isSourceTableDeleted", "isSourceTableDeleted", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the values positionally into the constructor. Changing the parameter order of
             * SyncMetadata without changing this call would silently swap same-typed values, for
             * example sourceTableId and sourceTableName.
             */
            operator fun invoke(reader: ResponseReader): SyncMetadata = SyncMetadata(
                reader.readString(RESPONSE_FIELDS[0]),
            reader.readString(RESPONSE_FIELDS[1]),
            reader.readBoolean(RESPONSE_FIELDS[2]),
            reader.readBoolean(RESPONSE_FIELDS[3]),
            reader.readString(RESPONSE_FIELDS[4])!!
            )

            fun Mapper(): ResponseFieldMapper<SyncMetadata> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * Holds the operation's fixed metadata. The override methods near the end of the class return
     * these values, so they are shared by every instance of the query.
     */
    companion object {
        /**
         * Returned by operationId(). Apollo sends it as the persisted-query hash when
         * composeRequestBody is called with autoPersistQueries set to true.
         */
        const val OPERATION_ID: String =
            "f4456ae55a6bb357a87254fb5d49e3bc87fc42e8270c122eeecd7f95ce1fe3a6"

        /**
         * The query text is minified once, when the companion is initialized. The ${'$'} escapes
         * write a literal dollar sign, so the text declares $input. Each selection here has a
         * matching data class, and a field added here is not read until that class gets a
         * RESPONSE_FIELDS entry, an invoke read and a marshaller write.
         */
        @JvmField val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
          query GetTaskflowTask(${'$'}input: GetTaskflowTaskInput!) {
            getTaskflowTask(getTaskflowTaskInput: ${'$'}input) {
              ... on GetTaskflowTaskError {
                message
                __typename
              }
              ... on GetTaskflowTaskResponse {
                data {
                  workspaceId
                  id
                  name
                  syncMetadata {
                    sourceTableId
                    sourceTableName
                    isEnabled
                    isSourceTableDeleted
                    __typename
                  }
                  type
                  columns {
                    id
                    name
                    type
                    sourceTableId
                    syncTableColumnFilterId
                    access
                    typeOptions
                    isDefault
                    __typename
                  }
                  lastViewedView
                  tableInfo {
                    workspaceId
                    id
                    name
                    type
                    role
                    __typename
                  }
                  rows {
                    id
                    cells
                    createdBy
                    __typename
                  }
                  views {
                    columns {
                      id
                      order
                      width
                      isHidden
                      isLocalHidden
                      isHiddenInKanban
                      isHiddenInGallery
                      __typename
                    }
                    id
                    type
                    __typename
                  }
                  __typename
                }
                task {
                  taskId
                  nodeId
                  type
                  status
                  isCompletedBy
                  userType
                  columns {
                    id
                    access
                    required
                    __typename
                  }
                  __typename
                }
                taskflow {
                  id
                  workspaceId
                  name
                  nodeId
                  version
                  configurationVersion
                  primaryField {
                    id
                    name
                    type
                    sourceTableId
                    syncTableColumnFilterId
                    access
                    typeOptions
                    isDefault
                    __typename
                  }
                  secondaryFields {
                    id
                    name
                    type
                    sourceTableId
                    syncTableColumnFilterId
                    access
                    typeOptions
                    isDefault
                    __typename
                  }
                  systemFields {
                    id
                    type
                    __typename
                  }
                  taskflowNodeConfiguration {
                    startNode {
                      id
                      name
                      next {
                        nodeId
                        __typename
                      }
                      initiators {
                        subjectId
                        subjectType
                        __typename
                      }
                      fields {
                        id
                        access
                        required
                        __typename
                      }
                      __typename
                    }
                    nodes {
                      ... on TaskflowApprovalNode {
                        id
                        next {
                          nodeId
                          __typename
                        }
                        name
                        assignees {
                          __typename
                          ... on TaskflowSubject {
                            subjectId
                            subjectType
                            __typename
                          }
                          ... on TaskflowNodeMemberColumn {
                            columnId
                            __typename
                          }
                        }
                        backupAssignees {
                          id
                          __typename
                        }
                        fields {
                          id
                          access
                          required
                          __typename
                        }
                        denyNodeIds
                        expiration {
                          __typename
                          startTime {
                            type
                            referenceId
                            __typename
                          }
                          duration {
                            type
                            unit
                            unitDuration
                            hour
                            minute
                            second
                            __typename
                          }
                          notifications {
                            id
                            duration {
                              type
                              unit
                              unitDuration
                              hour
                              minute
                              second
                              __typename
                            }
                            receivers {
                              __typename
                              ... on TaskflowSubject {
                                subjectId
                                subjectType
                                __typename
                              }
                              ... on TaskflowNodeMemberColumn {
                                columnId
                                __typename
                              }
                            }
                            content
                            __typename
                          }
                          postProcess {
                            autoPass
                            deny {
                              comment
                              nodeId
                              __typename
                            }
                            __typename
                          }
                        }
                      }
                      ... on TaskflowFillInNode {
                        id
                        next {
                          nodeId
                          __typename
                        }
                        name
                        assignees {
                          __typename
                          ... on TaskflowSubject {
                            subjectId
                            subjectType
                            __typename
                          }
                          ... on TaskflowNodeMemberColumn {
                            columnId
                            __typename
                          }
                        }
                        backupAssignees {
                          id
                          __typename
                        }
                        fields {
                          id
                          access
                          required
                          __typename
                        }
                        expiration {
                          startTime {
                            type
                            referenceId
                            __typename
                          }
                          duration {
                            type
                            unit
                            unitDuration
                            hour
                            minute
                            second
                            __typename
                          }
                          notifications {
                            id
                            duration {
                              type
                              unit
                              unitDuration
                              hour
                              minute
                              second
                              __typename
                            }
                            receivers {
                              __typename
                              ... on TaskflowSubject {
                                subjectId
                                subjectType
                                __typename
                              }
                              ... on TaskflowNodeMemberColumn {
                                columnId
                                __typename
                              }
                            }
                            content
                            __typename
                          }
                          postProcess {
                            autoPass
                            deny {
                              comment
                              nodeId
                              __typename
                            }
                            __typename
                          }
                          __typename
                        }
                        __typename
                      }
                      __typename
                    }
                    endNode {
                      id
                      name
                      __typename
                    }
                    __typename
                  }
                  __typename
                }
                __typename
              }
              __typename
            }
          }
        """.trimIndent())

        /**
         * The name of this GraphQL query.
         */
        @JvmField val OPERATION_NAME: OperationName = object : OperationName {
            // Returns the fixed operation name. It matches the name after the query keyword in
            // QUERY_DOCUMENT.
            override fun name(): String {
                return "GetTaskflowTask"
            }
        }

    /**
     * A plain getter for OPERATION_NAME on the companion. It returns the same object that name()
     * returns.
     */
    fun getOPERATION_NAME(): OperationName = OPERATION_NAME

    /**
     * A plain getter for the minified query text. It returns the same string that queryDocument()
     * returns.
     */
    fun getQUERY_DOCUMENT(): String = QUERY_DOCUMENT
}

    /**
     * Returns the constant hash so that every instance reports the same operation id, whatever its
     * input.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the minified text. composeRequestBody includes it in the body when withQueryDocument
     * is true, which is the default in both shorter overloads.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT
    // The keys of variables must match the variable names declared in QUERY_DOCUMENT. A renamed
    // key leaves the matching $variable unbound.
    override fun variables(): Operation.Variables = variables

    /**
     * Returns the shared OPERATION_NAME object, not a new one per call.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * SimpleOperationResponseParser calls this mapper with a reader positioned on the response's
     * data object, and Data.invoke builds the whole tree from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
    }
    /**
     * The query's data type and its wrapped type are both Data, so the value passes through
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * This is the overload that every other parse overload reaches. It hands the source, this
     * operation and the adapters to SimpleOperationResponseParser, and the adapters decode the
     * custom scalars typeOptions and cells. Read failures surface as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so that they can be parsed by the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so custom scalars are decoded only by whatever adapters
     * that default set provides.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Chains through the ByteString overload and then the BufferedSource overload, with
     * ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Composes a body with autoPersistQueries false and withQueryDocument true, so the full query
     * text and the variables are sent, and the caller's adapters encode any custom scalar
     * variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same as the adapter overload but with ScalarTypeAdapters.DEFAULT. The two flags are fixed at
     * no auto-persist and query document included.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags. For example, true and false gives a persisted-query body
     * that carries OPERATION_ID but omits QUERY_DOCUMENT.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this, autoPersistQueries, withQueryDocument, scalarTypeAdapters
    )


  /**
   * Mirrors the data selection of a successful response. workspaceId, id, name, type and
   * __typename are required. columns and views are nullable lists that may hold null entries, and
   * rows is a nullable list whose entries may not be null.
   */
  data class Data1(
    val workspaceId: String,
    val id: String,
    val name: String,
    val syncMetadata: SyncMetadata?,
    val type: TaskflowNodeType,
    val columns: List<Column?>?,
    val lastViewedView: String?,
    val tableInfo: TableInfo?,
    val rows: List<Row>?,
    val views: List<View?>?,
    val __typename: String = "TaskflowTableResponse"
  ) {
    // Writes the eleven fields in RESPONSE_FIELDS order. Nested objects and list items are written
    // through their own marshallers, so each child's field order is set by its own
    // RESPONSE_FIELDS.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], workspaceId)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      // A null syncMetadata passes a null marshaller, so the field is written as null.
      writer.writeObject(RESPONSE_FIELDS[3], syncMetadata?.marshaller())
      // The enum goes out as its rawValue string. invoke reverses this with
      // TaskflowNodeType.safeValueOf.
      writer.writeString(RESPONSE_FIELDS[4], type.rawValue)
      // A null columns list reaches the lambda as null and no items are written. Otherwise each
      // column writes itself as one list item.
      writer.writeList(RESPONSE_FIELDS[5], columns) { value, listItemWriter ->
        value?.forEach { value_ ->
          listItemWriter.writeObject(value_!!.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[6], lastViewedView)
      writer.writeObject(RESPONSE_FIELDS[7], tableInfo?.marshaller())
      // Row entries are non-null by type, so each one's marshaller is called directly.
      writer.writeList(RESPONSE_FIELDS[8], rows) { value, listItemWriter ->
        value?.forEach { value_ ->
          listItemWriter.writeObject(value_.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[9], views) { value, listItemWriter ->
        value?.forEach { value_ ->
          listItemWriter.writeObject(value_!!.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[10], __typename)
    }

    companion object {
      /**
       * The entry positions are the indexes that marshaller and invoke use: 0 workspaceId through
       * 10 __typename. syncMetadata, columns, lastViewedView, tableInfo, rows and views are the
       * nullable ones.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("workspaceId", "workspaceId", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forObject("syncMetadata", "syncMetadata", null, true, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forList("columns", "columns", null, true, null),
        ResponseField.forString("lastViewedView", "lastViewedView", null, true, null),
        ResponseField.forObject("tableInfo", "tableInfo", null, true, null),
        ResponseField.forList("rows", "rows", null, true, null),
        ResponseField.forList("views", "views", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

            /**
             * Delegates to invoke, so the mapper and the companion operator produce identical
             * objects.
             */
            fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper.invoke { Data1.invoke(it) }

      /**
       * Runs inside reader.run, so the bare readString and readList calls go to this reader. The
       * required fields use !!, and a missing one throws before Data1 is built.
       */
      operator fun invoke(reader: ResponseReader): Data1 = reader.run {
        val workspaceId = readString(RESPONSE_FIELDS[0])!!
        val id = readString(RESPONSE_FIELDS[1])!!
        val name = readString(RESPONSE_FIELDS[2])!!
        // Builds SyncMetadata only when the object is present. A null or missing syncMetadata
        // leaves the value null without calling the lambda.
        val syncMetadata = readObject<SyncMetadata>(RESPONSE_FIELDS[3]) { reader ->
          SyncMetadata(reader)
        }
        // The required raw string is converted through TaskflowNodeType.safeValueOf. A null value
        // throws at !! before any conversion happens.
        val type = readString(RESPONSE_FIELDS[4])!!.let {
          TaskflowNodeType.Companion.safeValueOf(it)
        }
        // Each list item is read as an object through Column.invoke. The resulting List<Column?>
        // keeps any null entries as they are, and the list itself is null when the field is
        // absent.
        val columns = readList<Column>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject { reader ->
            Column(reader)
          }
        }
        // Stays nullable, with no conversion.
        val lastViewedView = readString(RESPONSE_FIELDS[6])
        val tableInfo = readObject<TableInfo>(RESPONSE_FIELDS[7]) { reader ->
          TableInfo(reader)
        }
        // Unlike columns and views, rows must not contain null entries.
        val rows = readList<Row>(RESPONSE_FIELDS[8]) { reader ->
          reader.readObject { reader ->
            Row(reader)
          }
        }?.map { it!! }
        // Each item is read through View.invoke. The list and its entries both stay nullable,
        // matching the declared type List<View?>?.
        val views = readList<View>(RESPONSE_FIELDS[9]) { reader ->
          reader.readObject { reader ->
            View(reader)
          }
        }
        // Read last even though the JSON places __typename last within this object. The readers
        // look fields up by name, so the order of these reads does not have to follow the response
        // order.
        val __typename = readString(RESPONSE_FIELDS[10])!!
        Data1(
          workspaceId = workspaceId,
          id = id,
          name = name,
          syncMetadata = syncMetadata,
          type = type,
          columns = columns,
          lastViewedView = lastViewedView,
          tableInfo = tableInfo,
          rows = rows,
          views = views,
          __typename = __typename
        )
      }

            /**
             * A function object that adapts Column.invoke to the (ResponseReader) -> Column shape.
             * It can be passed where a reader lambda is expected without allocating a new lambda.
             */
            object ColumnReader : (ResponseReader) -> GetTaskflowTaskQuery.Column {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Column = Column.invoke(reader)
            }

            // Reads one list item as a Column object
            object ColumnItemReader : (ResponseReader.ListItemReader) -> GetTaskflowTaskQuery.Column {
                override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.Column = reader.readObject(ColumnReader)
            }

            /**
             * A function object that adapts Row.invoke for use as an object reader. RowItemReader
             * below uses it for list items.
             */
            object RowReader : (ResponseReader) -> GetTaskflowTaskQuery.Row {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Row = Row.invoke(reader)
            }

            // Reads one list item as a Row object
            object RowItemReader : (ResponseReader.ListItemReader) -> GetTaskflowTaskQuery.Row {
                override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.Row = reader.readObject(RowReader)
            }

            /**
             * A function object that adapts SyncMetadata.invoke to the reader function type.
             */
            object SyncMetadataReader : (ResponseReader) -> GetTaskflowTaskQuery.SyncMetadata {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.SyncMetadata = SyncMetadata.invoke(reader)
            }

            /**
             * A function object that adapts TableInfo.invoke to the reader function type.
             */
            object TableInfoReader : (ResponseReader) -> GetTaskflowTaskQuery.TableInfo {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.TableInfo = TableInfo.invoke(reader)
            }

            /**
             * A function object that adapts View.invoke. ViewItemReader uses it to read one list
             * item as an object.
             */
            object ViewReader : (ResponseReader) -> GetTaskflowTaskQuery.View {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.View = View.invoke(reader)
            }

            // Reads one list item as a View object
            object ViewItemReader : (ResponseReader.ListItemReader) -> GetTaskflowTaskQuery.View {
                override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.View = reader.readObject(ViewReader)
            }
}

        // Writes a List<Column?> item by item. A null entry passes a null marshaller and is
        // written as a null item, and a null list writes nothing.
        object ColumnListWriter : (List<Column?>?, ResponseWriter.ListItemWriter) -> Unit {
            override fun invoke(items: List<Column?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
                items?.forEach{ entityValues ->
                    listItemWriter.writeObject(entityValues?.marshaller())
                }
            }
        }

        // Writes a List<Row> item by item through each row's marshaller. A null list writes
        // nothing.
        object RowListWriter : (List<Row>?, ResponseWriter.ListItemWriter) -> Unit {
            override fun invoke(items: List<Row>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
                items?.forEach{ entityValues ->
                    listItemWriter.writeObject(entityValues.marshaller())
                }
            }
        }

        // Writes a List<View?> item by item. A null entry becomes a null item, and a null list
        // writes nothing.
        object ViewListWriter : (List<View?>?, ResponseWriter.ListItemWriter) -> Unit {
            override fun invoke(items: List<View?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
                items?.forEach{ entityValues ->
                    listItemWriter.writeObject(entityValues?.marshaller())
                }
            }
        }
}

    /**
     * This is the root of the response. It holds the single getTaskflowTask field, which is
     * required.
     */
    data class Data(
        val getTaskflowTask: GetTaskflowTask
    ) : Operation.Data {

        companion object {
            /**
             * The argument map binds getTaskflowTaskInput to the variable named input. Apollo
             * resolves it against variables() when it builds the field's arguments and cache key,
             * so the variable name here, the key in valueMap and $input in QUERY_DOCUMENT must
             * agree.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject(
                    "getTaskflowTask", "getTaskflowTask",
                    mapOf<String, Any>(
                        "getTaskflowTaskInput" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "input"
                        ),
                    ),
                    false, null
                )
            )

            /**
             * getTaskflowTask is non-null in RESPONSE_FIELDS, and the !! turns a missing or null
             * value into a NullPointerException. The nested read delegates to
             * GetTaskflowTask.invoke, which splits the result into its fragments.
             */
            operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Data {
                val getTaskflowTask = reader.readObject<GetTaskflowTaskQuery.GetTaskflowTask>(
                    RESPONSE_FIELDS[0]
                ) { GetTaskflowTaskQuery.GetTaskflowTask(it) }!!
                return GetTaskflowTaskQuery.Data(getTaskflowTask)
            }

            /**
             * Does the same read as invoke but builds the mapper inline. Both paths end in
             * GetTaskflowTask.invoke, so they give equal results.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader ->
                    Data(reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        GetTaskflowTask.invoke(reader)
                    }!!)
                }
            }

            /**
             * A function object that adapts GetTaskflowTask.invoke to the (ResponseReader) ->
             * GetTaskflowTask shape.
             */
            object GetTaskflowTaskReader : (ResponseReader) -> GetTaskflowTaskQuery.GetTaskflowTask {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.GetTaskflowTask =
                    GetTaskflowTask.invoke(reader)
            }
}

        /**
         * getTaskflowTask is required, so it is always written through its own marshaller.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], getTaskflowTask.marshaller())
        }
}


  /**
   * Holds the deny object inside the postProcess of a fill-in node's expiration, and is reached
   * through PostProcess1. nodeId is required and comment may be null.
   */
  data class Deny1(
    val comment: String?,
    val nodeId: String,
    val __typename: String = "ApproveTaskflowTaskActionDeny"
  ) {
      /**
       * Writes comment, nodeId and __typename in index order. A null comment is written as null.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
         writer.writeString(RESPONSE_FIELDS[0], comment)
         writer.writeString(RESPONSE_FIELDS[1], nodeId)
         writer.writeString(RESPONSE_FIELDS[2], __typename)
      }
      
      companion object {
          /**
           * Runs inside ResponseField.Companion, so the bare forString calls refer to its factory
           * methods. Index 0 is comment (nullable), 1 is nodeId and 2 is __typename.
           */
          private val RESPONSE_FIELDS = ResponseField.Companion.run {
            arrayOf(
                     forString("comment", "comment", null, true, null),
                     forString("nodeId", "nodeId", null, false, null),
                     forString("__typename", "__typename", null, false, null)
                )
           }
            
          /**
           * Only nodeId and __typename are asserted. A null comment passes through, and a missing
           * nodeId throws.
           */
          operator fun invoke(reader: ResponseReader): Deny1 {
              return Deny1(
                      comment = reader.readString(RESPONSE_FIELDS[0]),
                      nodeId = reader.readString(RESPONSE_FIELDS[1])!!,
                      __typename = reader.readString(RESPONSE_FIELDS[2])!!
               )
          }

            fun Mapper(): ResponseFieldMapper<Deny1> = ResponseFieldMapper.invoke { Deny1.invoke(it) }
}
}

  /**
   * 直接拒绝审批
   */
  data class Deny(
    val comment: String?,
    val nodeId: String,
    val __typename: String = "ApproveTaskflowTaskActionDeny"
  ) {
    /**
     * Writes the same three fields as Deny1. This class is the one that PostProcess holds for
     * approval-node expirations.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], comment)
          writer.writeString(RESPONSE_FIELDS[1], nodeId)
          writer.writeString(RESPONSE_FIELDS[2], __typename)
      }
    }

    companion object {
      /**
       * The same layout as Deny1: comment nullable at index 0, then nodeId and __typename as
       * required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "comment", "comment", null, true, null
        ), 
        ResponseField.forString(
          "nodeId", "nodeId", null, false, null
        ), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads into locals in index order and asserts the two required values before it constructs
       * the object.
       */
      operator fun invoke(reader: ResponseReader): Deny {
        val comment = reader.readString(RESPONSE_FIELDS[0])
        val nodeId = reader.readString(RESPONSE_FIELDS[1])!!
        val __typename = reader.readString(RESPONSE_FIELDS[2])!!
        return Deny(
          comment,
          nodeId,
          __typename
        )
      }

            fun Mapper(): ResponseFieldMapper<Deny> = ResponseFieldMapper.invoke { Deny.invoke(it) }
}
}

  /**
   * Holds the duration inside an approval-node notification and is reached through Notification.
   * For example, unitDuration 3, hour 0, minute 15 and second null is a legal value: the first
   * five values are required and only second may be null.
   */
  data class Duration1(
    val type: ExpirationDurationType,
    val unit: TaskflowNodeExpirationUnit,
    val unitDuration: Int,
    val hour: Int,
    val minute: Int,
    val second: Int?,
    val __typename: String = "TaskflowNodeExpirationDuration"
  ) {
    /**
     * The type and unit enums go out as rawValue strings, and the four ints follow. A null second
     * is passed on and written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], type.rawValue)
      writer.writeString(RESPONSE_FIELDS[1], unit.rawValue)
      writer.writeInt(RESPONSE_FIELDS[2], unitDuration)
      writer.writeInt(RESPONSE_FIELDS[3], hour)
      writer.writeInt(RESPONSE_FIELDS[4], minute)
      // second is the only nullable number, so a duration with no seconds still round-trips
      // through marshaller and invoke.
      writer.writeInt(RESPONSE_FIELDS[5], second)
      writer.writeString(RESPONSE_FIELDS[6], __typename)
    }

    companion object {
      /**
       * Built in a run block with builder bound to ResponseField.Companion. Indexes 0 to 6 are
       * type, unit, unitDuration, hour, minute, second and __typename.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val builder = ResponseField.Companion
        arrayOf(
          builder.forEnum("type", "type", null, false, null),
          builder.forEnum("unit", "unit", null, false, null),
          builder.forInt("unitDuration", "unitDuration", null, false, null),
          builder.forInt("hour", "hour", null, false, null),
          builder.forInt("minute", "minute", null, false, null),
          builder.forInt("second", "second", null, true, null),
          builder.forString("__typename", "__typename", null, false, null)
        )
      }

      /**
       * Asserts every field except second. A missing hour or minute throws rather than defaulting
       * to zero.
       */
      operator fun invoke(reader: ResponseReader): Duration1 {
        // The raw string must be present, and it is then converted through
        // ExpirationDurationType.safeValueOf.
        val type = ExpirationDurationType.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!)
        val unit = TaskflowNodeExpirationUnit.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
        val unitDuration = reader.readInt(RESPONSE_FIELDS[2])!!
        val hour = reader.readInt(RESPONSE_FIELDS[3])!!
        val minute = reader.readInt(RESPONSE_FIELDS[4])!!
        // Left without !!, so a null second stays null in the built object.
        val second = reader.readInt(RESPONSE_FIELDS[5])
        val __typename = reader.readString(RESPONSE_FIELDS[6])!!
        return Duration1(type, unit, unitDuration, hour, minute, second, __typename)
      }

            fun Mapper(): ResponseFieldMapper<Duration1> = ResponseFieldMapper.invoke { Duration1.invoke(it) }
}
}

    /**
     * Holds the duration inside a fill-in node's expiration and is reached through Expiration1. It
     * has the same fields and null rules as Duration1.
     */
    data class Duration2(
        val type: ExpirationDurationType,
        val unit: TaskflowNodeExpirationUnit,
        val unitDuration: Int,
        val hour: Int,
        val minute: Int,
        val second: Int?,
        val __typename: String = "TaskflowNodeExpirationDuration"
    ) {
        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forEnum("unit", "unit", null, false, null),
                ResponseField.forInt("unitDuration", "unitDuration", null, false, null),
                ResponseField.forInt("hour", "hour", null, false, null),
                ResponseField.forInt("minute", "minute", null, false, null),
                ResponseField.forInt("second", "second", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Delegates to invoke. Declaring it before invoke in the companion makes no
             * difference, because both are functions.
             */
            fun Mapper(): ResponseFieldMapper<Duration2> = ResponseFieldMapper.invoke { Duration2.invoke(it) }

            /**
             * Builds the object with named arguments, each read by index. Only second skips the !!
             * assertion.
             */
            operator fun invoke(reader: ResponseReader): Duration2 =
                        Duration2(
                    type = ExpirationDurationType.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!),
                    unit = TaskflowNodeExpirationUnit.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
                    unitDuration = reader.readInt(RESPONSE_FIELDS[2])!!,
                    hour = reader.readInt(RESPONSE_FIELDS[3])!!,
                    minute = reader.readInt(RESPONSE_FIELDS[4])!!,
                    second = reader.readInt(RESPONSE_FIELDS[5]),
                    __typename = reader.readString(RESPONSE_FIELDS[6])!!
                )
}

        /**
         * Lives outside the companion but reads its private RESPONSE_FIELDS, which Kotlin allows
         * for a class and its own companion.
         */
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], type.rawValue)
                it.writeString(RESPONSE_FIELDS[1], unit.rawValue)
                it.writeInt(RESPONSE_FIELDS[2], unitDuration)
                it.writeInt(RESPONSE_FIELDS[3], hour)
                it.writeInt(RESPONSE_FIELDS[4], minute)
                it.writeInt(RESPONSE_FIELDS[5], second)
                it.writeString(RESPONSE_FIELDS[6], __typename)
            }
}

    /**
     * Holds the duration inside a fill-in node's notification and is reached through
     * Notification1. Its reading and null rules match Duration2.
     */
    data class Duration3(
        val type: ExpirationDurationType,
        val unit: TaskflowNodeExpirationUnit,
        val unitDuration: Int,
        val hour: Int,
        val minute: Int,
        val second: Int?,
        val __typename: String = "TaskflowNodeExpirationDuration"
    ) {
        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forEnum("unit", "unit", null, false, null),
                ResponseField.forInt("unitDuration", "unitDuration", null, false, null),
                ResponseField.forInt("hour", "hour", null, false, null),
                ResponseField.forInt("minute", "minute", null, false, null),
                ResponseField.forInt("second", "second", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Duration3> = ResponseFieldMapper.invoke { Duration3.invoke(it) }

            /**
             * Asserts type, unit, unitDuration, hour, minute and __typename, and leaves second
             * nullable.
             */
            operator fun invoke(reader: ResponseReader): Duration3 =
                        Duration3(
                    type = ExpirationDurationType.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!),
                    unit = TaskflowNodeExpirationUnit.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
                    unitDuration = reader.readInt(RESPONSE_FIELDS[2])!!,
                    hour = reader.readInt(RESPONSE_FIELDS[3])!!,
                    minute = reader.readInt(RESPONSE_FIELDS[4])!!,
                    second = reader.readInt(RESPONSE_FIELDS[5]),
                    __typename = reader.readString(RESPONSE_FIELDS[6])!!
                )
}

        /**
         * Writes the seven fields by the indexes that invoke reads. The enums are written as
         * rawValue strings.
         */
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], type.rawValue)
                it.writeString(RESPONSE_FIELDS[1], unit.rawValue)
                it.writeInt(RESPONSE_FIELDS[2], unitDuration)
                it.writeInt(RESPONSE_FIELDS[3], hour)
                it.writeInt(RESPONSE_FIELDS[4], minute)
                it.writeInt(RESPONSE_FIELDS[5], second)
                it.writeString(RESPONSE_FIELDS[6], __typename)
            }
}

  /**
   * Holds the duration directly under an approval node's expiration and is reached through
   * Expiration. Only second may be null.
   */
  data class Duration(
    val type: ExpirationDurationType,
    val unit: TaskflowNodeExpirationUnit,
    val unitDuration: Int,
    val hour: Int,
    val minute: Int,
    val second: Int?,
    val __typename: String = "TaskflowNodeExpirationDuration"
  ) {
    /**
     * Returns an explicit anonymous ResponseFieldMarshaller rather than the lambda form. The
     * writes are the same as in the other duration classes.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], type.rawValue)
          writer.writeString(RESPONSE_FIELDS[1], unit.rawValue)
          writer.writeInt(RESPONSE_FIELDS[2], unitDuration)
          writer.writeInt(RESPONSE_FIELDS[3], hour)
          writer.writeInt(RESPONSE_FIELDS[4], minute)
          writer.writeInt(RESPONSE_FIELDS[5], second)
          writer.writeString(RESPONSE_FIELDS[6], __typename)
        }
      }
    }

    companion object {
      /**
       * Indexes 0 to 6 are type, unit, unitDuration, hour, minute, second and __typename. Only
       * second is marked nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val fieldFactory = ResponseField.Companion
        arrayOf(
            fieldFactory.forEnum("type", "type", null, false, null), 
            fieldFactory.forEnum("unit", "unit", null, false, null), 
            fieldFactory.forInt("unitDuration", "unitDuration", null, false, null), 
            fieldFactory.forInt("hour", "hour", null, false, null), 
            fieldFactory.forInt("minute", "minute", null, false, null), 
            fieldFactory.forInt("second", "second", null, true, null), 
            fieldFactory.forString("__typename", "__typename", null, false, null)
        )
      }

            fun Mapper(): ResponseFieldMapper<Duration> = ResponseFieldMapper.invoke { Duration.invoke(it) }

      /**
       * Looks up each enum companion first and then converts the asserted raw string. A null type
       * or unit throws before conversion.
       */
      operator fun invoke(reader: ResponseReader): Duration {
        val typeCompanion = ExpirationDurationType.Companion
        val type = typeCompanion.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!)
        val unitCompanion = TaskflowNodeExpirationUnit.Companion
        val unit = unitCompanion.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
        val unitDuration = reader.readInt(RESPONSE_FIELDS[2])!!
        val hour = reader.readInt(RESPONSE_FIELDS[3])!!
        val minute = reader.readInt(RESPONSE_FIELDS[4])!!
        val second = reader.readInt(RESPONSE_FIELDS[5])
        val __typename = reader.readString(RESPONSE_FIELDS[6])!!
        return Duration(type, unit, unitDuration, hour, minute, second, __typename)
      }
}
}

  /**
   * Holds the taskflow's end node. Both id and name are required.
   */
  data class EndNode(
    val id: String,
    val name: String,
    val __typename: String = "TaskflowEndNode"
  ) {
    /**
     * Writes id, name and __typename in index order.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], id)
        it.writeString(RESPONSE_FIELDS[1], name)
        it.writeString(RESPONSE_FIELDS[2], __typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Passes the three asserted strings positionally to id, name and __typename. Swapping
       * constructor parameters would swap values silently.
       */
      operator fun invoke(reader: ResponseReader): EndNode {
        return EndNode(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1])!!,
            reader.readString(RESPONSE_FIELDS[2])!!
        )
      }

            fun Mapper(): ResponseFieldMapper<EndNode> = ResponseFieldMapper.invoke { EndNode.invoke(it) }
}
}

  /**
   * Holds the expiration of a fill-in node. startTime and duration are required objects,
   * notifications is a nullable list whose items may not be null, and postProcess may be absent.
   */
  data class Expiration1(
    val startTime: StartTime1,
    val duration: Duration2,
    val notifications: List<Notification1>?,
    val postProcess: PostProcess1?,
    val __typename: String = "NodeExpiration"
  ) {
      /**
       * Writes startTime and duration through their own marshallers, then the notifications list,
       * the postProcess and __typename, matching the index layout.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
         writer.writeObject(RESPONSE_FIELDS[0], startTime.marshaller())
         writer.writeObject(RESPONSE_FIELDS[1], duration.marshaller())
         // A null notifications list writes nothing, and each present item writes itself through
         // Notification1's marshaller.
         writer.writeList(RESPONSE_FIELDS[2], notifications) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
         // A null postProcess passes a null marshaller, so the field is written as null.
         writer.writeObject(RESPONSE_FIELDS[3], postProcess?.marshaller())
         writer.writeString(RESPONSE_FIELDS[4], __typename)
      }
      
      companion object {
          /**
           * Here __typename sits last, at index 4. In Expiration it is at index 0, so the indexes
           * of the two classes are not interchangeable.
           */
          private val RESPONSE_FIELDS = ResponseField.Companion.run {
            arrayOf(
                     forObject("startTime", "startTime", null, false, null),
                     forObject("duration", "duration", null, false, null),
                     forList("notifications", "notifications", null, true, null),
                     forObject("postProcess", "postProcess", null, true, null),
                     forString("__typename", "__typename", null, false, null)
                )
           }
            
          /**
           * Reads each child through its companion invoke. The trailing !! calls make startTime,
           * duration, __typename and every notification item required. A list such as [n, null]
           * throws on its second entry.
           */
          operator fun invoke(reader: ResponseReader): Expiration1 {
              return Expiration1(
                      startTime = reader.readObject(RESPONSE_FIELDS[0]) { reader -> StartTime1.invoke(reader) }!!,
                      duration = reader.readObject(RESPONSE_FIELDS[1]) { reader -> Duration2.invoke(reader) }!!,
                      notifications = reader.readList(RESPONSE_FIELDS[2]) { reader ->
                                                 reader.readObject { reader -> Notification1.invoke(reader) }
                      }?.map { it!! },
                      postProcess = reader.readObject(RESPONSE_FIELDS[3]) { reader -> PostProcess1.invoke(reader) },
                      __typename = reader.readString(RESPONSE_FIELDS[4])!!
               )
          }

            fun Mapper(): ResponseFieldMapper<Expiration1> = ResponseFieldMapper.invoke { Expiration1.invoke(it) }
}
}

    /**
     * Holds the expiration of an approval node, with __typename first. notifications may hold null
     * entries, unlike Expiration1, whose items are required.
     */
    data class Expiration(
        val __typename: String = "NodeExpiration",
        val startTime: StartTime,
        val duration: Duration,
        val notifications: List<Notification?>?,
        val postProcess: PostProcess?
    ) {
        companion object {
            /**
             * A function object that adapts Duration.invoke to the reader function type.
             */
            object DurationReader : (ResponseReader) -> GetTaskflowTaskQuery.Duration {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Duration = Duration.invoke(reader)
            }

            fun Mapper(): ResponseFieldMapper<Expiration> = ResponseFieldMapper.invoke { Expiration.invoke(it) }

            /**
             * A function object that adapts Notification.invoke. NotificationItemReader uses it
             * for list items.
             */
            object NotificationReader : (ResponseReader) -> GetTaskflowTaskQuery.Notification {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Notification = Notification.invoke(reader)
            }

            // Reads one list item as a Notification object
            object NotificationItemReader : (ResponseReader.ListItemReader) -> GetTaskflowTaskQuery.Notification {
                override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.Notification = reader.readObject(NotificationReader)
            }

            /**
             * A function object that adapts PostProcess.invoke to the reader function type.
             */
            object PostProcessReader : (ResponseReader) -> GetTaskflowTaskQuery.PostProcess {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.PostProcess = PostProcess.invoke(reader)
            }

            /**
             * A function object that adapts StartTime.invoke to the reader function type.
             */
            object StartTimeReader : (ResponseReader) -> GetTaskflowTaskQuery.StartTime {
                override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.StartTime = StartTime.invoke(reader)
            }

            /**
             * Index 0 is __typename, followed by startTime, duration, notifications and
             * postProcess. The marshaller writes these five in the same order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("startTime", "startTime", null, false, null), ResponseField.forObject("duration", "duration", null, false, null), ResponseField.forList("notifications", "notifications", null, true, null), ResponseField.forObject("postProcess", "postProcess", null, true, null))

            /**
             * startTime and duration are asserted with !!. notifications keeps both a null list
             * and null items, and postProcess is null when absent.
             */
            operator fun invoke(reader: ResponseReader): Expiration {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val startTime = reader.readObject<StartTime>(RESPONSE_FIELDS[1]) { StartTime(it) }!!
                val duration = reader.readObject<Duration>(RESPONSE_FIELDS[2]) { Duration(it) }!!
                // Each item goes through Notification's invoke. The list is not narrowed with map,
                // so null entries survive as nulls.
                val notifications = reader.readList<Notification>(RESPONSE_FIELDS[3]) { it.readObject<Notification> { itemReader -> Notification(itemReader) } }
                val postProcess = reader.readObject<PostProcess>(RESPONSE_FIELDS[4]) { PostProcess(it) }
                return Expiration(__typename, startTime, duration, notifications, postProcess)
            }
}

        /**
         * Writes a List<Notification?>. A null entry passes a null marshaller and becomes a null
         * item.
         */
        object NotificationListWriter : (List<Notification?>?, ResponseWriter.ListItemWriter) -> Unit {
            override fun invoke(items: List<Notification?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
                items?.forEach{ entityValues ->
                    listItemWriter.writeObject(entityValues?.marshaller())
                }
            }
        }

        /**
         * Writes __typename first, then the objects and the list. A null entry in notifications is
         * written as a null item through it?.marshaller().
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], startTime.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], duration.marshaller())
            writer.writeList(RESPONSE_FIELDS[3], notifications) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeObject(RESPONSE_FIELDS[4], postProcess?.marshaller())
        }
}

    /**
     * Mirrors the data.columns selection in QUERY_DOCUMENT. Only syncTableColumnFilterId, access,
     * typeOptions and isDefault may be null.
     */
    data class Column(
        val id: String,
        val name: String,
        val type: ColumnType,
        val sourceTableId: String,
        val syncTableColumnFilterId: String?,
        val access: TaskflowColumnAccessPermission?,
        val typeOptions: Any?,
        val isDefault: Boolean?,
        val __typename: String = "TaskflowTableColumnOutput"
    ) {
        /**
         * Writes the nine fields in index order. type and access go out as rawValue strings, with
         * a null access written as null, and typeOptions goes through the custom-scalar writer.
         */
        fun marshaller(): ResponseFieldMarshaller {
            // Entry 6 is built with forCustomType, so the cast to CustomTypeField holds.
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], id)
                writer.writeString(RESPONSE_FIELDS[1], name)
                writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
                writer.writeString(RESPONSE_FIELDS[3], sourceTableId)
                writer.writeString(RESPONSE_FIELDS[4], syncTableColumnFilterId)
                writer.writeString(RESPONSE_FIELDS[5], access?.rawValue)
                writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, typeOptions)
                writer.writeBoolean(RESPONSE_FIELDS[7], isDefault)
                writer.writeString(RESPONSE_FIELDS[8], __typename)
            }
        }

        companion object {
            /**
             * Each entry's position is the index that the marshaller and invoke use, so they must
             * change together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forString("sourceTableId", "sourceTableId", null, false, null),
                ResponseField.forString("syncTableColumnFilterId", "syncTableColumnFilterId", null, true, null),
                ResponseField.forEnum("access", "access", null, true, null),
                ResponseField.forCustomType("typeOptions", "typeOptions", null, true, CustomType.TASKFLOWJSONSCALAR, null),
                ResponseField.forBoolean("isDefault", "isDefault", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Column> = ResponseFieldMapper.invoke { Column(it) }

            /**
             * Reads by index with named arguments. id, name, type, sourceTableId and __typename
             * are asserted. access is converted only when present, and typeOptions is decoded by
             * the adapter that the parse call's ScalarTypeAdapters holds for
             * CustomType.TASKFLOWJSONSCALAR.
             */
            operator fun invoke(reader: ResponseReader): Column {
                return Column(
                    id = reader.readString(RESPONSE_FIELDS[0])!!,
                    name = reader.readString(RESPONSE_FIELDS[1])!!,
                    type = reader.readString(RESPONSE_FIELDS[2])!!.let {
                        ColumnType.safeValueOf(it)
                    },
                    sourceTableId = reader.readString(RESPONSE_FIELDS[3])!!,
                    syncTableColumnFilterId = reader.readString(RESPONSE_FIELDS[4]),
                    access = reader.readString(RESPONSE_FIELDS[5])?.let {
                        // Runs only for a non-null raw string. A null access skips conversion and
                        // stays null.
                        TaskflowColumnAccessPermission.safeValueOf(it)
                    },
                    typeOptions = reader.readCustomType(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField),
                    isDefault = reader.readBoolean(RESPONSE_FIELDS[7]),
                    __typename = reader.readString(RESPONSE_FIELDS[8])!!
                )
            }
}
}

    /**
     * Holds data.tableInfo. Every field except role is required, and role is a nullable enum.
     */
    data class TableInfo(
        val workspaceId: String,
        val id: String,
        val name: String,
        val type: TaskflowNodeType,
        val role: TaskflowEntityRole?,
        val __typename: String = "TaskflowTableInfo"
    ) {
        /**
         * Writes six fields in index order. A null role writes null through role?.rawValue.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], workspaceId)
                writer.writeString(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], name)
                writer.writeString(RESPONSE_FIELDS[3], type.rawValue)
                writer.writeString(RESPONSE_FIELDS[4], role?.rawValue)
                writer.writeString(RESPONSE_FIELDS[5], __typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("workspaceId", "workspaceId", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forEnum("type", "type", null, false, null),
                ResponseField.forEnum("role", "role", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Asserts workspaceId, id, name, type and __typename. The type string is converted
             * through TaskflowNodeType.safeValueOf.
             */
            operator fun invoke(reader: ResponseReader): TableInfo {
                return TableInfo(
                    workspaceId = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readString(RESPONSE_FIELDS[1])!!,
                    name = reader.readString(RESPONSE_FIELDS[2])!!,
                    type = reader.readString(RESPONSE_FIELDS[3])!!.let {
                        TaskflowNodeType.safeValueOf(it)
                    },
                    role = reader.readString(RESPONSE_FIELDS[4])?.let {
                        // Runs only when role is present, so an absent role stays null and is not
                        // converted.
                        TaskflowEntityRole.safeValueOf(it)
                    },
                    __typename = reader.readString(RESPONSE_FIELDS[5])!!
                )
            }

            fun  Mapper(): ResponseFieldMapper<TableInfo> {
                return ResponseFieldMapper { invoke(it) }
            }

        }
    }

  /**
   * Holds one entry of data.rows. cells is a nullable custom scalar typed as Any?, and its shape
   * depends on the adapter that decodes it.
   */
  data class Row(
    val id: String,
    val cells: Any?,
    val createdBy: String,
    val __typename: String = "TaskflowTableRowOutput"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], id)
        // The cast holds because index 1 is built with forCustomType, and the value is encoded
        // through the adapter for CustomType.TASKFLOWTABLEROWCELLOUTPUT.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, cells)
        writer.writeString(RESPONSE_FIELDS[2], createdBy)
        writer.writeString(RESPONSE_FIELDS[3], __typename)
      }
    }

    companion object {
      /**
       * Index 1 is the only custom-scalar entry. It is nullable, while id, createdBy and
       * __typename are required.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forCustomType("cells", "cells", null, true, CustomType.TASKFLOWTABLEROWCELLOUTPUT, null),
        ResponseField.forString("createdBy", "createdBy", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads id, cells, createdBy and __typename into locals in index order. Only cells is left
       * without !!.
       */
      operator fun invoke(reader: ResponseReader): Row {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        // The decoded value is whatever the registered adapter returns for this scalar type, or
        // null when the field is null.
        val cells = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val createdBy = reader.readString(RESPONSE_FIELDS[2])!!
        val __typename = reader.readString(RESPONSE_FIELDS[3])!!
        return Row(
          id = id,
          cells = cells,
          createdBy = createdBy,
          __typename = __typename
      )
      }

      fun Mapper(): ResponseFieldMapper<Row> = ResponseFieldMapper { reader ->
        Row(reader)
      }
    }
  }

  /**
   * Holds one column entry inside a view. id, order and width are required, and the four hidden
   * flags may be null.
   */
  data class Column1(
    val id: String,
    val order: Double,
    val width: Int,
    val isHidden: Boolean?,
    val isLocalHidden: Boolean?,
    val isHiddenInKanban: Boolean?,
    val isHiddenInGallery: Boolean?,
    val __typename: String = "TaskflowViewColumnData"
  ) {
    /**
     * Writes the eight fields in index order. Null flags are written as null.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], id)
        // order is a Double, so fractional positions such as 1.5 between 1.0 and 2.0 survive the
        // round trip.
        writer.writeDouble(RESPONSE_FIELDS[1], order)
        writer.writeInt(RESPONSE_FIELDS[2], width)
        writer.writeBoolean(RESPONSE_FIELDS[3], isHidden)
        writer.writeBoolean(RESPONSE_FIELDS[4], isLocalHidden)
        writer.writeBoolean(RESPONSE_FIELDS[5], isHiddenInKanban)
        writer.writeBoolean(RESPONSE_FIELDS[6], isHiddenInGallery)
        writer.writeString(RESPONSE_FIELDS[7], __typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forDouble("order", "order", null, false, null),
        ResponseField.forInt("width", "width", null, false, null),
        ResponseField.forBoolean("isHidden", "isHidden", null, true, null),
        ResponseField.forBoolean("isLocalHidden", "isLocalHidden", null, true, null),
        ResponseField.forBoolean("isHiddenInKanban", "isHiddenInKanban", null, true, null),
        ResponseField.forBoolean("isHiddenInGallery", "isHiddenInGallery", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Asserts id, order, width and __typename. A missing width throws rather than defaulting to
       * zero.
       */
      operator fun invoke(reader: ResponseReader): Column1 {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        // A missing or null order throws here.
        val order = reader.readDouble(RESPONSE_FIELDS[1])!!
        val width = reader.readInt(RESPONSE_FIELDS[2])!!
        val isHidden = reader.readBoolean(RESPONSE_FIELDS[3])
        val isLocalHidden = reader.readBoolean(RESPONSE_FIELDS[4])
        val isHiddenInKanban = reader.readBoolean(RESPONSE_FIELDS[5])
        val isHiddenInGallery = reader.readBoolean(RESPONSE_FIELDS[6])
        val __typename = reader.readString(RESPONSE_FIELDS[7])!!
        return Column1(
          id = id,
          order = order,
          width = width,
          isHidden = isHidden,
          isLocalHidden = isLocalHidden,
          isHiddenInKanban = isHiddenInKanban,
          isHiddenInGallery = isHiddenInGallery,
          __typename = __typename
      )
      }

      fun Mapper(): ResponseFieldMapper<Column1> = ResponseFieldMapper { reader ->
        Column1(reader)
      }
    }
  }

  /**
   * Holds one entry of data.views. columns is required but may hold null entries, and id and type
   * are required.
   */
  data class View(
    val columns: List<Column1?>,
    val id: String,
    val type: ViewType,
    val __typename: String = "TaskflowViewData"
  ) {
    /**
     * Writes the columns list first. A null column entry becomes a null item through
     * column?.marshaller().
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], columns) { value, listItemWriter ->
          value?.forEach { column -> listItemWriter.writeObject(column?.marshaller()) }
        }
        writer.writeString(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
        writer.writeString(RESPONSE_FIELDS[3], __typename)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("columns", "columns", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads columns, id, type and __typename by index and asserts each of them.
       */
      operator fun invoke(reader: ResponseReader): View {
        // The list must be present, but the items are not narrowed, so [c, null] yields a
        // two-entry list whose second entry is null.
        val columns = reader.readList<Column1>(RESPONSE_FIELDS[0]) { itemReader ->
          itemReader.readObject<Column1> { objectReader -> Column1(objectReader) }
        }!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        // The raw string is converted through ViewType.safeValueOf after !! confirms that it is
        // present.
        val type = reader.readString(RESPONSE_FIELDS[2])!!.let {
          ViewType.Companion.safeValueOf(it)
        }
        val __typename = reader.readString(RESPONSE_FIELDS[3])!!
        return View(
          columns = columns,
          id = id,
          type = type,
          __typename = __typename
      )
      }

      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper { reader ->
        View(reader)
      }
    }
  }


    /** Column */
  data class Column2(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val required: Boolean,
    val __typename: String = "TaskflowNodeField"
  ) {
    /**
     * Holds the field rules of the task's node, reached through Task.columns. It writes id, the
     * access list, required and __typename in index order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      // Each permission is written as its rawValue string, so [READ, WRITE] becomes two string
      // items.
      writer.writeList(RESPONSE_FIELDS[1], access) { value, listItemWriter ->
        value?.forEach { value_ ->
          listItemWriter.writeString(value_.rawValue)
        }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], required)
      writer.writeString(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      /**
       * access is a required list at index 1 whose items are enum strings, not objects.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forList("access", "access", null, false, null),
        ResponseField.forBoolean("required", "required", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Column2> = ResponseFieldMapper { reader -> invoke(reader) }

      /**
       * Runs inside reader.run. required and __typename are asserted, and a missing access list
       * throws at !!.
       */
      operator fun invoke(reader: ResponseReader): Column2 = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        // Each item string is converted with safeValueOf. The final map with !! turns the List<T?>
        // that readList returns into a List<T>.
        val access = readList<TaskflowNodeFieldPermission>(RESPONSE_FIELDS[1]) { reader ->
          TaskflowNodeFieldPermission.Companion.safeValueOf(reader.readString())
        }!!.map { it!! }
        val required = readBoolean(RESPONSE_FIELDS[2])!!
        val __typename = readString(RESPONSE_FIELDS[3])!!
        Column2(
          id = id,
          access = access,
          required = required,
          __typename = __typename
        )
      }
    }
  }

    /** Task */
    data class Task(

        val taskId: String,
        val nodeId: String,
        val type: TaskflowTaskType,
        val status: TaskflowTaskStatus,
        val isCompletedBy: Boolean,
        val userType: TaskflowTaskUserType,
        val columns: List<Column2?>?,
        val __typename: String = "TaskflowTask"
    ) {
        /**
         * Holds the layout and reader for the task object. Its marshaller is defined below the
         * companion and uses the same indexes.
         */
        companion object {

            /**
             * Indexes 0 to 7 are taskId, nodeId, type, status, isCompletedBy, userType, columns
             * and __typename. Only columns is nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(

                ResponseField.forString(
                    "taskId",
                    "taskId",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "nodeId",
                    "nodeId",
                    null,
                    false,
                    null
                ),
                ResponseField.forEnum(
                    "type",
                    "type",
                    null,
                    false,
                    null
                ),
                ResponseField.forEnum(
                    "status",
                    "status",
                    null,
                    false,
                    null
                ),
                ResponseField.forBoolean(
                    "isCompletedBy",
                    "isCompletedBy",
                    null,
                    false,
                    null
                ),
                ResponseField.forEnum(
                    "userType",
                    "userType",
                    null,
                    false,
                    null
                ),
                ResponseField.forList(
                    "columns",
                    "columns",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Task> = ResponseFieldMapper.invoke { Task(it) }

            /**
             * Asserts every scalar and converts the three enum strings through their safeValueOf.
             * The columns list and its items stay nullable.
             */
            operator fun invoke(reader: ResponseReader): Task = reader.run {
                Task(
                    taskId = reader.readString(RESPONSE_FIELDS[0])!!,
                    nodeId = reader.readString(RESPONSE_FIELDS[1])!!,
                    type = TaskflowTaskType.Companion.safeValueOf(
                        reader.readString(RESPONSE_FIELDS[2])!!
                    ),
                    status = TaskflowTaskStatus.Companion.safeValueOf(
                        reader.readString(RESPONSE_FIELDS[3])!!
                    ),
                    isCompletedBy = reader.readBoolean(RESPONSE_FIELDS[4])!!,
                    userType = TaskflowTaskUserType.Companion.safeValueOf(
                        reader.readString(RESPONSE_FIELDS[5])!!
                    ),
                    columns = reader.readList<Column2>(RESPONSE_FIELDS[6]) { listItemReader ->
                        listItemReader.readObject<Column2> { reader ->
                            Column2(reader)
                        }
                    },
                    __typename = reader.readString(RESPONSE_FIELDS[7])!!
                )
            }
        }

        /**
         * Writes the eight fields. The enums go out as rawValue strings, and the list goes through
         * each Column2's marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], taskId)
            writer.writeString(RESPONSE_FIELDS[1], nodeId)
            writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
            writer.writeString(RESPONSE_FIELDS[3], status.rawValue)
            writer.writeBoolean(RESPONSE_FIELDS[4], isCompletedBy)
            writer.writeString(RESPONSE_FIELDS[5], userType.rawValue)
            // A null columns list writes nothing, and a null entry becomes a null item.
            writer.writeList(RESPONSE_FIELDS[6], columns) { value, listItemWriter ->
                value?.forEach { column ->
                    listItemWriter.writeObject(column?.marshaller())
                }
            }
            writer.writeString(RESPONSE_FIELDS[7], __typename)
        }

    }

    /**
     * Holds taskflow.primaryField. Its fields and null rules are the same as Column's:
     * syncTableColumnFilterId, access, typeOptions and isDefault may be null.
     */
    data class PrimaryField(
        val id: String,
        val name: String,
        val type: ColumnType,
        val sourceTableId: String,
        val syncTableColumnFilterId: String?,
        val access: TaskflowColumnAccessPermission?,
        val typeOptions: Any?,
        val isDefault: Boolean?,
        val __typename: String = "TaskflowTableColumnOutput"
    ) {
        companion object {
            /**
             * The nine entries are in the same order as Column's, and index 6 is the JSON custom
             * scalar that invoke and marshaller cast to CustomTypeField.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "id",
                    "id",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "name",
                    "name",
                    null,
                    false,
                    null
                ),
                ResponseField.forEnum(
                    "type",
                    "type",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "sourceTableId",
                    "sourceTableId",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "syncTableColumnFilterId",
                    "syncTableColumnFilterId",
                    null,
                    true,
                    null
                ),
                ResponseField.forEnum(
                    "access",
                    "access",
                    null,
                    true,
                    null
                ),
                ResponseField.forCustomType(
                    "typeOptions",
                    "typeOptions",
                    null,
                    true,
                    CustomType.TASKFLOWJSONSCALAR,
                    null
                ),
                ResponseField.forBoolean(
                    "isDefault",
                    "isDefault",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<PrimaryField> =
                ResponseFieldMapper.invoke { PrimaryField(it) }

            /**
             * Reads by index. access is converted only when present, and typeOptions is decoded by
             * the TASKFLOWJSONSCALAR adapter.
             */
            operator fun invoke(reader: ResponseReader): PrimaryField = reader.run {
                PrimaryField(
                    id = reader.readString(RESPONSE_FIELDS[0])!!,
                    name = reader.readString(RESPONSE_FIELDS[1])!!,
                    type = ColumnType.Companion.safeValueOf(
                        reader.readString(RESPONSE_FIELDS[2])!!
                    ),
                    sourceTableId = reader.readString(RESPONSE_FIELDS[3])!!,
                    syncTableColumnFilterId = reader.readString(RESPONSE_FIELDS[4]),
                    access = reader.readString(RESPONSE_FIELDS[5])?.let {
                        TaskflowColumnAccessPermission.Companion.safeValueOf(
                            it
                        )
                    },
                    typeOptions = reader.readCustomType(
                        RESPONSE_FIELDS[6] as ResponseField.CustomTypeField
                    ),
                    isDefault = reader.readBoolean(RESPONSE_FIELDS[7]),
                    __typename = reader.readString(RESPONSE_FIELDS[8])!!
                )
            }
        }

        /**
         * Writes id, name, type, sourceTableId, syncTableColumnFilterId, access, typeOptions,
         * isDefault and __typename in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], id)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
            writer.writeString(RESPONSE_FIELDS[3], sourceTableId)
            writer.writeString(RESPONSE_FIELDS[4], syncTableColumnFilterId)
            writer.writeString(RESPONSE_FIELDS[5], access?.rawValue)
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, typeOptions)
            writer.writeBoolean(RESPONSE_FIELDS[7], isDefault)
            writer.writeString(RESPONSE_FIELDS[8], __typename)
        }
    }


  /**
   * Holds one entry of taskflow.secondaryFields. It has the same shape and null rules as
   * PrimaryField.
   */
  data class SecondaryField(
    val id: String,
    val name: String,
    val type: ColumnType,
    val sourceTableId: String,
    val syncTableColumnFilterId: String?,
    val access: TaskflowColumnAccessPermission?,
    val typeOptions: Any?,
    val isDefault: Boolean?,
    val __typename: String = "TaskflowTableColumnOutput"
  ) {
    /**
     * An explicit anonymous marshaller. A null access writes null through access?.rawValue.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], id)
          writer.writeString(RESPONSE_FIELDS[1], name)
          writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
          writer.writeString(RESPONSE_FIELDS[3], sourceTableId)
          writer.writeString(RESPONSE_FIELDS[4], syncTableColumnFilterId)
          writer.writeString(RESPONSE_FIELDS[5], access?.rawValue)
          writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, typeOptions)
          writer.writeBoolean(RESPONSE_FIELDS[7], isDefault)
          writer.writeString(RESPONSE_FIELDS[8], __typename)
      }
    }

    companion object {
      /**
       * Runs inside reader.run. It asserts id, name, type, sourceTableId and __typename, and
       * leaves the other four nullable.
       */
      operator fun invoke(reader: ResponseReader): SecondaryField = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        val type = readString(RESPONSE_FIELDS[2])!!.let { ColumnType.safeValueOf(it) }
        val sourceTableId = readString(RESPONSE_FIELDS[3])!!
        val syncTableColumnFilterId = readString(RESPONSE_FIELDS[4])
        val access = readString(RESPONSE_FIELDS[5])?.let { TaskflowColumnAccessPermission.safeValueOf(it) }
        val typeOptions = readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
        val isDefault = readBoolean(RESPONSE_FIELDS[7])
        val __typename = readString(RESPONSE_FIELDS[8])!!
        SecondaryField(
          id = id,
          name = name,
          type = type,
          sourceTableId = sourceTableId,
          syncTableColumnFilterId = syncTableColumnFilterId,
          access = access,
          typeOptions = typeOptions,
          isDefault = isDefault,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<SecondaryField> = ResponseFieldMapper { invoke(it) }

      /**
       * Declared after invoke and Mapper inside the companion. Those are functions and only read
       * it when called, after companion initialization has finished.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("sourceTableId", "sourceTableId", null, false, null),
        ResponseField.forString("syncTableColumnFilterId", "syncTableColumnFilterId", null, true, null),
        ResponseField.forEnum("access", "access", null, true, null),
        ResponseField.forCustomType("typeOptions", "typeOptions", null, true, CustomType.TASKFLOWJSONSCALAR, null),
        ResponseField.forBoolean("isDefault", "isDefault", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  /**
   * Holds one entry of taskflow.systemFields. All three fields are required.
   */
  data class SystemField(
    val id: String,
    val type: TaskflowSystemColumnType,
    val __typename: String = "TaskflowTableSystemColumnOutput"
  ) {
    /**
     * Writes id, the type as its rawValue, and __typename.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], id)
          writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
          writer.writeString(RESPONSE_FIELDS[2], __typename)
      }
    }

    companion object {
      /**
       * Asserts all three reads, and converts the type string through
       * TaskflowSystemColumnType.safeValueOf.
       */
      operator fun invoke(reader: ResponseReader): SystemField = reader.run {
        val id = readString(RESPONSE_FIELDS[0])!!
        val type = readString(RESPONSE_FIELDS[1])!!.let { TaskflowSystemColumnType.safeValueOf(it) }
        val __typename = readString(RESPONSE_FIELDS[2])!!
        SystemField(
          id = id,
          type = type,
          __typename = __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<SystemField> = ResponseFieldMapper { invoke(it) }

      /**
       * Indexes 0 to 2 are id, type and __typename, and all are non-null.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

    /**
     * Holds startNode.next, the link from the start node to the next node by id.
     */
    data class Next(
        val nodeId: String,
        val __typename: String = "TaskflowNodeNext"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], nodeId)
                writer.writeString(RESPONSE_FIELDS[1], __typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("nodeId", "nodeId", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * nodeId and __typename are required.
             */
            fun Mapper(): ResponseFieldMapper<Next> {
                // Builds Next directly with the same two asserted reads as invoke instead of
                // calling it, so a change to one must be copied to the other.
                return ResponseFieldMapper { reader ->
                    Next(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])!!)
                }
            }

            /**
             * Reads nodeId and __typename positionally, and throws if either is missing.
             */
            operator fun invoke(reader: ResponseReader): Next {
                return Next(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!)
            }
}
}


  /**
   * Holds one entry of startNode.initiators. subjectId and subjectType are required.
   */
  data class Initiator(
    val subjectId: String,
    val subjectType: TaskflowSubjectType,
    val __typename: String = "TaskflowSubject"
  ) {
    /**
     * Qualified with this@Initiator to name the outer instance's properties inside the writer
     * lambda.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Initiator.subjectId)
      writer.writeString(RESPONSE_FIELDS[1], this@Initiator.subjectType.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], this@Initiator.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("subjectId", "subjectId", null, false, null),
          ResponseField.forEnum("subjectType", "subjectType", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Initiator> = ResponseFieldMapper.invoke {
        invoke(it)
      }

      /**
       * Asserts both strings and converts subjectType through TaskflowSubjectType.safeValueOf.
       */
      operator fun invoke(reader: ResponseReader): Initiator {
        val subjectId = reader.readString(RESPONSE_FIELDS[0])!!
        val subjectType = TaskflowSubjectType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
        val __typename = reader.readString(RESPONSE_FIELDS[2])!!
        return Initiator(subjectId, subjectType, __typename)
      }
    }
  }

  /**
   * Holds one entry of startNode.fields. id, access and required are all non-null.
   */
  data class Field(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val required: Boolean,
    val __typename: String = "TaskflowNodeField"
  ) {
    /**
     * Writes id, each permission's rawValue as a list item, required and __typename.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Field.id)
      writer.writeList(RESPONSE_FIELDS[1], this@Field.access) { value, listItemWriter ->
        value?.forEach { permission ->
          listItemWriter.writeString(permission.rawValue)
        }
      }
      writer.writeBoolean(RESPONSE_FIELDS[2], this@Field.required)
      writer.writeString(RESPONSE_FIELDS[3], this@Field.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forList("access", "access", null, false, null),
          ResponseField.forBoolean("required", "required", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper.invoke {
        invoke(it)
      }

      /**
       * Asserts the list and each of its items, so an absent access list or a null permission
       * throws.
       */
      operator fun invoke(reader: ResponseReader): Field {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        // The element type is inferred from safeValueOf's return type, and the trailing map
        // removes the nullability that readList adds.
        val access = reader.readList(RESPONSE_FIELDS[1]) { listReader ->
          TaskflowNodeFieldPermission.safeValueOf(listReader.readString())
        }!!.map { it!! }
        val required = reader.readBoolean(RESPONSE_FIELDS[2])!!
        val __typename = reader.readString(RESPONSE_FIELDS[3])!!
        return Field(id, access, required, __typename)
      }
    }
  }

  /**
   * Holds taskflowNodeConfiguration.startNode. next, initiators and fields are required, and
   * neither list may contain null items.
   */
  data class StartNode(
    val id: String,
    val name: String,
    val next: Next,
    val initiators: List<Initiator>,
    val fields: List<Field>,
    val __typename: String = "TaskflowStartNode"
  ) {
    /**
     * Writes next through its own marshaller and both lists item by item, in index order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@StartNode.id)
      writer.writeString(RESPONSE_FIELDS[1], this@StartNode.name)
      writer.writeObject(RESPONSE_FIELDS[2], this@StartNode.next.marshaller())
      writer.writeList(RESPONSE_FIELDS[3], this@StartNode.initiators) { value, listItemWriter ->
        value?.forEach { initiator ->
          listItemWriter.writeObject(initiator.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[4], this@StartNode.fields) { value, listItemWriter ->
        value?.forEach { field ->
          listItemWriter.writeObject(field.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[5], this@StartNode.__typename)
    }

    companion object {
      /**
       * Indexes 0 to 5 are id, name, next, initiators, fields and __typename, all non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forObject("next", "next", null, false, null),
          ResponseField.forList("initiators", "initiators", null, false, null),
          ResponseField.forList("fields", "fields", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<StartNode> = ResponseFieldMapper.invoke {
        invoke(it)
      }

      /**
       * Reads each child through its companion invoke and asserts every value.
       */
      operator fun invoke(reader: ResponseReader): StartNode {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        val name = reader.readString(RESPONSE_FIELDS[1])!!
        // A null next throws here, because the start node always needs an outgoing link.
        val next = reader.readObject<Next>(RESPONSE_FIELDS[2]) { objectReader ->
          Next(objectReader)
        }!!
        // For example, a list [i1, i2] yields two Initiator values, while a null entry throws
        // during the map.
        val initiators = reader.readList<Initiator>(RESPONSE_FIELDS[3]) { listReader ->
          listReader.readObject<Initiator> { objectReader ->
            Initiator(objectReader)
          }
        }!!.map { it!! }
        val fields = reader.readList<Field>(RESPONSE_FIELDS[4]) { listReader ->
          listReader.readObject<Field> { objectReader ->
            Field(objectReader)
          }
        }!!.map { it!! }
        val __typename = reader.readString(RESPONSE_FIELDS[5])!!
        return StartNode(id, name, next, initiators, fields, __typename)
      }
    }
  }

  /**
   * This is the common supertype of the approval and fill-in node fragments. It lets either be
   * written back through marshaller.
   */
  interface NodeTaskflowNode {
    fun marshaller(): ResponseFieldMarshaller
}

    /**
     * Holds an approval node's next link and is reached through AsTaskflowApprovalNode. It is the
     * same shape as Next.
     */
    data class Next1(
        val nodeId: String,
        val __typename: String = "TaskflowNodeNext"
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], nodeId)
                writer.writeString(RESPONSE_FIELDS[1], __typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("nodeId", "nodeId", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Builds Next1 inline with the same reads as invoke instead of delegating to it.
             */
            fun Mapper(): ResponseFieldMapper<Next1> {
                return ResponseFieldMapper { reader ->
                    Next1(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])!!)
                }
            }

            operator fun invoke(reader: ResponseReader): Next1 {
                return Next1(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!)
            }
        }
    }

    /**
     * This is the common supertype for node conditions. AsTaskflowNodeTimerNodeCondition is the
     * only implementation in this class.
     */
    interface ConditionType {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Holds a timer condition. startedAt and endAt are Doubles and delaySeconds is an Int, and all
     * five values are required.
     */
    data class AsTaskflowNodeTimerNodeCondition(
        val __typename: String = "TaskflowNodeTimerNodeCondition",
        val timerNodeId: String,
        val startedAt: Double,
        val endAt: Double,
        val delaySeconds: Int
    ) : ConditionType {
        /**
         * Writes __typename first, then timerNodeId, the two doubles and delaySeconds.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], timerNodeId)
                writer.writeDouble(RESPONSE_FIELDS[2], startedAt)
                writer.writeDouble(RESPONSE_FIELDS[3], endAt)
                writer.writeInt(RESPONSE_FIELDS[4], delaySeconds)
            }
        }

        companion object {
            /**
             * Indexes 0 to 4 are __typename, timerNodeId, startedAt, endAt and delaySeconds, all
             * non-null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("timerNodeId", "timerNodeId", null, false, null),
                ResponseField.forDouble("startedAt", "startedAt", null, false, null),
                ResponseField.forDouble("endAt", "endAt", null, false, null),
                ResponseField.forInt("delaySeconds", "delaySeconds", null, false, null)
            )

            /**
             * Builds the object inline with the same five asserted reads as invoke.
             */
            fun Mapper(): ResponseFieldMapper<AsTaskflowNodeTimerNodeCondition> {
                return ResponseFieldMapper { reader ->
                    AsTaskflowNodeTimerNodeCondition(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])!!,
                        reader.readDouble(RESPONSE_FIELDS[2])!!,
                        reader.readDouble(RESPONSE_FIELDS[3])!!,
                        reader.readInt(RESPONSE_FIELDS[4])!!)
                }
            }

            /**
             * Reads positionally, so the order of the two Double parameters, startedAt and endAt,
             * must not change without changing this call.
             */
            operator fun invoke(reader: ResponseReader): AsTaskflowNodeTimerNodeCondition {
                return AsTaskflowNodeTimerNodeCondition(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readDouble(RESPONSE_FIELDS[2])!!,
                    reader.readDouble(RESPONSE_FIELDS[3])!!,
                    reader.readInt(RESPONSE_FIELDS[4])!!)
            }
        }
    }

    /**
     * This is the common supertype of an approval node assignee's two fragments, AsTaskflowSubject
     * and AsTaskflowNodeMemberColumn.
     */
    interface AssigneeTaskflowNodeAssignee {
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * The subject fragment of an approval node assignee. It is filled only when the assignee's
     * __typename is "TaskflowSubject".
     */
    data class AsTaskflowSubject(
        val __typename: String = "TaskflowSubject",
        val subjectId: String,
        val subjectType: TaskflowSubjectType
    ) : AssigneeTaskflowNodeAssignee {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], subjectId)
                writer.writeString(RESPONSE_FIELDS[2], subjectType.rawValue)
            }
        }

        companion object {
            /**
             * __typename comes first here, because the fragment reads from the same object as its
             * parent Assignee.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("subjectId", "subjectId", null, false, null),
                ResponseField.forEnum("subjectType", "subjectType", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<AsTaskflowSubject> {
                return ResponseFieldMapper { reader ->
                    AsTaskflowSubject(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])!!,
                        TaskflowSubjectType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!))
                }
            }

            /**
             * Asserts __typename and subjectId, and converts the asserted subjectType string
             * through safeValueOf.
             */
            operator fun invoke(reader: ResponseReader): AsTaskflowSubject {
                return AsTaskflowSubject(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    TaskflowSubjectType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!))
            }
        }
    }

    /**
     * The member-column fragment of an approval node assignee, filled only for __typename
     * "TaskflowNodeMemberColumn".
     */
    data class AsTaskflowNodeMemberColumn(
        val __typename: String = "TaskflowNodeMemberColumn",
        val columnId: String
    ) : AssigneeTaskflowNodeAssignee {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], columnId)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("columnId", "columnId", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<AsTaskflowNodeMemberColumn> {
                return ResponseFieldMapper { reader ->
                    AsTaskflowNodeMemberColumn(
                        reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readString(RESPONSE_FIELDS[1])!!)
                }
            }

            /**
             * Asserts both strings, so a member-column fragment without a columnId throws.
             */
            operator fun invoke(reader: ResponseReader): AsTaskflowNodeMemberColumn {
                return AsTaskflowNodeMemberColumn(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!)
            }
        }
    }

    /**
     * Holds one assignee of an approval node. After reading, at most one of the two fragment
     * properties is non-null, chosen by __typename.
     */
    data class Assignee(
        val __typename: String = "TaskflowNodeAssignee",
        val asTaskflowSubject: AsTaskflowSubject?,
        val asTaskflowNodeMemberColumn: AsTaskflowNodeMemberColumn?
    ) {
        /**
         * Writes __typename and then whichever fragment is present.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null fragment passes a null marshaller and writes nothing. For a subject
                // assignee, only subjectId and subjectType join __typename at this level.
                writer.writeFragment(asTaskflowSubject?.marshaller())
                writer.writeFragment(asTaskflowNodeMemberColumn?.marshaller())
            }
        }

        companion object {
            /**
             * The two forFragment entries reuse the __typename key and differ only in their type
             * condition. readFragment returns null when the condition does not match the object's
             * __typename.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowSubject")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowNodeMemberColumn"))))
            )

            fun Mapper(): ResponseFieldMapper<Assignee> {
                return ResponseFieldMapper { reader ->
                    Assignee(reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
                            AsTaskflowSubject.invoke(reader)
                        },
                        reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
                            AsTaskflowNodeMemberColumn.invoke(reader)
                        })
                }
            }

            /**
             * For __typename "TaskflowNodeMemberColumn", the first fragment read returns null and
             * the second builds AsTaskflowNodeMemberColumn. A third type leaves both null.
             */
            operator fun invoke(reader: ResponseReader): Assignee {
                return Assignee(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
                        AsTaskflowSubject.invoke(reader)
                    },
                    reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
                        AsTaskflowNodeMemberColumn.invoke(reader)
                    })
            }
        }
    }


  /**
   * Holds one entry of an approval node's backupAssignees. id and __typename are required.
   */
  data class BackupAssignee(
    val id: String,
    val __typename: String = "TaskflowUser"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], id)
          writer.writeString(RESPONSE_FIELDS[1], __typename)
        }
      }
    }

    companion object {
      /**
       * Built in a run block around ResponseField.Companion: index 0 is id and index 1 is
       * __typename.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val fieldFactory = ResponseField.Companion
        arrayOf(
            fieldFactory.forString("id", "id", null, false, null), 
            fieldFactory.forString("__typename", "__typename", null, false, null)
        )
      }

      fun Mapper(): ResponseFieldMapper<BackupAssignee> = ResponseFieldMapper.invoke { invoke(it) }

      /**
       * Asserts both reads and passes them positionally.
       */
      operator fun invoke(reader: ResponseReader): BackupAssignee {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        val __typename = reader.readString(RESPONSE_FIELDS[1])!!
        return BackupAssignee(id, __typename)
      }
    }
  }

  /**
   * Holds one entry of an approval node's fields. It has the same shape and rules as Field and
   * Field2.
   */
  data class Field1(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val required: Boolean,
    val __typename: String = "TaskflowNodeField"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], id)
          // Each permission is written as its rawValue, and a null list writes nothing.
          writer.writeList(RESPONSE_FIELDS[1], access) { values, listItemWriter ->
            values?.forEach { listItemWriter.writeString(it.rawValue) }
          }
          writer.writeBoolean(RESPONSE_FIELDS[2], required)
          writer.writeString(RESPONSE_FIELDS[3], __typename)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val fieldFactory = ResponseField.Companion
        arrayOf(
            fieldFactory.forString("id", "id", null, false, null), 
            fieldFactory.forList("access", "access", null, false, null), 
            fieldFactory.forBoolean("required", "required", null, false, null), 
            fieldFactory.forString("__typename", "__typename", null, false, null)
        )
      }

      fun Mapper(): ResponseFieldMapper<Field1> = ResponseFieldMapper.invoke { invoke(it) }

      /**
       * Asserts the access list and each converted item, then required and __typename.
       */
      operator fun invoke(reader: ResponseReader): Field1 {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        val access = reader.readList<TaskflowNodeFieldPermission>(RESPONSE_FIELDS[1]) { itemReader ->
          TaskflowNodeFieldPermission.safeValueOf(itemReader.readString())
        }!!.map { it!! }
        val required = reader.readBoolean(RESPONSE_FIELDS[2])!!
        val __typename = reader.readString(RESPONSE_FIELDS[3])!!
        return Field1(id, access, required, __typename)
      }
    }
  }

  /**
   * Holds the startTime of an approval node's expiration. type is required and referenceId may be
   * null.
   */
  data class StartTime(
    val type: StartTimeInputType,
    val referenceId: String?,
    val __typename: String = "StartTime"
  ) {
    /**
     * Writes the type rawValue, referenceId (null written as null) and __typename.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], type.rawValue)
          writer.writeString(RESPONSE_FIELDS[1], referenceId)
          writer.writeString(RESPONSE_FIELDS[2], __typename)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val fieldFactory = ResponseField.Companion
        arrayOf(
            fieldFactory.forEnum("type", "type", null, false, null), 
            fieldFactory.forString("referenceId", "referenceId", null, true, null), 
            fieldFactory.forString("__typename", "__typename", null, false, null)
        )
      }

      fun Mapper(): ResponseFieldMapper<StartTime> = ResponseFieldMapper.invoke { invoke(it) }

      /**
       * Converts the asserted type string through StartTimeInputType.safeValueOf, and leaves
       * referenceId unasserted.
       */
      operator fun invoke(reader: ResponseReader): StartTime {
        val typeCompanion = StartTimeInputType.Companion
        val type = typeCompanion.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!)
        // referenceId has no !!, so a null from the response is kept as null.
        val referenceId = reader.readString(RESPONSE_FIELDS[1])
        val __typename = reader.readString(RESPONSE_FIELDS[2])!!
        return StartTime(type, referenceId, __typename)
      }
    }
  }

  // Common type of the possible assignee fragments of a receiver node.
  interface ReceiverTaskflowNodeAssignee {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The subject fragment of an approval node notification receiver. It is filled only when the
   * receiver's __typename is "TaskflowSubject".
   */
  data class AsTaskflowSubject1(
    val __typename: String = "TaskflowSubject",
    val subjectId: String,
    val subjectType: TaskflowSubjectType
  ) : ReceiverTaskflowNodeAssignee {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], subjectId)
      writer.writeString(RESPONSE_FIELDS[2], subjectType.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val builder = ResponseField.Companion
        arrayOf(
          builder.forString("__typename", "__typename", null, false, null),
          builder.forString("subjectId", "subjectId", null, false, null),
          builder.forEnum("subjectType", "subjectType", null, false, null)
        )
      }

      /**
       * Asserts __typename and subjectId, and converts subjectType after asserting that it is
       * present.
       */
      operator fun invoke(reader: ResponseReader): AsTaskflowSubject1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val subjectId = reader.readString(RESPONSE_FIELDS[1])!!
        val subjectType = TaskflowSubjectType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
        return AsTaskflowSubject1(__typename, subjectId, subjectType)
      }

      fun Mapper(): ResponseFieldMapper<AsTaskflowSubject1> = ResponseFieldMapper.invoke { reader ->
        AsTaskflowSubject1.invoke(reader)
      }
    }
  }

  /**
   * The member-column fragment of an approval node notification receiver, filled only for
   * __typename "TaskflowNodeMemberColumn".
   */
  data class AsTaskflowNodeMemberColumn1(
    val __typename: String = "TaskflowNodeMemberColumn",
    val columnId: String
  ) : ReceiverTaskflowNodeAssignee {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], columnId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = run {
        val builder = ResponseField.Companion
        arrayOf(
          builder.forString("__typename", "__typename", null, false, null),
          builder.forString("columnId", "columnId", null, false, null)
        )
      }

      /**
       * Asserts both reads, so a missing columnId throws.
       */
      operator fun invoke(reader: ResponseReader): AsTaskflowNodeMemberColumn1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val columnId = reader.readString(RESPONSE_FIELDS[1])!!
        return AsTaskflowNodeMemberColumn1(__typename, columnId)
      }

      fun Mapper(): ResponseFieldMapper<AsTaskflowNodeMemberColumn1> =
          ResponseFieldMapper.invoke { reader ->
        AsTaskflowNodeMemberColumn1.invoke(reader)
      }
    }
  }

  /**
   * A notification receiver, read as one of its type-conditioned fragments.
   */
  data class Receiver(
    val __typename: String = "TaskflowNodeAssignee",
    val asTaskflowSubject1: AsTaskflowSubject1?,
    val asTaskflowNodeMemberColumn1: AsTaskflowNodeMemberColumn1?
  ) {
    /**
     * Writes __typename, then at most one fragment's fields, because the absent fragment's null
     * marshaller writes nothing.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeFragment(asTaskflowSubject1?.marshaller())
          writer.writeFragment(asTaskflowNodeMemberColumn1?.marshaller())
      }
    }

    companion object {
      /**
       * The two fragment entries differ only in their type condition, which decides which fragment
       * readFragment builds.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowSubject")))), 
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowNodeMemberColumn"))))
      )

      /**
       * Reads __typename and then tries both fragments. For "TaskflowSubject", only
       * asTaskflowSubject1 is set.
       */
      operator fun invoke(reader: ResponseReader): Receiver {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asTaskflowSubject1 = reader.readFragment<AsTaskflowSubject1>(RESPONSE_FIELDS[1]) { reader ->
          AsTaskflowSubject1.invoke(reader)
        }
        val asTaskflowNodeMemberColumn1 = reader.readFragment<AsTaskflowNodeMemberColumn1>(RESPONSE_FIELDS[2]) { reader ->
          AsTaskflowNodeMemberColumn1.invoke(reader)
        }
        return Receiver(
          __typename,
          asTaskflowSubject1,
          asTaskflowNodeMemberColumn1
        )
      }

      fun Mapper(): ResponseFieldMapper<Receiver> {
        return ResponseFieldMapper.invoke { reader ->
          Receiver.invoke(reader)
        }
      }
    }
  }

  /**
   * 节点过期提醒消息定义
   */
  data class Notification(
    val id: String,
    val duration: Duration1,
    val receivers: List<Receiver>,
    val content: String,
    val __typename: String = "NodeExpirationNotification"
  ) {
    /**
     * Writes id, the duration through Duration1's marshaller, each receiver as an object item,
     * content and __typename.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], id)
          writer.writeObject(RESPONSE_FIELDS[1], duration.marshaller())
          writer.writeList(RESPONSE_FIELDS[2], receivers) { value, listItemWriter ->
              value?.forEach { item ->
                  listItemWriter.writeObject(item.marshaller())
              }
          }
          writer.writeString(RESPONSE_FIELDS[3], content)
          writer.writeString(RESPONSE_FIELDS[4], __typename)
      }
    }

    companion object {
      /**
       * Indexes 0 to 4 are id, duration, receivers, content and __typename, all non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null), 
        ResponseField.forObject("duration", "duration", null, false, null), 
        ResponseField.forList("receivers", "receivers", null, false, null), 
        ResponseField.forString("content", "content", null, false, null), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Asserts every field. duration goes through Duration1.invoke, and each receiver goes
       * through Receiver.invoke.
       */
      operator fun invoke(reader: ResponseReader): Notification {
        val id = reader.readString(RESPONSE_FIELDS[0])!!
        val duration = reader.readObject<Duration1>(RESPONSE_FIELDS[1]) { reader ->
          Duration1.invoke(reader)
        }!!
        // A present list with a null entry throws during the map, so receivers never holds nulls.
        val receivers = reader.readList<Receiver>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Receiver> { reader ->
            Receiver.invoke(reader)
          }
        }!!.map { it!! }
        val content = reader.readString(RESPONSE_FIELDS[3])!!
        val __typename = reader.readString(RESPONSE_FIELDS[4])!!
        return Notification(
          id,
          duration,
          receivers,
          content,
          __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<Notification> {
        return ResponseFieldMapper.invoke { reader ->
          Notification.invoke(reader)
        }
      }
    }
  }

  /**
   * 自定义逻辑
   */
  data class PostProcess(
    val autoPass: Boolean,
    val deny: Deny?,
    val __typename: String = "NodeExpirationPostProcess"
  ) {
    /**
     * Writes autoPass, the deny object (null if absent) and __typename.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
          writer.writeBoolean(RESPONSE_FIELDS[0], autoPass)
          writer.writeObject(RESPONSE_FIELDS[1], deny?.marshaller())
          writer.writeString(RESPONSE_FIELDS[2], __typename)
      }
    }

    companion object {
      /**
       * autoPass is required at index 0, and deny at index 1 is the only nullable entry.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean(
          "autoPass", "autoPass", null, false, null
        ), 
        ResponseField.forObject(
          "deny", "deny", null, true, null
        ), 
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Asserts autoPass and __typename. A missing deny leaves the value null.
       */
      operator fun invoke(reader: ResponseReader): PostProcess {
        val autoPass = reader.readBoolean(RESPONSE_FIELDS[0])!!
        // Builds Deny only when the object is present. The lambda is not called for a null value.
        val deny = reader.readObject<Deny>(RESPONSE_FIELDS[1]) { reader ->
          Deny.invoke(reader)
        }
        val __typename = reader.readString(RESPONSE_FIELDS[2])!!
        return PostProcess(
          autoPass,
          deny,
          __typename
        )
      }

      fun Mapper(): ResponseFieldMapper<PostProcess> {
        return ResponseFieldMapper.invoke { reader ->
          PostProcess.invoke(reader)
        }
      }
    }
  }

    /**
     * The approval-node fragment of a node. Lists assignees, fields and denyNodeIds are required
     * with non-null items, backupAssignees may be null or hold nulls, and expiration may be
     * absent.
     */
    data class AsTaskflowApprovalNode(val __typename: String = "TaskflowApprovalNode", val id: String, val next: Next1, val name: String, val assignees: List<Assignee>, val backupAssignees: List<BackupAssignee?>?, val fields: List<Field1>, val denyNodeIds: List<String>, val expiration: Expiration?): NodeTaskflowNode {
        /**
         * Writes the nine fields in index order, with __typename first and expiration last.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], id)
            writer.writeObject(RESPONSE_FIELDS[2], next.marshaller())
            writer.writeString(RESPONSE_FIELDS[3], name)
            // Each assignee writes its __typename and its present fragment as one item.
            writer.writeList(RESPONSE_FIELDS[4], assignees) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
            // A null backup assignee becomes a null item through it?.marshaller().
            writer.writeList(RESPONSE_FIELDS[5], backupAssignees) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
            writer.writeList(RESPONSE_FIELDS[6], fields) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
            // The node ids are written as plain string items.
            writer.writeList(RESPONSE_FIELDS[7], denyNodeIds) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
            writer.writeObject(RESPONSE_FIELDS[8], expiration?.marshaller())
        }

        companion object {
            /**
             * Indexes 0 to 8 are __typename, id, next, name, assignees, backupAssignees, fields,
             * denyNodeIds and expiration. Only backupAssignees and expiration are nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("id", "id", null, false, null), ResponseField.forObject("next", "next", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forList("assignees", "assignees", null, false, null), ResponseField.forList("backupAssignees", "backupAssignees", null, true, null), ResponseField.forList("fields", "fields", null, false, null), ResponseField.forList("denyNodeIds", "denyNodeIds", null, false, null), ResponseField.forObject("expiration", "expiration", null, true, null))
            /**
             * Reads every field by index. Each required list is copied into a new MutableList, and
             * a null list or a null item throws during the copy.
             */
            operator fun invoke(reader: ResponseReader): AsTaskflowApprovalNode {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readString(RESPONSE_FIELDS[1])!!
                val next = reader.readObject<Next1>(RESPONSE_FIELDS[2]) { Next1(it) }!!
                val name = reader.readString(RESPONSE_FIELDS[3])!!
                // Copying with add(it!!) has the same effect as !!.map { it!! }: the list and
                // every assignee must be present.
                val assignees = reader.readList<Assignee>(RESPONSE_FIELDS[4]) { it.readObject<Assignee> { itemReader -> Assignee(itemReader) } }.let { list -> mutableListOf<Assignee>().apply { list!!.forEach { add(it!!) } } }
                // Kept as readList returned it, so both a null list and null entries pass through.
                val backupAssignees = reader.readList<BackupAssignee>(RESPONSE_FIELDS[5]) { it.readObject<BackupAssignee> { itemReader -> BackupAssignee(itemReader) } }
                val fields = reader.readList<Field1>(RESPONSE_FIELDS[6]) { it.readObject<Field1> { itemReader -> Field1(itemReader) } }.let { list -> mutableListOf<Field1>().apply { list!!.forEach { add(it!!) } } }
                // For ["n1", "n2"], the copy yields two strings, while a null entry throws.
                val denyNodeIds = reader.readList<String>(RESPONSE_FIELDS[7]) { it.readString() }.let { list -> mutableListOf<String>().apply { list!!.forEach { add(it!!) } } }
                // Expiration.invoke is called only when the object is present, and otherwise
                // expiration stays null.
                val expiration = reader.readObject<Expiration>(RESPONSE_FIELDS[8]) { Expiration(it) }
                return AsTaskflowApprovalNode(__typename, id, next, name, assignees, backupAssignees, fields, denyNodeIds, expiration)
            }
            fun Mapper(): ResponseFieldMapper<AsTaskflowApprovalNode> = ResponseFieldMapper { invoke(it) }
        }
    }

  /**
   * Holds one assignee of a fill-in node. At most one fragment is set, chosen by __typename.
   */
  public data class Assignee1(
    public val __typename: String = "TaskflowNodeAssignee",
    public val asTaskflowSubject2: AsTaskflowSubject2?,
    public val asTaskflowNodeMemberColumn2: AsTaskflowNodeMemberColumn2?
  ) {
    /**
     * Writes __typename and then the present fragment's fields. The absent fragment writes
     * nothing.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeFragment(asTaskflowSubject2?.marshaller())
        it.writeFragment(asTaskflowNodeMemberColumn2?.marshaller())
    }

    public companion object {
      // Both fragment fields are selected by the concrete type name of the assignee.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowSubject")))),
        ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowNodeMemberColumn"))))
      )

      /**
       * Reads __typename, then tries the subject fragment and the member-column fragment through
       * their companions. The one whose type condition fails is null.
       */
      public operator fun invoke(reader: ResponseReader): Assignee1 =
          Assignee1(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
          asTaskflowSubject2 = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
            AsTaskflowSubject2.Companion.invoke(reader)
          },
          asTaskflowNodeMemberColumn2 = reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
            AsTaskflowNodeMemberColumn2.Companion.invoke(reader)
          }
        )

      public fun Mapper(): ResponseFieldMapper<Assignee1> = ResponseFieldMapper.Companion.invoke {
          invoke(it)
      }
    }
  }

  // Common type of the fragments an assignee can resolve to.
  public interface AssigneeTaskflowNodeAssignee1 {
    public fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * The subject fragment of a fill-in node assignee. It is filled only for __typename
   * "TaskflowSubject".
   */
  public data class AsTaskflowSubject2(
    public val __typename: String = "TaskflowSubject",
    public val subjectId: String,
    public val subjectType: TaskflowSubjectType
  ) : AssigneeTaskflowNodeAssignee1 {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], subjectId)
        it.writeString(RESPONSE_FIELDS[2], subjectType.rawValue)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("subjectId", "subjectId", null, false, null),
        ResponseField.forEnum("subjectType", "subjectType", null, false, null)
      )

      /**
       * Asserts all three reads, and converts subjectType through TaskflowSubjectType.safeValueOf.
       */
      public operator fun invoke(reader: ResponseReader): AsTaskflowSubject2 =
          AsTaskflowSubject2(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
          subjectId = reader.readString(RESPONSE_FIELDS[1])!!,
          subjectType = TaskflowSubjectType.Companion.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
        )

      public fun Mapper(): ResponseFieldMapper<AsTaskflowSubject2> = ResponseFieldMapper.Companion.invoke {
          invoke(it)
      }
    }
  }

  /**
   * The member-column fragment of a fill-in node assignee, filled only for __typename
   * "TaskflowNodeMemberColumn".
   */
  public data class AsTaskflowNodeMemberColumn2(
    public val __typename: String = "TaskflowNodeMemberColumn",
    public val columnId: String
  ) : AssigneeTaskflowNodeAssignee1 {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], columnId)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("columnId", "columnId", null, false, null)
      )

      /**
       * Asserts __typename and columnId with named arguments.
       */
      public operator fun invoke(reader: ResponseReader): AsTaskflowNodeMemberColumn2 =
          AsTaskflowNodeMemberColumn2(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
          columnId = reader.readString(RESPONSE_FIELDS[1])!!
        )

      public fun Mapper(): ResponseFieldMapper<AsTaskflowNodeMemberColumn2> = ResponseFieldMapper.Companion.invoke {
          invoke(it)
      }
    }
  }

  /**
   * Holds a fill-in node's next link, with the same shape as Next and Next1.
   */
  public data class Next2(
    public val nodeId: String,
    public val __typename: String = "TaskflowNodeNext"
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke {
        it.writeString(RESPONSE_FIELDS[0], nodeId)
        it.writeString(RESPONSE_FIELDS[1], __typename)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("nodeId", "nodeId", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Asserts nodeId and __typename. A node without a next id throws.
       */
      public operator fun invoke(reader: ResponseReader): Next2 =
          Next2(nodeId = reader.readString(RESPONSE_FIELDS[0])!!,
          __typename = reader.readString(RESPONSE_FIELDS[1])!!
        )

      public fun Mapper(): ResponseFieldMapper<Next2> = ResponseFieldMapper.Companion.invoke {
          invoke(it)
      }
    }
  }

  
  /**
   * Holds one entry of a fill-in node's backupAssignees. It has the same layout as BackupAssignee.
   */
  data class BackupAssignee1(
    val id: String,
    val __typename: String = "TaskflowUser"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeString(
            RESPONSE_FIELDS[0],
            id)
          writer.writeString(
            RESPONSE_FIELDS[1],
            __typename)
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): BackupAssignee1 {
        return BackupAssignee1(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1])!!
        )
      }

      /**
       * Returns an explicit anonymous ResponseFieldMapper whose map delegates to invoke.
       */
      fun Mapper(): ResponseFieldMapper<BackupAssignee1> {
        return object : ResponseFieldMapper<BackupAssignee1> {
          override fun map(reader: ResponseReader): BackupAssignee1 {
            return invoke(
              reader
            )
          }
        }
      }
    }
  }

  
  /**
   * Holds one entry of a fill-in node's fields, with a required access list, id and required flag.
   */
  data class Field2(
    val id: String,
    val access: List<TaskflowNodeFieldPermission>,
    val required: Boolean,
    val __typename: String = "TaskflowNodeField"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeString(
            RESPONSE_FIELDS[0],
            id)
          // Each permission is written as its rawValue string, and a null list writes nothing.
          writer.writeList(
            RESPONSE_FIELDS[1],
            access, { value, listItemWriter ->
              value?.forEach { listItemWriter.writeString(it.rawValue) }
            })
          writer.writeBoolean(
            RESPONSE_FIELDS[2],
            required)
          writer.writeString(
            RESPONSE_FIELDS[3],
            __typename)
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forList("access", "access", null, false, null),
          ResponseField.forBoolean("required", "required", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Asserts each item string before safeValueOf, then asserts the list and its converted
       * items, required and __typename.
       */
      operator fun invoke(reader: ResponseReader): Field2 {
        return Field2(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readList<TaskflowNodeFieldPermission>(RESPONSE_FIELDS[1]){ reader ->
              TaskflowNodeFieldPermission.safeValueOf(reader.readString()!!)
            }!!.map { it!! },
          reader.readBoolean(RESPONSE_FIELDS[2])!!,
          reader.readString(RESPONSE_FIELDS[3])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Field2> {
        return object : ResponseFieldMapper<Field2> {
          override fun map(reader: ResponseReader): Field2 {
            return invoke(
              reader
            )
          }
        }
      }
    }
  }

  
  /**
   * Holds the startTime of a fill-in node's expiration, and is reached through Expiration1.
   * referenceId may be null.
   */
  data class StartTime1(
    val type: StartTimeInputType,
    val referenceId: String?,
    val __typename: String = "StartTime"
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
          writer.writeString(
            RESPONSE_FIELDS[0],
            type.rawValue)
          writer.writeString(
            RESPONSE_FIELDS[1],
            referenceId)
          writer.writeString(
            RESPONSE_FIELDS[2],
            __typename)
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forEnum("type", "type", null, false, null),
          ResponseField.forString("referenceId", "referenceId", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Converts the asserted type string, passes referenceId through unchanged and asserts
       * __typename.
       */
      operator fun invoke(reader: ResponseReader): StartTime1 {
        return StartTime1(
          StartTimeInputType.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!),
          reader.readString(RESPONSE_FIELDS[1]),
          reader.readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<StartTime1> {
        return object : ResponseFieldMapper<StartTime1> {
          override fun map(reader: ResponseReader): StartTime1 {
            return invoke(
              reader
            )
          }
        }
      }
    }
  }

    /**
     * This is the common supertype of a fill-in node notification receiver's two fragments.
     */
    interface ReceiverTaskflowNodeAssignee1 {
    public fun marshaller(): ResponseFieldMarshaller
}

    /**
     * The subject fragment of a fill-in node notification receiver, filled only for __typename
     * "TaskflowSubject".
     */
    data class AsTaskflowSubject3(
        val __typename: String = "TaskflowSubject",
        val subjectId: String,
        val subjectType: TaskflowSubjectType
    ) : ReceiverTaskflowNodeAssignee1 {
        companion object {
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("subjectId", "subjectId", null, false, null),
                ResponseField.forEnum("subjectType", "subjectType", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<AsTaskflowSubject3> =
                    ResponseFieldMapper.invoke { reader ->
                        AsTaskflowSubject3(reader)
                    }

            /**
             * Builds the object with named arguments. All three values are asserted, and
             * subjectType is converted through safeValueOf.
             */
            operator fun invoke(reader: ResponseReader): AsTaskflowSubject3 =
                        AsTaskflowSubject3(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    subjectId = reader.readString(RESPONSE_FIELDS[1])!!,
                    subjectType = TaskflowSubjectType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
                )

        }

        /**
         * Writes __typename, subjectId and the subjectType rawValue by the indexes that invoke
         * reads.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeString(RESPONSE_FIELDS[1], subjectId)
                it.writeString(RESPONSE_FIELDS[2], subjectType.rawValue)
            }
    }

  /**
   * The member-column fragment of a fill-in node notification receiver, filled only for __typename
   * "TaskflowNodeMemberColumn".
   */
  public data class AsTaskflowNodeMemberColumn3(
    public val __typename: String = "TaskflowNodeMemberColumn",
    val columnId: String
  ) : ReceiverTaskflowNodeAssignee1 {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], columnId)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("columnId", "columnId", null, false,
          null))

      /**
       * Maps the reader's current element into [AsTaskflowNodeMemberColumn3].
       */
      public fun Mapper(): ResponseFieldMapper<AsTaskflowNodeMemberColumn3> = ResponseFieldMapper {
        AsTaskflowNodeMemberColumn3(it)
      }

      /**
       * Reads both values as nullable locals and asserts them only at construction. A missing
       * value still throws.
       */
      public operator fun invoke(reader: ResponseReader): AsTaskflowNodeMemberColumn3 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val columnId = reader.readString(RESPONSE_FIELDS[1])
        return AsTaskflowNodeMemberColumn3(__typename = __typename!!,
            columnId = columnId!!)
      }
    }
  }

  /**
   * Holds one receiver of a fill-in node notification. At most one of its fragments is set after
   * reading.
   */
  public data class Receiver1(
    public val __typename: String = "TaskflowNodeAssignee",
    val asTaskflowSubject3: AsTaskflowSubject3?,
    val asTaskflowNodeMemberColumn3: AsTaskflowNodeMemberColumn3?
  ) {
    /**
     * Writes __typename and then whichever fragment is present. A null marshaller adds nothing.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asTaskflowSubject3?.marshaller())
      writer.writeFragment(asTaskflowNodeMemberColumn3?.marshaller())
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forFragment("__typename",
          "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowSubject")))),
          ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowNodeMemberColumn")))))

      /**
       * Maps the reader's current element into [Receiver1].
       */
      public fun Mapper(): ResponseFieldMapper<Receiver1> = ResponseFieldMapper {
        Receiver1(it)
      }

      /**
       * Reads __typename, then tries both fragments. If the type matches neither condition, both
       * fragment properties are null.
       */
      public operator fun invoke(reader: ResponseReader): Receiver1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        val asTaskflowSubject3 = reader.readFragment<AsTaskflowSubject3>(RESPONSE_FIELDS[1]) { reader ->
          AsTaskflowSubject3(reader)
        }
        val asTaskflowNodeMemberColumn3 = reader.readFragment<AsTaskflowNodeMemberColumn3>(RESPONSE_FIELDS[2]) { reader ->
          AsTaskflowNodeMemberColumn3(reader)
        }
        return Receiver1(__typename = __typename!!, asTaskflowSubject3 = asTaskflowSubject3,
            asTaskflowNodeMemberColumn3 = asTaskflowNodeMemberColumn3)
      }
    }
  }

  /**
   * Holds one notification of a fill-in node's expiration. All fields are required, and receivers
   * holds no nulls.
   */
  public data class Notification1(
    val id: String,
    val duration: Duration3,
    val receivers: List<Receiver1>,
    val content: String,
    public val __typename: String = "NodeExpirationNotification"
  ) {
    /**
     * Writes id, the duration through Duration3's marshaller, each receiver as an object item,
     * content and __typename.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeObject(RESPONSE_FIELDS[1], duration.marshaller())
      writer.writeList(RESPONSE_FIELDS[2], receivers, { value, listItemWriter ->
          value?.forEach {
            listItemWriter.writeObject(it.marshaller())
          }
      })
      writer.writeString(RESPONSE_FIELDS[3], content)
      writer.writeString(RESPONSE_FIELDS[4], __typename)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("id", "id", null,
          false, null), ResponseField.forObject("duration", "duration", null, false, null),
          ResponseField.forList("receivers", "receivers", null, false, null),
          ResponseField.forString("content", "content", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Maps the reader's current element into [Notification1].
       */
      public fun Mapper(): ResponseFieldMapper<Notification1> = ResponseFieldMapper {
        Notification1(it)
      }

      /**
       * Reads into nullable locals, narrows receivers with map { it!! }, and defers the other
       * assertions to the constructor call.
       */
      public operator fun invoke(reader: ResponseReader): Notification1 {
        val id = reader.readString(RESPONSE_FIELDS[0])
        val duration = reader.readObject<Duration3>(RESPONSE_FIELDS[1]) { reader ->
          Duration3(reader)
        }
        val receivers = reader.readList<Receiver1>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Receiver1> { reader ->
            Receiver1(reader)
          }
        }!!.map { it!! }
        val content = reader.readString(RESPONSE_FIELDS[3])
        val __typename = reader.readString(RESPONSE_FIELDS[4])
        // Each !! here throws if its field was missing, so a notification without id, duration,
        // content or __typename fails to parse.
        return Notification1(id = id!!, duration = duration!!, receivers = receivers, content =
            content!!, __typename = __typename!!)
      }
    }
  }

  /**
   * Holds the postProcess of a fill-in node's expiration. autoPass is required and deny may be
   * absent.
   */
  data class PostProcess1(
    val autoPass: Boolean,
    val deny: Deny1?,
    val __typename: String = "NodeExpirationPostProcess"
  ) {
      /**
       * Writes autoPass, deny through Deny1's marshaller (null if absent) and __typename.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
         writer.writeBoolean(RESPONSE_FIELDS[0], autoPass)
         writer.writeObject(RESPONSE_FIELDS[1], deny?.marshaller())
         writer.writeString(RESPONSE_FIELDS[2], __typename)
      }
      
      companion object {
          private val RESPONSE_FIELDS = ResponseField.Companion.run {
            arrayOf(
                     forBoolean("autoPass", "autoPass", null, false, null),
                     forObject("deny", "deny", null, true, null),
                     forString("__typename", "__typename", null, false, null)
                )
           }
            
          /**
           * Asserts autoPass and __typename. Deny1.invoke runs only when deny is present.
           */
          operator fun invoke(reader: ResponseReader): PostProcess1 {
              return PostProcess1(
                      autoPass = reader.readBoolean(RESPONSE_FIELDS[0])!!,
                      deny = reader.readObject(RESPONSE_FIELDS[1]) { reader -> Deny1.invoke(reader) },
                      __typename = reader.readString(RESPONSE_FIELDS[2])!!
               )
          }
          fun Mapper(): ResponseFieldMapper<PostProcess1> = ResponseFieldMapper.invoke { reader ->
              PostProcess1.invoke(reader)
          }
      }
  }


  /**
   * Holds one entry of taskflowNodeConfiguration.nodes. Either the approval fragment or the
   * fill-in fragment is filled, chosen by __typename, or neither for another type.
   */
  data class Node(
    val __typename: String = "TaskflowNode",
    val asTaskflowApprovalNode: AsTaskflowApprovalNode?,
    val asTaskflowFillInNode: AsTaskflowFillInNode?
  ) {
    /**
     * Writes __typename, then the present node fragment's fields at the same level.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeFragment(asTaskflowApprovalNode?.marshaller())
        it.writeFragment(asTaskflowFillInNode?.marshaller())
      }
    }

    companion object {
      /**
       * The fragment entries match "TaskflowApprovalNode" and "TaskflowFillInNode", the two inline
       * fragments under nodes in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowApprovalNode")))),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("TaskflowFillInNode"))))
      )

      /**
       * For __typename "TaskflowFillInNode", the first fragment read returns null and the second
       * builds AsTaskflowFillInNode.
       */
      operator fun invoke(reader: ResponseReader): Node {
        return Node(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readFragment<AsTaskflowApprovalNode>(RESPONSE_FIELDS[1]) { fragmentReader ->
              AsTaskflowApprovalNode(fragmentReader)
            },
            reader.readFragment<AsTaskflowFillInNode>(RESPONSE_FIELDS[2]) { fragmentReader ->
              AsTaskflowFillInNode(fragmentReader)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> {
        return ResponseFieldMapper {
          invoke(it)
        }
      }
    }
  }

  /**
   * The fill-in-node fragment of a node. It mirrors AsTaskflowApprovalNode but has no denyNodeIds,
   * and it uses the suffixed types Next2, Assignee1, BackupAssignee1, Field2 and Expiration1.
   */
  data class AsTaskflowFillInNode(
    val __typename: String = "TaskflowFillInNode",
    val id: String,
    val next: Next2,
    val name: String,
    val assignees: List<Assignee1>,
    val backupAssignees: List<BackupAssignee1?>?,
    val fields: List<Field2>,
    val expiration: Expiration1?
  ) : NodeTaskflowNode {
    /**
     * Writes the eight fields in index order. A null backup assignee becomes a null item, and a
     * null expiration is written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeString(RESPONSE_FIELDS[1], id)
        it.writeObject(RESPONSE_FIELDS[2], next.marshaller())
        it.writeString(RESPONSE_FIELDS[3], name)
        it.writeList(RESPONSE_FIELDS[4], assignees) { values, listItemWriter ->
          values?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        it.writeList(RESPONSE_FIELDS[5], backupAssignees) { values, listItemWriter ->
          values?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
        it.writeList(RESPONSE_FIELDS[6], fields) { values, listItemWriter ->
          values?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
        it.writeObject(RESPONSE_FIELDS[7], expiration?.marshaller())
      }
    }

    companion object {
      /**
       * Indexes 0 to 7 are __typename, id, next, name, assignees, backupAssignees, fields and
       * expiration. backupAssignees and expiration are the nullable ones.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forObject("next", "next", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forList("assignees", "assignees", null, false, null),
          ResponseField.forList("backupAssignees", "backupAssignees", null, true, null),
          ResponseField.forList("fields", "fields", null, false, null),
          ResponseField.forObject("expiration", "expiration", null, true, null)
      )

      /**
       * Passes the values positionally. assignees and fields are asserted and narrowed with map {
       * it!! }, backupAssignees keeps nulls, and expiration is null when absent.
       */
      operator fun invoke(reader: ResponseReader): AsTaskflowFillInNode {
        return AsTaskflowFillInNode(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1])!!,
            reader.readObject<Next2>(RESPONSE_FIELDS[2]) { objectReader ->
              Next2(objectReader)
            }!!,
            reader.readString(RESPONSE_FIELDS[3])!!,
            reader.readList<Assignee1>(RESPONSE_FIELDS[4]) { listItemReader ->
              listItemReader.readObject<Assignee1> { objectReader ->
                Assignee1(objectReader)
              }
            }!!.map {
              it!!
            },
            reader.readList<BackupAssignee1>(RESPONSE_FIELDS[5]) { listItemReader ->
              listItemReader.readObject<BackupAssignee1> { objectReader ->
                BackupAssignee1(objectReader)
              }
            },
            reader.readList<Field2>(RESPONSE_FIELDS[6]) { listItemReader ->
              listItemReader.readObject<Field2> { objectReader ->
                Field2(objectReader)
              }
            }!!.map {
              it!!
            },
            reader.readObject<Expiration1>(RESPONSE_FIELDS[7]) { objectReader ->
              Expiration1(objectReader)
            }
        )
      }

      fun Mapper(): ResponseFieldMapper<AsTaskflowFillInNode> {
        return ResponseFieldMapper {
          invoke(it)
        }
      }
    }
  }

    /**
     * Returns the same constant for every instance, whatever input holds.
     */
    fun key(): String = "ad0620bb9e9cd779203158b4ac72d9315273bb1a6557e45d2a28ea9aa2e9bda3"

    /**
     * Holds taskflow.taskflowNodeConfiguration: one start node, a list of middle nodes and one end
     * node, all required.
     */
    data class TaskflowNodeConfiguration(val startNode: StartNode, val nodes: List<Node>, val endNode: EndNode, val __typename: kotlin.String = "TaskflowNodeConfiguration") {
        companion object {
            /**
             * Indexes 0 to 3 are startNode, nodes, endNode and __typename, all non-null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("startNode", "startNode", null, false, null),
                ResponseField.forList("nodes", "nodes", null, false, null),
                ResponseField.forObject("endNode", "endNode", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * Asserts every value. Each node's type-specific fields are read through Node.invoke
             * and its fragments.
             */
            operator fun invoke(reader: ResponseReader): TaskflowNodeConfiguration {
                val startNode = reader.readObject<StartNode>(RESPONSE_FIELDS[0]) { reader -> StartNode(reader) }!!
                // An empty nodes list is valid and yields an empty list, while a null entry throws
                // during the map.
                val nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
                    reader.readObject<Node> { reader -> Node(reader) }
                }!!.map { it!! }
                val endNode = reader.readObject<EndNode>(RESPONSE_FIELDS[2]) { reader -> EndNode(reader) }!!
                val __typename = reader.readString(RESPONSE_FIELDS[3])!!
                return TaskflowNodeConfiguration(startNode, nodes, endNode, __typename)
            }
            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<TaskflowNodeConfiguration> = ResponseFieldMapper.invoke { invoke(it) }
        }
        /**
         * Writes startNode, each node as an object item, endNode and __typename, in index order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], this@TaskflowNodeConfiguration.startNode.marshaller())
            writer.writeList(RESPONSE_FIELDS[1], this@TaskflowNodeConfiguration.nodes) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[2], this@TaskflowNodeConfiguration.endNode.marshaller())
            writer.writeString(RESPONSE_FIELDS[3], this@TaskflowNodeConfiguration.__typename)
        }
    }

    /**
     * Holds the taskflow object of a successful response. Every field is required, and
     * secondaryFields and systemFields hold no nulls.
     */
    data class Taskflow(val id: kotlin.String, val workspaceId: kotlin.String, val name: kotlin.String, val nodeId: kotlin.String, val version: kotlin.Int, val configurationVersion: kotlin.Int, val primaryField: PrimaryField, val secondaryFields: List<SecondaryField>, val systemFields: List<SystemField>, val taskflowNodeConfiguration: TaskflowNodeConfiguration, val __typename: kotlin.String = "Taskflow") {
        companion object {
            /**
             * Indexes 0 to 10 are id, workspaceId, name, nodeId, version, configurationVersion,
             * primaryField, secondaryFields, systemFields, taskflowNodeConfiguration and
             * __typename.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("workspaceId", "workspaceId", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("nodeId", "nodeId", null, false, null),
                ResponseField.forInt("version", "version", null, false, null),
                ResponseField.forInt("configurationVersion", "configurationVersion", null, false, null),
                ResponseField.forObject("primaryField", "primaryField", null, false, null),
                ResponseField.forList("secondaryFields", "secondaryFields", null, false, null),
                ResponseField.forList("systemFields", "systemFields", null, false, null),
                ResponseField.forObject("taskflowNodeConfiguration", "taskflowNodeConfiguration", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            /**
             * Reads and asserts every field in index order, then passes them positionally to the
             * constructor.
             */
            operator fun invoke(reader: ResponseReader): Taskflow {
                val id = reader.readString(RESPONSE_FIELDS[0])!!
                val workspaceId = reader.readString(RESPONSE_FIELDS[1])!!
                val name = reader.readString(RESPONSE_FIELDS[2])!!
                val nodeId = reader.readString(RESPONSE_FIELDS[3])!!
                // version and configurationVersion are Ints read separately, and swapping their
                // positions in the constructor call would not be caught by the compiler.
                val version = reader.readInt(RESPONSE_FIELDS[4])!!
                val configurationVersion = reader.readInt(RESPONSE_FIELDS[5])!!
                val primaryField = reader.readObject<PrimaryField>(RESPONSE_FIELDS[6]) { reader -> PrimaryField(reader) }!!
                val secondaryFields = reader.readList<SecondaryField>(RESPONSE_FIELDS[7]) { reader ->
                    reader.readObject<SecondaryField> { reader -> SecondaryField(reader) }
                }!!.map { it!! }
                val systemFields = reader.readList<SystemField>(RESPONSE_FIELDS[8]) { reader ->
                    reader.readObject<SystemField> { reader -> SystemField(reader) }
                }!!.map { it!! }
                val taskflowNodeConfiguration = reader.readObject<TaskflowNodeConfiguration>(RESPONSE_FIELDS[9]) { reader -> TaskflowNodeConfiguration(reader) }!!
                val __typename = reader.readString(RESPONSE_FIELDS[10])!!
                return Taskflow(id, workspaceId, name, nodeId, version, configurationVersion, primaryField, secondaryFields, systemFields, taskflowNodeConfiguration, __typename)
            }
            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Taskflow> = ResponseFieldMapper.invoke { invoke(it) }
        }
        /**
         * Writes the eleven fields by index, with each nested object and list item written through
         * its own marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Taskflow.id)
            writer.writeString(RESPONSE_FIELDS[1], this@Taskflow.workspaceId)
            writer.writeString(RESPONSE_FIELDS[2], this@Taskflow.name)
            writer.writeString(RESPONSE_FIELDS[3], this@Taskflow.nodeId)
            writer.writeInt(RESPONSE_FIELDS[4], this@Taskflow.version)
            writer.writeInt(RESPONSE_FIELDS[5], this@Taskflow.configurationVersion)
            writer.writeObject(RESPONSE_FIELDS[6], this@Taskflow.primaryField.marshaller())
            writer.writeList(RESPONSE_FIELDS[7], this@Taskflow.secondaryFields) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[8], this@Taskflow.systemFields) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
            }
            writer.writeObject(RESPONSE_FIELDS[9], this@Taskflow.taskflowNodeConfiguration.marshaller())
            writer.writeString(RESPONSE_FIELDS[10], this@Taskflow.__typename)
        }
    }

    /**
     * Holds the getTaskflowTask result. After reading, asGetTaskflowTaskError or
     * asGetTaskflowTaskResponse is set according to __typename, and neither is set for any other
     * type.
     */
    data class GetTaskflowTask(
        val __typename: String = "GetTaskflowTaskOutput",
        val asGetTaskflowTaskError: AsGetTaskflowTaskError?,
        val asGetTaskflowTaskResponse: AsGetTaskflowTaskResponse?
    ) {
        /**
         * Writes __typename, then the present fragment's fields. For a response, data, task and
         * taskflow join __typename at this level.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@GetTaskflowTask.__typename)
                writer.writeFragment(this@GetTaskflowTask.asGetTaskflowTaskError?.marshaller())
                writer.writeFragment(this@GetTaskflowTask.asGetTaskflowTaskResponse?.marshaller())
            }
        }

        companion object {
            // The last two fields are inline fragments chosen by the concrete __typename
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment(
                    "__typename", "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(
                            arrayOf<String>("GetTaskflowTaskError")
                        )
                    )
                ),
                ResponseField.forFragment(
                    "__typename", "__typename",
                    listOf(
                        ResponseField.Condition.typeCondition(
                            arrayOf<String>("GetTaskflowTaskResponse")
                        )
                    )
                )
            )

            /**
             * Delegates to invoke through the companion operator.
             */
            fun Mapper(): ResponseFieldMapper<GetTaskflowTaskQuery.GetTaskflowTask> {
                return ResponseFieldMapper.invoke { reader ->
                    GetTaskflowTaskQuery.GetTaskflowTask(reader)
                }
            }

            /**
             * Reads __typename, then tries each fragment. For "GetTaskflowTaskError", only the
             * error fragment's condition matches, so asGetTaskflowTaskResponse stays null.
             */
            operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.GetTaskflowTask {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // readFragment calls the lambda only when the type condition at index 1 matches,
                // and otherwise returns null.
                val asGetTaskflowTaskError = reader.readFragment<GetTaskflowTaskQuery.AsGetTaskflowTaskError>(
                    RESPONSE_FIELDS[1]
                ) { GetTaskflowTaskQuery.AsGetTaskflowTaskError(it) }
                val asGetTaskflowTaskResponse = reader.readFragment<GetTaskflowTaskQuery.AsGetTaskflowTaskResponse>(
                    RESPONSE_FIELDS[2]
                ) { GetTaskflowTaskQuery.AsGetTaskflowTaskResponse(it) }
                return GetTaskflowTaskQuery.GetTaskflowTask(
                    __typename,
                    asGetTaskflowTaskError,
                    asGetTaskflowTaskResponse
                )
            }
        }
    }

    /**
     * The success branch of getTaskflowTask. It is filled only for __typename
     * "GetTaskflowTaskResponse", and data, task and taskflow are all required.
     */
    data class AsGetTaskflowTaskResponse(
        val __typename: String = "GetTaskflowTaskResponse",
        val data: Data1,
        val task: Task,
        val taskflow: Taskflow
    ) : GetTaskflowTaskGetTaskflowTaskOutput {
        /**
         * Writes __typename, then data, task and taskflow through their own marshallers.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@AsGetTaskflowTaskResponse.__typename)
                writer.writeObject(RESPONSE_FIELDS[1], this@AsGetTaskflowTaskResponse.data.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], this@AsGetTaskflowTaskResponse.task.marshaller())
                writer.writeObject(RESPONSE_FIELDS[3], this@AsGetTaskflowTaskResponse.taskflow.marshaller())
            }
        }

        companion object {
            /**
             * Indexes 0 to 3 are __typename, data, task and taskflow, all non-null.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("data", "data", null, false, null),
                ResponseField.forObject("task", "task", null, false, null),
                ResponseField.forObject("taskflow", "taskflow", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<GetTaskflowTaskQuery.AsGetTaskflowTaskResponse> {
                return ResponseFieldMapper.invoke { reader ->
                    GetTaskflowTaskQuery.AsGetTaskflowTaskResponse(reader)
                }
            }

            /**
             * Asserts each object, so a success response missing data, task or taskflow throws
             * NullPointerException and the parse fails.
             */
            operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.AsGetTaskflowTaskResponse {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val data = reader.readObject<GetTaskflowTaskQuery.Data1>(
                    RESPONSE_FIELDS[1]
                ) { GetTaskflowTaskQuery.Data1(it) }!!
                val task = reader.readObject<GetTaskflowTaskQuery.Task>(
                    RESPONSE_FIELDS[2]
                ) { GetTaskflowTaskQuery.Task(it) }!!
                val taskflow = reader.readObject<GetTaskflowTaskQuery.Taskflow>(
                    RESPONSE_FIELDS[3]
                ) { GetTaskflowTaskQuery.Taskflow(it) }!!
                return GetTaskflowTaskQuery.AsGetTaskflowTaskResponse(__typename, data, task, taskflow)
            }
        }
    }
}
