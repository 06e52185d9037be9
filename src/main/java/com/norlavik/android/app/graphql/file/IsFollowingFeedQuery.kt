/*
 * Defines a GraphQL query that asks whether one named feed follows another, and gets back a single
 * non-null Boolean. The Apollo runtime takes the query text, operation name and variables from
 * this object to build the request body. It then passes the JSON reply through parse to the
 * response field mapper, which builds Data from the reader. The variables object reads the two
 * constructor properties on every call, so each request carries the values this instance was built
 * with.
 */
package com.norlavik.android.app.graphql.file

import java.io.IOException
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class IsFollowingFeedQuery(
    val followingFeedName: String,
    val followerFeedName: String
) :
    Query<IsFollowingFeedQuery.Data, IsFollowingFeedQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke {
            Data.invoke(it)
        }
    }
    /**
     * Data is both the operation data type and the wrapped type, so wrapping returns its argument
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a new okio Buffer and hands it to the BufferedSource overload, so
     * every parse overload ends in SimpleOperationResponseParser; the overloads without adapters
     * use ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    // Request body without persisted queries, carrying the query document
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same as the overload above, but with the default adapters ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The other two overloads fix the flags to false and true; this one passes the caller's choice
     * straight to the composer.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val isFollowingFeed: Boolean
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke {
                it.writeBoolean(RESPONSE_FIELDS[0], isFollowingFeed)
            }

        companion object {
            /**
             * The false marks the field as non-optional, and null means it has no conditions; the
             * argument map names the query variables instead of holding their values.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forBoolean(
                    "isFollowingFeed",
                    "isFollowingFeed",
                    mapOf(
                        "followingFeedName" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "followingFeedName"
                        ),
                        "followerFeedName" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "followerFeedName"
                        )
                    ),
                    false,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
                Data.invoke(it)
            }

            /**
             * A missing or null field makes the !! throw a NullPointerException instead of giving
             * a default; a reply of isFollowingFeed true gives Data(isFollowingFeed = true).
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    isFollowingFeed = reader.readBoolean(RESPONSE_FIELDS[0])!!,
                )
            }
        }
    }

    /**
     * Marked transient for JVM serialization; as a body property rather than a constructor
     * parameter, it is left out of the data class's equals, hashCode and toString.
     */
    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            // Builds a new map on every call; for IsFollowingFeedQuery("a", "b") it gives
            // {followingFeedName=a, followerFeedName=b}.
            override fun valueMap(): Map<String, Any?> {
                return mutableMapOf<String, Any?>().also { map ->
                    map["followingFeedName"] = followingFeedName
                    map["followerFeedName"] = followerFeedName


                }
            }

            // Writes both values as strings under the names the document declares as String!, so
            // these keys must stay in step with QUERY_DOCUMENT.
            override fun marshaller(): InputFieldMarshaller {
                return InputFieldMarshaller.invoke { writer ->
                    writer.writeString("followingFeedName", followingFeedName)
                    writer.writeString("followerFeedName", followerFeedName)

                }
            }
        }

    companion object {
        const val OPERATION_ID: String =
            "63f94c4219c72364428d4d42686eca3ec6d57dfdb49db082ccc49a9b8f8f542f"
        /**
         * ${'$'} puts in a literal dollar sign so Kotlin does not read $followingFeedName as a
         * template; the text is trimmed and minified once, when the companion object is
         * initialised.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query IsFollowingFeedQuery(${'$'}followingFeedName: String!, ${'$'}followerFeedName: String!) {
            |  isFollowingFeed(followingFeedName: ${'$'}followingFeedName, followerFeedName: ${'$'}followerFeedName)
            |}
            """.trimMargin()
        )
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "IsFollowingFeedQuery"
            }
        }
    }
}
