/*
 * Builds the bindAccount GraphQL mutation, which sends a push token and a device type and reads
 * back one String result. The constructor values flow into the variables object and, through it,
 * into the request body that OperationRequestBodyComposer builds from this operation. The query
 * text groups the two values into a single bindAccountInput object argument. Replies pass through
 * the parse overloads to SimpleOperationResponseParser, which uses responseFieldMapper to build
 * Data. Data's RESPONSE_FIELDS serves both reading and writing the result field.
 */
package com.norlavik.android.app.graphql.login

import com.norlavik.android.app.graphql.type.DeviceType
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

data class BindAccountMutation(
    val pushToken: String,
    val deviceType: DeviceType,
) : Mutation<BindAccountMutation.Data, BindAccountMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Holds deviceType as the DeviceType value itself, whereas the marshaller below writes its
        // rawValue string.
        override fun valueMap(): Map<String, Any?> = mapOf(
            "pushToken" to pushToken,
            "deviceType" to deviceType
        )

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("pushToken", pushToken)
            // The query declares $deviceType as DeviceType!, and the value goes out as the enum's
            // rawValue, so that string has to be a value the schema's DeviceType accepts.
            writer.writeString("deviceType", deviceType.rawValue)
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
     * The defaults send the query text and leave automatic persisted queries off; only the
     * three-argument form below can change either choice.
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
     * Copies the bytes into an okio Buffer, so all parsing ends in the BufferedSource overload and
     * SimpleOperationResponseParser.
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
     * bindAccount is a non-null String, so the reply has to carry that field for a Data to be
     * built.
     */
    data class Data(
        val bindAccount: String,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], bindAccount)
        }

        companion object {
            /**
             * The argument map nests the two variable references inside bindAccountInput,
             * mirroring the object literal in the query text. false marks the field as required,
             * and null gives it no conditions.
             */
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("bindAccount", "bindAccount", mapOf(
                        "bindAccountInput" to mapOf(
                            "pushToken" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "pushToken"
                            ),
                            "deviceType" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "deviceType"
                            )
                        )
                ), false, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                // The !! makes a null or absent bindAccount throw NullPointerException during
                // parsing.
                val bindAccount = reader.readString(RESPONSE_FIELDS[0])!!
                return Data(bindAccount)
            }

            /**
             * Same mapping as responseFieldMapper above, but offered on the companion, so a mapper
             * can be obtained without an operation instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                Data(it)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "b00ff2a066cdfd2a14231400f82ba2510a9cbba3dcbe49ef023a729659db63eb"

        /**
         * The operation is named bindAccount here, and OPERATION_NAME must report the same name.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation bindAccount(${'$'}pushToken: String!, ${'$'}deviceType: DeviceType!) {
        |  bindAccount(bindAccountInput: {pushToken: ${'$'}pushToken, deviceType: ${'$'}deviceType})
        |}
        """.trimMargin())

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "bindAccount"
        }
    }
}
