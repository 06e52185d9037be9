/*
 * Defines a GraphQL mutation that sends an optional ProcessAccessRequestInput and gets back an
 * AccessRequestStatus enum value. The input is wrapped in Apollo's Input type, so an absent input
 * is left out of the request entirely, while a defined one is sent even if its value is null. The
 * runtime builds the request from the document, the name and the variables here. It then parses
 * the JSON reply through the response mapper into Data, which turns the returned string into the
 * enum and can write it back as that same string.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.AccessRequestStatus
import com.norlavik.android.app.graphql.type.ProcessAccessRequestInput
import java.io.IOException
import com.apollographql.apollo.api.Input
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

/**
 * Defaults to Input.absent(), so ProcessAccessRequestMutation() sends no variables at all; this
 * matches the document, where the variable type has no ! and is nullable.
 */
data class ProcessAccessRequestMutation(
    val processAccessRequestInput: Input<ProcessAccessRequestInput> = Input.absent()
) :
    Mutation<ProcessAccessRequestMutation.Data, ProcessAccessRequestMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke {
            Data.invoke(it)
        }
    }
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Follows the same chain as the other overloads: the bytes go into a Buffer and then to
     * SimpleOperationResponseParser, with the given adapters or the default ones.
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

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val processAccessRequest: AccessRequestStatus
    ) : Operation.Data {

        // Writes the enum's rawValue back as a plain string, the reverse of the read in invoke, so
        // a marshalled Data has the same shape as the server reply.
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], processAccessRequest.rawValue)
            }

        companion object {
            /**
             * forEnum makes the field a string in the JSON; false marks it as non-optional, null
             * means it has no conditions, and the argument refers to the processAccessRequestInput
             * variable by name instead of holding its value.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forEnum(
                    "processAccessRequest",
                    "processAccessRequest",
                    mapOf(
                        "processAccessRequestInput" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "processAccessRequestInput"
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
             * A null or missing field fails at the !! with a NullPointerException; otherwise the
             * raw string is passed to AccessRequestStatus.safeValueOf, which picks the enum
             * constant.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    processAccessRequest = AccessRequestStatus.safeValueOf(reader.readString(RESPONSE_FIELDS[0])!!),
                )
            }
        }
    }

    @Transient
    private val variables: Operation.Variables =
        object : Operation.Variables() {
            override fun valueMap(): Map<String, Any?> {
                return mutableMapOf<String, Any?>().also { map ->
                    // The input is only sent when it has been defined
                    if (processAccessRequestInput.defined) {
                        // An Input that is defined but carries null still adds this key, with a
                        // null value; with Input.absent() the map stays empty.
                        map["processAccessRequestInput"] = processAccessRequestInput.value
                    }

                }
            }

            override fun marshaller(): InputFieldMarshaller {
                return InputFieldMarshaller.invoke { writer ->
                    if (processAccessRequestInput.defined) {
                        writer.writeObject(
                            "processAccessRequestInput",
                            processAccessRequestInput.value?.marshaller()
                        )
                    }

                }
            }
        }

    companion object {
        const val OPERATION_ID: String =
            "155c3a2b7833fbd77d4d3568804eb9b006598c30f323a83c240c9b45103c1ee6"
        /**
         * The mutation and its variable must keep the names used in valueMap, the marshaller and
         * RESPONSE_FIELDS, because those are matched by string against this text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |mutation processAccessRequestMutation(${'$'}processAccessRequestInput: ProcessAccessRequestInput) {
            |  processAccessRequest(processAccessRequestInput: ${'$'}processAccessRequestInput)
            |}
            """.trimMargin()
        )
        /**
         * Returns the lower-case operation name used in QUERY_DOCUMENT, not the Kotlin class name,
         * so the two stay in agreement.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "processAccessRequestMutation"
            }
        }
    }
}
