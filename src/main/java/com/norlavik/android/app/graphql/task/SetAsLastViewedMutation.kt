package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.SetAsLastViewedInput
import i2.OperationName
import i2.ResponseField
import i2.ScalarTypeAdapters
import i2.n_2
import i2.o_2
import i2.r_2
import k2.ResponseFieldMapper
import k2.ResponseFieldMarshaller
import k2.ResponseReader
import k2.f_2
import k2.h_2
import k2.k_2
import k2.p_2
import k2.q_2
import nf.Buffer
import nf.BufferedSource
import nf.ByteString

/**
 * Holds the one input variable, builds request bodies and parses responses for
 * SetAsLastViewedMutation.
 */
data class SetAsLastViewedMutation(
    val setAsLastViewedInput: SetAsLastViewedInput
) : n_2<SetAsLastViewedMutation.Data, SetAsLastViewedMutation.Data, o_2.c_2> {
    /**
     * Duplicates OPERATION_ID; the two literals must always stay equal.
     */
    override fun operationId(): String =
        "788ffcaba3351f8c5c26f12798d99801992f27f664069f0454d29269d6e2e4c0"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        SetAsLastViewedResponseMapper()

    /**
     * Data is already the outward result type, so it is returned unwrapped.
     */
    override fun wrapData(data: Data): Data = data

    override fun variables(): o_2.c_2 = variables

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        h_2.a(
            this,
            autoPersistQueries,
            withQueryDocument,
            scalarTypeAdapters
        )

    fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            r_2<Data> =
        q_2.b(source, this, scalarTypeAdapters)

    @Transient
    private val variables: o_2.c_2 = object : o_2.c_2 {
        override fun valueMap(): Map<String, Any> {
            return mutableMapOf<String, Any>().apply {
                // The key must match the $setAsLastViewedInput variable declared in
                // QUERY_DOCUMENT.
                put("setAsLastViewedInput", setAsLastViewedInput)
            }
        }

        override fun marshaller(): f_2 = SetAsLastViewedInputMarshaller(this@SetAsLastViewedMutation)
    }

    data class SetAsLastViewed(
        val code: String,
        val __typename: String = "Response"
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: p_2) {
                    // Write order follows RESPONSE_FIELDS: index 0 is code, index 1 is __typename.
                    writer.h(RESPONSE_FIELDS[0], code)
                    writer.h(RESPONSE_FIELDS[1], __typename)
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.g.i("code", "code", null, false, null),
                ResponseField.g.i("__typename", "__typename", null, false, null)
            )

            /**
             * Both fields are declared non-null, so a missing value throws NullPointerException
             * here.
             */
            operator fun invoke(reader: ResponseReader): SetAsLastViewed =
                SetAsLastViewed(
                    reader.c(RESPONSE_FIELDS[0])!!,
                    reader.c(RESPONSE_FIELDS[1])!!
                )

            fun Mapper(): ResponseFieldMapper<SetAsLastViewed> =
                SetAsLastViewedMapper()
        }
    }

    data class Data(
        val setAsLastViewed: SetAsLastViewed
    ) : o_2.b_2 {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: p_2) {
                    writer.c(RESPONSE_FIELDS[0], setAsLastViewed.marshaller())
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.g.h("setAsLastViewed", "setAsLastViewed", mapOf(
                    "setAsLastViewedInput" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "setAsLastViewedInput"
                    )
                ), false, null)
            )

            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.h(RESPONSE_FIELDS[0], SetAsLastViewedReader)!!)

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
         * The dollar signs are escaped so Kotlin leaves them as GraphQL variable markers, not
         * string templates.
         */
        val QUERY_DOCUMENT: String = k_2.a(
            "mutation SetAsLastViewedMutation(\$setAsLastViewedInput: SetAsLastViewedInput!) {\n" +
                    "  setAsLastViewed(setAsLastViewedInput: \$setAsLastViewedInput) {\n" +
                    "    code\n" +
                    "    __typename\n" +
                    "  }\n" +
                    "}"
        )
    }

    /**
     * Defaults to no automatic persisted query, with the query text included.
     */
    fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(false, true, scalarTypeAdapters)

    fun parse(byteString: ByteString): r_2<Data> =
        parse(byteString, ScalarTypeAdapters.d_4)


    fun composeRequestBody(): ByteString =
        composeRequestBody(ScalarTypeAdapters.d_4)

    fun parse(source: BufferedSource): r_2<Data> =
        parse(source, ScalarTypeAdapters.d_4)



    /**
     * Delegates to the BufferedSource overload through a Buffer.
     */
    fun parse(
        byteString: ByteString,
        scalarTypeAdapters: ScalarTypeAdapters
    ): r_2<Data> =
        parse(Buffer().t0(byteString), scalarTypeAdapters)

}
