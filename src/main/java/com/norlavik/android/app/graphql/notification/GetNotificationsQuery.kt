/*
 * Builds and reads an Apollo GraphQL query that fetches a page of notification entries for one
 * feed, with an optional category and workspace filter. The constructor arguments are the
 * variables: the private variables object turns them into a map and a JSON writer for the request
 * body, and composeRequestBody sends them with QUERY_DOCUMENT. Every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, and Data builds
 * each GetNotification. The two optional inputs go into the request only when they are defined.
 */
package com.norlavik.android.app.graphql.notification

import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.NotificationCategory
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
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

/**
 * limit and offset are Double because the query declares them as Float!. The Input parameters
 * default to absent, so unless a caller sets them they are left out of the request entirely, not
 * sent as null.
 */
data class GetNotificationsQuery(
    val limit: Double,
    val offset: Double,
    val feedName: String,
    val notificationCategory: Input<NotificationCategory> = Input.absent(),
    val workspaceId: Input<String> = Input.absent()
) : Query<GetNotificationsQuery.Data, GetNotificationsQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped result type, so the parsed object is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Tells the response parser how to turn the root reader into Data; it matches Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(it) }

    override fun composeRequestBody(): ByteString {
        // autoPersist is false and withQueryDocument is true, so the body carries the full
        // minified query text along with the variables.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(
        autoPersist: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // The caller picks the flags; with withQueryDocument false the body leaves out the query
        // text.
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Uses the default scalar adapters, which decide how the DATETIME and JSON custom fields
        // are decoded.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The bytes are written into a fresh Buffer so that ByteString input goes through the same
        // BufferedSource parser.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Marks the backing field transient, so Java serialization skips this object.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Keys match the variable names in QUERY_DOCUMENT. An absent Input adds no key; a defined
        // Input whose value is null adds a key with a null value.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["limit"] = limit
            result["offset"] = offset
            result["feedName"] = feedName
            if (notificationCategory.defined) {
                result["notificationCategory"] = notificationCategory.value
            }
            if (workspaceId.defined) {
                result["workspaceId"] = workspaceId.value
            }
            return result
        }

        // Writes the same variables as valueMap. The category is written as its rawValue string,
        // or as null when its defined value is null.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke {
                writer ->
                writer.writeDouble("limit", limit)
                writer.writeDouble("offset", offset)
                writer.writeString("feedName", feedName)
                if (notificationCategory.defined) {
                    writer.writeString("notificationCategory",
                        notificationCategory.value?.rawValue)
                }
                if (workspaceId.defined) {
                    writer.writeString("workspaceId", workspaceId.value)
                }
            }
        }
    }

    /**
     * Holds the single root field of the response, the list of notifications.
     */
    data class Data(
        val getNotifications: List<GetNotification>
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Each list item is written with its own marshaller, so the list keeps the field order
            // of GetNotification.
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeList(RESPONSE_FIELDS[0], getNotifications) { from, listItemWriter ->
                    from?.forEach {
                        listItemWriter.writeObject(it.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Each argument refers to the query variable of the same name, which ties the field to
             * this operation's variables. The field is marked not optional; index 0 is the only
             * entry.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "getNotifications", "getNotifications", mapOf<String, Any>(
                        "limit" to mapOf("kind" to "Variable", "variableName" to "limit"),
                        "offset" to mapOf("kind" to "Variable", "variableName" to "offset"),
                        "feedName" to mapOf("kind" to "Variable", "variableName" to "feedName"),
                        "notificationCategory" to mapOf("kind" to "Variable", "variableName" to
                                "notificationCategory"),
                        "workspaceId" to mapOf("kind" to "Variable", "variableName" to "workspaceId")
                    ), false, null
                )
            )

            /**
             * The list and every item are required. A null list or a null item throws a
             * NullPointerException from !!, not a partial result.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val getNotifications = reader.readList<GetNotification>(RESPONSE_FIELDS[0]) { itemReader ->
                    itemReader.readObject<GetNotification> { GetNotification.invoke(it) }
                }!!.map { it!! }
                return Data(getNotifications)
            }

            /**
             * Builds the same mapper as the query's responseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper.invoke { Data.invoke(it) }
            }
        }
    }

    /**
     * createdAt is typed Any because it is read through whatever adapter handles DATETIME. data is
     * read as a String from the JSON custom type. __typename defaults to the value the code
     * expects from the server.
     */
    data class GetNotification(
        val id: String,
        val feedName: String,
        val isRead: Boolean,
        val createdAt: Any,
        val `data`: String,
        val __typename: String = "Activity"
    ) {
        /**
         * Fields are written by index into RESPONSE_FIELDS, and the two casts depend on entries 3
         * and 4 being custom-type fields.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], id)
                writer.writeString(RESPONSE_FIELDS[1], feedName)
                writer.writeBoolean(RESPONSE_FIELDS[2], isRead)
                writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, createdAt)
                writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, data)
                writer.writeString(RESPONSE_FIELDS[5], __typename)
            }
        }

        companion object {
            /**
             * The order here (0 id through 5 __typename) is shared by marshaller and invoke, so
             * reordering or inserting an entry means changing both index sets.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forString("feedName", "feedName", null, false, null),
                ResponseField.forBoolean("isRead", "isRead", null, false, null),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME,
                    null),
                ResponseField.forCustomType("data", "data", null, false, CustomType.JSON, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Every field is required. A missing or null value throws a NullPointerException at
             * the !! for that field, so one bad item fails the whole parse through Data.invoke.
             */
            operator fun invoke(reader: ResponseReader): GetNotification {
                val id = reader.readString(RESPONSE_FIELDS[0])!!
                val feedName = reader.readString(RESPONSE_FIELDS[1])!!
                val isRead = reader.readBoolean(RESPONSE_FIELDS[2])!!
                val createdAt = reader.readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
                val `data` = reader.readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!
                val __typename = reader.readString(RESPONSE_FIELDS[5])!!
                return GetNotification(id, feedName, isRead, createdAt,
                    `data`, __typename)
            }

            /**
             * Builds a mapper that reads one notification object with invoke.
             */
            fun Mapper(): ResponseFieldMapper<GetNotification> {
                return ResponseFieldMapper.invoke { GetNotification.invoke(it) }
            }
        }
    }

    companion object {
        /**
         * Fixed identifier returned by operationId() and used when the request body is composed.
         */
        const val OPERATION_ID: String = "05f214918d7b75297e5c9eb3c2c5f0a0ec49897e62a0e1d92250988dfe0a62df"

        /**
         * The ${'$'} escapes give literal $ signs for the GraphQL variables. minify compacts the
         * whitespace before the text is sent. The selection set lists the same six fields, in the
         * same order, as GetNotification's RESPONSE_FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetNotificationsQuery(${'$'}limit: Float!, ${'$'}offset: Float!, ${'$'}feedName: String!, ${'$'}notificationCategory: NotificationCategory, ${'$'}workspaceId: String) {\n" +
                    "  getNotifications(limit: ${'$'}limit, offset: ${'$'}offset, feedName: ${'$'}feedName, notificationCategory: ${'$'}notificationCategory, workspaceId: ${'$'}workspaceId) {\n" +
                    "    id\n" +
                    "    feedName\n" +
                    "    isRead\n" +
                    "    createdAt\n" +
                    "    data\n" +
                    "    __typename\n" +
                    "  }\n" +
                    "}"
        )

        /**
         * Supplies the name returned by name(), which is the operation name declared in
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "GetNotificationsQuery"
            }
        }
    }
}
