/*
 * Describes a GraphQL mutation for the Apollo client that sends one UpdateShareSaveableInput and
 * reads back a single updateShareSaveable object holding a code string and its __typename. The
 * variables object serialises the input when a request body is composed. The response path runs
 * parse, then SimpleOperationResponseParser, then responseFieldMapper, then Data.invoke, then
 * UpdateShareSaveable.invoke. The variable name updateShareSaveableInput appears in the query
 * text, the variables and the field arguments, so all of them must change together.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.UpdateShareSaveableInput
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

data class UpdateShareSaveableMutation(
    val updateShareSaveableInput: UpdateShareSaveableInput
) : Mutation<UpdateShareSaveableMutation.Data, UpdateShareSaveableMutation.Data, Operation.Variables> {
    // Built per instance from the input; not part of the serialized state
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Writes the input under the same name that the query document declares as its variable,
        // using the input's own marshaller for the nested fields.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeObject(
                "updateShareSaveableInput",
                updateShareSaveableInput.marshaller()
            )
        }

        // Holds the raw input object rather than marshalled values, under the same key that the
        // marshaller writes.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also { map ->
            map["updateShareSaveableInput"] = updateShareSaveableInput
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Each response is parsed into a fresh Data through Data.invoke, which reads the nested object
     * with UpdateShareSaveable.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data.invoke(reader)
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Passes false for auto-persisted queries and true for including the query document, so the
     * full query text is sent along with the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into an okio Buffer and hands off to the BufferedSource overload, so every
     * parse overload ends in SimpleOperationResponseParser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String = OPERATION_ID

    /**
     * Data is both the result type and the wrapped type, so no conversion is needed here.
     */
    override fun wrapData(data: Data?): Data? = data

    data class UpdateShareSaveable(
        val code: String,
        val __typename: String = "Response"
    ) {
        /**
         * Writes the fields by index into RESPONSE_FIELDS, so the array order (code first, then
         * __typename) must match these calls.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], code)
            writer.writeString(RESPONSE_FIELDS[1], __typename)
        }

        companion object {
            /**
             * Both fields are declared non-optional and take no arguments or conditions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("code", "code", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<UpdateShareSaveable> = ResponseFieldMapper { reader ->
                invoke(reader)
            }

            /**
             * The non-null assertions throw a NullPointerException if the response omits either
             * field or returns it as null.
             */
            operator fun invoke(reader: ResponseReader): UpdateShareSaveable {
                return UpdateShareSaveable(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!
                )
            }
        }
    }

    data class Data(
        val updateShareSaveable: UpdateShareSaveable
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], updateShareSaveable.marshaller())
        }

        companion object {
            /**
             * The arguments map links the field's updateShareSaveableInput argument to the
             * operation variable of the same name, rather than to an inline value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "updateShareSaveable",
                    "updateShareSaveable",
                    mapOf(
                        "updateShareSaveableInput" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "updateShareSaveableInput"
                        )
                    ),
                    false,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }

            /**
             * Reads the nested object with a child reader; a null or missing updateShareSaveable
             * makes the assertion throw before the cast.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject(RESPONSE_FIELDS[0]) { reader2 ->
                        UpdateShareSaveable.invoke(reader2)
                    }!! as UpdateShareSaveable
                )
            }
        }
    }

    companion object {
        /**
         * Returned by operationId() as the fixed identifier for this operation.
         */
        const val OPERATION_ID: String = "d482bdb3dfcee223eb8e34e151d48b34d2a41d99b5817b1a8a9ae258291dd5b9"

        /**
         * Minified once when the companion object is initialised, and every instance shares the
         * result through queryDocument().
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation updateShareSaveableMutation(\$updateShareSaveableInput: UpdateShareSaveableInput!) {\n  updateShareSaveable(updateShareSaveableInput: \$updateShareSaveableInput) {\n    code\n    __typename\n  }\n}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "updateShareSaveableMutation"
        }
    }
}
