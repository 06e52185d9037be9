/*
 * Builds a GraphQL mutation that calls followComments with a feed name and a session id, and reads
 * back its single Boolean result. The two constructor values feed the variables object, which
 * writes them as strings into the request, and the query text in the companion declares matching
 * variables. composeRequestBody hands the whole operation to OperationRequestBodyComposer. Each
 * parse overload narrows down to SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper. Data writes itself back through the same RESPONSE_FIELDS it reads with, so
 * reading and writing share one field description.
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

data class FollowCommentsMutation(
    val feedName: String,
    val sessionId: String,
) : Mutation<FollowCommentsMutation.Data, FollowCommentsMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Carries the raw values keyed by the same names the query declares as $feedName and
        // $sessionId, and the marshaller below must use the same keys.
        override fun valueMap(): Map<String, Any?> = mapOf(
            "feedName" to feedName,
            "sessionId" to sessionId
        )

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("feedName", feedName)
            writer.writeString("sessionId", sessionId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
    }

    /**
     * Both short overloads send the full query text, since withQueryDocument is true, and do not
     * ask for automatic persisted queries; the three-argument form lets a caller change both.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Wraps the bytes in an okio Buffer, so every parse path ends in the BufferedSource overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Holds the server's reply, and followComments is non-null, so a reply without that value
     * cannot be turned into a Data.
     */
    data class Data(
        val followComments: Boolean,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeBoolean(RESPONSE_FIELDS[0], followComments)
        }

        companion object {
            /**
             * Single field description used both to read and to write followComments. Its argument
             * map ties each field argument to the operation variable of the same name, false marks
             * the field as not optional, and null gives it no conditions.
             */
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forBoolean("followComments", "followComments", mapOf(
                        "feedName" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "feedName"
                        ),
                        "sessionId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "sessionId"
                        )
                ), false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The !! turns a null or missing followComments into a NullPointerException, so
                // parsing fails instead of yielding a Data with no value.
                val followComments = reader.readBoolean(RESPONSE_FIELDS[0])!!
                return Data(followComments)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                Data(it)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "aa5a1efcb3437e5c7f3827d755d0a03afa5b567b96850664b6e906e0d2eb7786"

        /**
         * ${'$'} puts a literal dollar sign into the raw string, and trimMargin drops the leading
         * | margins before the minifier collapses the text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation FollowCommentsMutation(${'$'}feedName: String!, ${'$'}sessionId: String!) {
        |  followComments(feedName: ${'$'}feedName, sessionId: ${'$'}sessionId)
        |}
        """.trimMargin())

        /**
         * Name reported by name(); it matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FollowCommentsMutation"
        }
    }
}
