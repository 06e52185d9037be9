package com.norlavik.android.app.graphql.task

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
import com.norlavik.android.app.graphql.type.GetTaskflowTaskInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RemoveRedundantQualifierName")
data class GetTaskflowTaskQuery(
    val input: GetTaskflowTaskInput
) : Query<GetTaskflowTaskQuery.Data, GetTaskflowTaskQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A new map is built on each call, so callers cannot change what later calls return. The
        // key mirrors the one written by marshaller().
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["input"] = input
        }

        // The "input" key must match the $input variable declared in QUERY_DOCUMENT. The server
        // ignores any variable the document does not declare.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeObject("input", this@GetTaskflowTaskQuery.input.marshaller())
        }
    }

    /**
     * Each concrete result type of getTaskflowTask implements this, so a result can be written
     * back without knowing which branch the server chose.
     */
    interface GetTaskflowTaskGetTaskflowTaskOutput {
        fun marshaller(): ResponseFieldMarshaller
    }

    @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
        "PropertyName", "RemoveRedundantQualifierName")
    /**
     * The default __typename equals the fragment's type condition in QUERY_DOCUMENT. An instance
     * built in code therefore serialises as the error branch.
     */
    data class AsGetTaskflowTaskError(
        val __typename: String = "GetTaskflowTaskError",
        val message: String
    ) : GetTaskflowTaskGetTaskflowTaskOutput {
        /**
         * Writes follow the index order of RESPONSE_FIELDS, so the written keys line up with what
         * invoke reads back.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(Companion.RESPONSE_FIELDS[0], __typename)
            writer.writeString(Companion.RESPONSE_FIELDS[1], message)
        }

        companion object {
            /**
             * The fourth argument is the optional flag, and false marks the field as non-null in
             * the schema. The indices used by invoke and marshaller depend on this array's order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("message", "message", null, false, null)
            )

            /**
             * Both fields are declared non-optional in RESPONSE_FIELDS, so a null message or
             * __typename makes !! throw a NullPointerException and fails the parse.
             */
            operator fun invoke(reader: ResponseReader): AsGetTaskflowTaskError =
                AsGetTaskflowTaskError(
                reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1])!!
            )

            /**
             * This wraps invoke so a parent reader can build this type when it reaches the
             * matching fragment.
             */
            fun Mapper(): ResponseFieldMapper<AsGetTaskflowTaskError> =
                ResponseFieldMapper { invoke(it) }
        }
    }

    @Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
        "PropertyName", "RemoveRedundantQualifierName")
    /**
     * Every data field is nullable, so a response that omits any of them still parses. The default
     * __typename matches the schema type of syncMetadata.
     */
    data class SyncMetadata(
        val sourceTableId: String?,
        val sourceTableName: String?,
        val isEnabled: Boolean?,
        val isSourceTableDeleted: Boolean?,
        val __typename: String = "TaskflowSyncTableMetaOutput"
    ) {
        /**
         * Null values are passed through unchanged, so an absent field round-trips as null rather
         * than a default.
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
             * Only __typename is non-optional here. Reordering entries shifts the indices that
             * marshaller and invoke rely on.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("sourceTableId", "sourceTableId", null, true, null),
                ResponseField.forString("sourceTableName", "sourceTableName", null, true, null),
                ResponseField.forBoolean("isEnabled", "isEnabled", null, true, null),
                ResponseField.forBoolean("isSourceTableDeleted", "isSourceTableDeleted", null, true, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Values are read by position in RESPONSE_FIELDS. The four data fields stay nullable,
             * and only __typename is forced with !!, so a missing type name aborts the read.
             */
            operator fun invoke(reader: ResponseReader): SyncMetadata = SyncMetadata(
                reader.readString(RESPONSE_FIELDS[0]),
            reader.readString(RESPONSE_FIELDS[1]),
            reader.readBoolean(RESPONSE_FIELDS[2]),
            reader.readBoolean(RESPONSE_FIELDS[3]),
            reader.readString(RESPONSE_FIELDS[4])!!
            )

            /**
             * This lets the parent object's reader construct the nested syncMetadata object.
             */
            fun Mapper(): ResponseFieldMapper<SyncMetadata> = ResponseFieldMapper { invoke(it) }
        }
    }

    companion object {
        /**
         * This value stands in for the document when persisted queries are used, so it must be
         * regenerated whenever QUERY_DOCUMENT changes. Otherwise the server resolves the id to a
         * different query.
         */
        const val OPERATION_ID: String =
            "f4456ae55a6bb357a87254fb5d49e3bc87fc42e8270c122eeecd7f95ce1fe3a6"

        /**
         * The raw string writes ${'$'} to get a literal dollar sign, because a bare $input would
         * be treated as Kotlin string interpolation. Every selection asks for __typename so the
         * reader can tell which inline fragment of the union applies.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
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
         * This must equal the operation name in QUERY_DOCUMENT. It labels the request and is
         * compared when responses are matched to operations.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetTaskflowTask"
        }
    }

    /**
     * The same id is returned for every instance, whatever input it holds, because the id
     * identifies the document and not its variables.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The same Variables object is returned on each call. Its map reflects the immutable input
     * given at construction.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The whole response tree is read starting from Data. Each nested type is built through its
     * own invoke/Mapper pair.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
    }

    /**
     * The query's data and wrapped types are both Data, so nothing needs converting.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * This throws IOException when the source cannot be read or holds malformed JSON.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The bytes are copied into a fresh Buffer, so ByteString input takes the same parsing path as
     * streamed input.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * ScalarTypeAdapters.DEFAULT handles only built-in scalars. Custom scalars need the overload
     * that takes adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The arguments are autoPersistQueries = false and withQueryDocument = true, so this request
     * always carries the full document rather than relying on OPERATION_ID alone.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * This uses the same flags as the overload above but with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Passing autoPersistQueries = true with withQueryDocument = false sends only the operation
     * id. That works only if the server already holds the document for that id.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this, autoPersistQueries, withQueryDocument, scalarTypeAdapters
    )
}
