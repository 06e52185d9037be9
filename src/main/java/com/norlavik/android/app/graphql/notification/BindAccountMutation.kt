/*
 * An Apollo GraphQL mutation that sends one BindAccountInput and reads back a single non-null
 * string named bindAccount. On the request side, the constructor argument is exposed through the
 * variables object, whose marshaller writes it into the body built by
 * OperationRequestBodyComposer. On the response side, every parse overload ends up in
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data from the reader.
 * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
 */
package com.norlavik.android.app.graphql.notification

import com.norlavik.android.app.graphql.type.BindAccountInput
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
    val bindAccountInput: BindAccountInput
) : Mutation<BindAccountMutation.Data, BindAccountMutation.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {

        // The key must match the $bindAccountInput variable in QUERY_DOCUMENT and the variableName
        // in RESPONSE_FIELDS, or the server will not bind the argument.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String,Any?>().apply {
            put("bindAccountInput",bindAccountInput)
        }

        override fun marshaller(): InputFieldMarshaller =
            InputFieldMarshaller.invoke {
                // Writes the input as a nested object by delegating to the input type's own
                // marshaller.
                it.writeObject("bindAccountInput",bindAccountInput.marshaller())
            }
    }

    override fun variables(): Operation.Variables = variables

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Raw and wrapped data are both Data, so wrapping returns the value unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)


    /**
     * Uses the same defaults as the overload below (no auto-persisted query, query text included)
     * but with caller-supplied scalar adapters.
     */
    override fun composeRequestBody(
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(
        source: BufferedSource,
    ): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Wraps the bytes in an okio Buffer so parsing reuses the BufferedSource path.
     */
    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): Response<Data>  =
        parse(Buffer().write(byteString), scalarTypeAdapters)


    @Throws(IOException::class)
    override fun parse(
        byteString: ByteString
    ): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The response payload, holding the single string returned by the bindAccount field.
     */
    data class Data(val bindAccount: String) : Operation.Data{
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            // Index 0 is the only entry in RESPONSE_FIELDS, so write and read use the same field
            // definition.
            it.writeString(RESPONSE_FIELDS[0],bindAccount)
        }
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(
                    responseName ="bindAccount",
                    fieldName ="bindAccount",
                    arguments =  mapOf(
                        "bindAccountInput" to mapOf(
                            "kind" to "Variable",
                                "variableName" to "bindAccountInput"
                        )
                    ),
                    optional = false,
                    conditions = null
                )
            )
            operator fun invoke(reader: ResponseReader): Data {
                // The field is declared non-optional, so a null from the reader throws a
                // NullPointerException here instead of producing a Data.
                val bindAccount = reader.readString(RESPONSE_FIELDS[0])!!
                return Data(bindAccount)
            }

            /**
             * Builds the same Data as the mutation's responseFieldMapper, for callers that only
             * hold the Data type.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
                invoke(it)
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() and passed along with the operation when the request body is
         * composed.
         */
        const val OPERATION_ID: String = "bf199b505e2d7742b95b8352e685cfa2cb3782b82fdd8e9900c0eb632283942b"
        /**
         * Minified once, when the companion is initialised; the escaped \$ keeps Kotlin from
         * treating the GraphQL variable as a string template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation BindAccount(\$bindAccountInput: BindAccountInput!) {\n  bindAccount(bindAccountInput: \$bindAccountInput)\n}"
        )

        /**
         * Supplies the operation name "BindAccount", which matches the name in the mutation text.
         */
        val OPERATION_NAME = object : OperationName {
            override fun name(): String = "BindAccount"
        }
    }
}
