/*
 * Defines an Apollo GraphQL mutation that asks the server to make one feed follow another, and
 * reads back a single boolean. The two constructor values reach the request through a variables
 * object, which offers them both as a map and as a marshaller that writes them as strings.
 * OperationRequestBodyComposer builds outgoing bodies from this operation, its minified query
 * document and those variables. On the way back, SimpleOperationResponseParser parses the JSON and
 * uses responseFieldMapper to build Data from the "followFeed" field.
 */
package com.norlavik.android.app.graphql.file

import java.io.IOException
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class FollowFeedMutation(val followingFeedName: String, val followerFeedName: String) :
    Mutation<FollowFeedMutation.Data, FollowFeedMutation.Data, Operation.Variables> {
    /**
     * Built once per instance from the constructor properties, and marked transient so that Java
     * serialization skips this anonymous object.
     */
    @Transient
    private val variables = object : Operation.Variables() {
        // Returns a new mutable map on each call, and its keys must match the $-variable names
        // declared in QUERY_DOCUMENT.
        override fun valueMap() = mutableMapOf<String, Any>().apply {
            put("followingFeedName", followingFeedName)
            put("followerFeedName", followerFeedName)
        }

        // Writes the same two values as valueMap. Both are non-null Kotlin strings, which fits
        // their String! declarations in the query.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("followingFeedName", followingFeedName)
            writer.writeString("followerFeedName", followerFeedName)
        }
    }

    /**
     * Data is both the raw and the wrapped type, so the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    override fun name(): OperationName = OPERATION_NAME

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer and then uses the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Keeps autoPersistQueries off, includes the query document, and uses the default ScalarTypeAdapters.DEFAULT
     * adapters.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Unlike the two other overloads, which fix these flags at false and true, this one lets the
     * caller choose both.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val followFeed: Boolean
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeBoolean(RESPONSE_FIELDS[0], followFeed)
        }

        companion object {
            /**
             * Holds a single non-optional boolean field. Each of its arguments is bound to the
             * operation variable of the same name, and both the marshaller and invoke refer to it
             * as index 0.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forBoolean(
                    "followFeed",
                    "followFeed",
                    mapOf(
                        "followingFeedName" to mapOf("kind" to "Variable", "variableName" to "followingFeedName"),
                        "followerFeedName" to mapOf("kind" to "Variable", "variableName" to "followerFeedName")
                    ),
                    false,
                    null
                )
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The !! throws if followFeed is null or missing in the response.
                val followFeed = reader.readBoolean(RESPONSE_FIELDS[0])!!
                return Data(followFeed)
            }

            /**
             * Gives the same Data mapping as responseFieldMapper, for callers that only have the
             * Data type.
             */
            @Suppress("FunctionName")
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    companion object {
        /**
         * Returned by operationId() as this operation's identifier.
         */
        const val OPERATION_ID = "6939f0aedd304d3b476a6a855982a00a674c833edb8e7c609bc8701fdb492281"

        /**
         * Minified once, when the companion object is initialized. It is sent whenever a request
         * body is composed with withQueryDocument set to true.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation FollowFeedMutation(\$followingFeedName: String!, \$followerFeedName: String!) {\n  followFeed(followingFeedName: \$followingFeedName, followerFeedName: \$followerFeedName)\n}"
        )

        /**
         * Returned by name(). Its value is the operation name used in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FollowFeedMutation"
        }
    }
}
