/*
 * Defines a GraphQL mutation that sends one optional CreateRowWithCellsInput variable and reads
 * back the new row's __typename and id. To send it, composeRequestBody hands this object to
 * OperationRequestBodyComposer, which takes the query text, name, id and variables marshaller from
 * the overrides below. To receive, every parse overload ends in SimpleOperationResponseParser,
 * which calls responseFieldMapper to build Data. Data in turn builds the nested
 * CreateRowWithCells. Each level's marshaller writes its values back out through the same
 * RESPONSE_FIELDS array that its invoke reads from, so the two must stay index-aligned.
 */
package com.norlavik.android.app.graphql.walk

import com.norlavik.android.app.graphql.type.CreateRowWithCellsInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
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

/**
 * With the Input.absent() default, defined is false, so the variable is left out of both valueMap
 * and the marshaller rather than being sent as null.
 */
data class CreateRowWithCellsMutation(
    val createRowWithCellsInput: Input<CreateRowWithCellsInput> = Input.absent(),
) : Mutation<CreateRowWithCellsMutation.Data, CreateRowWithCellsMutation.Data, Operation.Variables> {
    /**
     * Returns the same literal as OPERATION_ID, so changing one without the other makes the
     * instance and companion ids disagree.
     */
    override fun operationId(): String = "7859f589a8496a220097029876dbe8e20ef4421a6350c8ff972ca257adc5aa15"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data.invoke(responseReader)
    }

    /**
     * Data is both the operation data type and the wrapped result type, so it passes through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into a fresh okio Buffer so the BufferedSource overload above does the
        // actual parsing.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        // Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, so custom scalar
        // mappings apply only when passed explicitly.
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // false disables automatic persisted queries and true includes the full query document in
        // the body.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString {
        // Passes both flags through unchanged, letting callers choose whether to send the document
        // text.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Rebuilt on every call from the current input. An absent input yields an empty map, while
        // a defined input with a null value yields a key mapped to null.
        override fun valueMap(): Map<String, Any?> = buildMap {
            if (this@CreateRowWithCellsMutation.createRowWithCellsInput.defined) {
                this["createRowWithCellsInput"] = this@CreateRowWithCellsMutation.createRowWithCellsInput.value
            }
        }

        // Mirrors valueMap. A defined input whose value is null is written with a null marshaller.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { inputFieldWriter ->
          if (this@CreateRowWithCellsMutation.createRowWithCellsInput.defined) {
            inputFieldWriter.writeObject("createRowWithCellsInput", this@CreateRowWithCellsMutation.createRowWithCellsInput.value?.marshaller())
          }
        }
    }

    data class Data(
        val createRowWithCells: CreateRowWithCells?,
    ) : Operation.Data {
        /**
         * Writes createRowWithCells under RESPONSE_FIELDS[0], passing a null marshaller when the
         * result object is null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
          responseWriter.writeObject(RESPONSE_FIELDS[0], this@Data.createRowWithCells?.marshaller())
        }

        companion object {
            /**
             * The argument map points createRowWithCellsInput at the operation variable of the
             * same name rather than a literal value. The true flag declares the field optional, so
             * a null result is accepted.
             */
            private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
                    ResponseField.forObject(
                        "createRowWithCells",
                        "createRowWithCells",
                        mapOf<String, Any>(
                                "createRowWithCellsInput" to mapOf<String, Any>(
                                        "kind" to "Variable",
                                        "variableName" to "createRowWithCellsInput",
                                    ),
                                ),
                            true,
                            null
                    )
                )

            /**
             * Delegates the nested object to CreateRowWithCells.invoke. A null field in the
             * response leaves createRowWithCells null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val createRowWithCells = reader.readObject<CreateRowWithCells>(RESPONSE_FIELDS[0],{ responseReader ->
                    CreateRowWithCells.invoke(responseReader)
                })

                return Data(
                    createRowWithCells = createRowWithCells,
                )
            }

            /**
             * Gives the same result as responseFieldMapper on the mutation, for callers that need
             * only the Data mapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data.invoke(responseReader)
            }
        }
    }

    /**
     * The "RowId" default applies only when building the object directly. Parsed values always
     * come from the response.
     */
    data class CreateRowWithCells(
        val __typename: String = "RowId",
        val id: String,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { responseWriter ->
          responseWriter.writeString(RESPONSE_FIELDS[0], this@CreateRowWithCells.__typename)
          responseWriter.writeString(RESPONSE_FIELDS[1], this@CreateRowWithCells.id)
        }

        companion object {
            /**
             * Both fields are declared non-optional, and their order must match the indices used
             * in marshaller and invoke.
             */
            private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
                    ResponseField.forString(
                        "__typename",
                        "__typename",
                        null,
                            false,
                            null
                    ),
                    ResponseField.forString(
                        "id",
                        "id",
                        null,
                            false,
                            null
                    )
                )

            operator fun invoke(reader: ResponseReader): CreateRowWithCells {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readString(RESPONSE_FIELDS[1])!!

                return CreateRowWithCells(
                    __typename = __typename,
                    id = id,
                )
            }

            fun Mapper(): ResponseFieldMapper<CreateRowWithCells> = ResponseFieldMapper { responseReader ->
                CreateRowWithCells.invoke(responseReader)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "7859f589a8496a220097029876dbe8e20ef4421a6350c8ff972ca257adc5aa15"

        /**
         * In the raw string, ${'$'} produces a literal dollar sign for the GraphQL variable, and
         * trimMargin strips the leading | characters. The result is then minified once when the
         * companion is initialized.
         */
        val QUERY_DOCUMENT: String =  QueryDocumentMinifier.minify(
                """
                |mutation CreateRowWithCells(${'$'}createRowWithCellsInput: CreateRowWithCellsInput) {
                |  createRowWithCells(createRowWithCellsInput: ${'$'}createRowWithCellsInput) {
                |    __typename
                |    id
                |  }
                |}
                """.trimMargin().trimIndent()
            )

        /**
         * Must match the operation name inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
          override fun name(): String = "CreateRowWithCells"
        }
    }
}
