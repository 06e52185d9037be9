/*
 * Defines a GraphQL mutation that sends one SetAsLastViewedInput and reads back a setAsLastViewed
 * object holding a code and a __typename. For the request, the variables object exposes the input
 * both as a map and through SetAsLastViewedInputMarshaller, and composeRequestBody passes the
 * whole operation to OperationRequestBodyComposer. For the response, every parse overload ends in
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data; Data then reads the
 * nested object through SetAsLastViewedReader. The name "setAsLastViewedInput" must match across
 * the document, the variable map, the marshaller and the field arguments.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.SetAsLastViewedInput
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SetAsLastViewedMutation(
    val setAsLastViewedInput: SetAsLastViewedInput
) : Mutation<SetAsLastViewedMutation.Data, SetAsLastViewedMutation.Data, Operation.Variables> {
    /**
     * Returns the same literal as OPERATION_ID below; the two are separate copies and must be
     * changed together.
     */
    override fun operationId(): String =
        "788ffcaba3351f8c5c26f12798d99801992f27f664069f0454d29269d6e2e4c0"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        SetAsLastViewedResponseMapper()

    /**
     * Data is both the response type and the wrapped type, so wrapping is the identity and a null
     * passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * The composer receives the operation itself and reads its name, document and variables; the
     * flags decide whether the document text and the persisted-query extension go into the body.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Holds the single variable under the name that $setAsLastViewedInput uses in
        // QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any> {
            return mutableMapOf<String, Any>().apply {
                put("setAsLastViewedInput", setAsLastViewedInput)
            }
        }

        override fun marshaller(): InputFieldMarshaller = SetAsLastViewedInputMarshaller(this@SetAsLastViewedMutation)
    }

    data class SetAsLastViewed(
        val code: String,
        val __typename: String = "Response"
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes the fields in RESPONSE_FIELDS order, the same order in which invoke
                    // reads them.
                    writer.writeString(RESPONSE_FIELDS[0], code)
                    writer.writeString(RESPONSE_FIELDS[1], __typename)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("code", "code", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Both fields are declared non-null, so a missing or null code or __typename makes !!
             * throw NullPointerException rather than build a partial object.
             */
            operator fun invoke(reader: ResponseReader): SetAsLastViewed =
                SetAsLastViewed(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!
                )

            fun Mapper(): ResponseFieldMapper<SetAsLastViewed> =
                SetAsLastViewedMapper()
        }
    }

    data class Data(
        val setAsLastViewed: SetAsLastViewed
    ) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(RESPONSE_FIELDS[0], setAsLastViewed.marshaller())
                }
            }
        }

        companion object {
            /**
             * The argument map binds the field's setAsLastViewedInput argument to the operation
             * variable of the same name, so its value is taken from valueMap at runtime rather
             * than from a literal.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("setAsLastViewed", "setAsLastViewed", mapOf(
                    "setAsLastViewedInput" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "setAsLastViewedInput"
                    )
                ), false, null)
            )

            /**
             * A null setAsLastViewed object fails at !! with NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject(RESPONSE_FIELDS[0], SetAsLastViewedReader)!!)

            fun Mapper(): ResponseFieldMapper<Data> =
                SetAsLastViewedDataMapper()
        }
    }

    companion object {
        val OPERATION_NAME =
            object : OperationName {
                override fun name(): String = "SetAsLastViewedMutation"
            }

        const val OPERATION_ID =
            "788ffcaba3351f8c5c26f12798d99801992f27f664069f0454d29269d6e2e4c0"

        /**
         * Minified once, when the companion loads; \$ escapes Kotlin string templates so the text
         * keeps GraphQL's $ variable sign.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation SetAsLastViewedMutation(\$setAsLastViewedInput: SetAsLastViewedInput!) {\n" +
                    "  setAsLastViewed(setAsLastViewedInput: \$setAsLastViewedInput) {\n" +
                    "    code\n" +
                    "    __typename\n" +
                    "  }\n" +
                    "}"
        )
    }

    /**
     * By default the full document is sent and automatic persisted queries are off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    /**
     * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, so custom scalar
     * adapters apply only when they are passed explicitly.
     */
    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)


    override fun composeRequestBody(): ByteString =
        composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)



    /**
     * Copies the bytes into an okio Buffer so that byte-string input reaches the same
     * BufferedSource parse as streamed input.
     */
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

}
