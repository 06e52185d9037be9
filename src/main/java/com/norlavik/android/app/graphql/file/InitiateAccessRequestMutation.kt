/*
 * Defines a GraphQL mutation for Apollo that sends one InitiateAccessRequestInput and reads back
 * the resulting object's id and __typename. The caller builds the mutation with the input. The
 * Apollo runtime then calls composeRequestBody, which combines the minified QUERY_DOCUMENT with
 * the variables written under the name InitiateAccessRequestInput. A reply goes through parse to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, and Data builds the
 * nested InitiateAccessRequest. In each companion, RESPONSE_FIELDS is indexed by position, so
 * marshallers and readers must use the same order.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.InitiateAccessRequestInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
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

data class InitiateAccessRequestMutation(
    val initiateAccessRequestInput: InitiateAccessRequestInput,
) : Mutation<InitiateAccessRequestMutation.Data, InitiateAccessRequestMutation.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            // Writes the input as one object under the key InitiateAccessRequestInput. That key
            // must match the variable declared in QUERY_DOCUMENT and the variableName in Data's
            // RESPONSE_FIELDS.
            override fun marshaller(): InputFieldMarshaller {
                val result =
                    InputFieldMarshaller { writer ->
                        writer.writeObject(
                            "InitiateAccessRequestInput",
                            this@InitiateAccessRequestMutation.initiateAccessRequestInput.marshaller(),
                        )
                    }
                return result
            }

            // Holds the same single key as the marshaller, but maps it to the raw input object
            // rather than its marshalled form. A new map is built on every call.
            override fun valueMap(): Map<String, Any?> =
                mutableMapOf<String, Any?>().apply {
                    put("InitiateAccessRequestInput", this@InitiateAccessRequestMutation.initiateAccessRequestInput)
                }
        }

    /**
     * Positionally passes autoPersistQueries as false and withQueryDocument as true, the same as
     * the no-argument overload, so the full query text goes into the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun name(): OperationName = OPERATION_NAME

    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Each call returns a new mapper that delegates to Data's invoke operator, the same as
     * Data.Mapper().
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        val result =
            ResponseFieldMapper { reader ->
                Data(reader)
            }
        return result
    }

    override fun variables(): Operation.Variables = variables

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the
     * parsing. The overloads without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun operationId(): String = OPERATION_ID

    /**
     * Data is already the result type, so it is passed through unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    data class Data(
        val initiateAccessRequest: InitiateAccessRequest,
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            val result =
                ResponseFieldMarshaller { writer ->
                    writer.writeObject(RESPONSE_FIELDS[0], initiateAccessRequest.marshaller())
                }
            return result
        }

        companion object {
            /**
             * Index 0 is the only entry, and both invoke and marshaller use that index. Its
             * argument map binds initiateAccessRequestInput to the InitiateAccessRequestInput
             * variable, and false marks the field as non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forObject(
                        "initiateAccessRequest",
                        "initiateAccessRequest",
                        mapOf<String, Any>(
                            "initiateAccessRequestInput" to
                                mapOf<String, Any>(
                                    "kind" to "Variable",
                                    "variableName" to "InitiateAccessRequestInput",
                                ),
                        ),
                        false,
                        null,
                    ),
                )

            /**
             * The !! throws a NullPointerException if the response has no initiateAccessRequest
             * object, so a null result never reaches Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val result =
                    Data(
                        reader.readObject<InitiateAccessRequest>(RESPONSE_FIELDS[0]) { reader ->
                            InitiateAccessRequest(reader)
                        }!!,
                    )
                return result
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                val result =
                    ResponseFieldMapper { reader ->
                        Data(reader)
                    }
                return result
            }
        }
    }

    /**
     * __typename defaults to AccessId only when this is built directly in code. When reading a
     * response, invoke always passes the value the server returned.
     */
    data class InitiateAccessRequest(
        val id: String,
        val __typename: String = "AccessId",
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            val result =
                ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], id)
                    // Writing id and then __typename follows RESPONSE_FIELDS indices 0 and 1.
                    writer.writeString(RESPONSE_FIELDS[1], __typename)
                }
            return result
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString("id", "id", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null),
                )

            /**
             * Reads index 0 into id and index 1 into __typename. If either is missing, !! throws a
             * NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): InitiateAccessRequest {
                val result =
                    InitiateAccessRequest(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1])!!)
                return result
            }

            fun Mapper(): ResponseFieldMapper<InitiateAccessRequest> {
                val result =
                    ResponseFieldMapper { reader ->
                        InitiateAccessRequest(reader)
                    }
                return result
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "38d37b7891771492b4f034a791a5c2ca66dce3897e46fea1c9d3d6d176aaa6db"

        /**
         * Minified once when the companion object initialises. Each ${'$'} produces a literal
         * dollar sign, so Kotlin does not treat $InitiateAccessRequestInput as a string template.
         */
        val QUERY_DOCUMENT: String =
            QueryDocumentMinifier.minify(
                """
                mutation InitiateAccessRequestMutation(${'$'}InitiateAccessRequestInput: InitiateAccessRequestInput!) {
                  initiateAccessRequest(initiateAccessRequestInput: ${'$'}InitiateAccessRequestInput) {
                    id
                    __typename
                  }
                }
                """.trimIndent(),
            )

        /**
         * Returns the same name that QUERY_DOCUMENT declares after the mutation keyword.
         */
        val OPERATION_NAME: OperationName =
            object : OperationName {
                override fun name(): String = "InitiateAccessRequestMutation"
            }
    }
}
