package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.UpdateShareSaveableInput
import i2.n_2
import i2.o_2
import i2.p_2
import i2.r_2
import i2.s_2
import i2.u_2
import java.io.IOException
import k2.f_2
import k2.h_2
import k2.k_2
import k2.m_2
import k2.q_2
import nf.i_2

data class UpdateShareSaveableMutation(
    val updateShareSaveableInput: UpdateShareSaveableInput
) : n_2<UpdateShareSaveableMutation.Data, UpdateShareSaveableMutation.Data, o_2.c_2> {
    // Built per instance from the input; not part of the serialized state
    @Transient
    private val variables: o_2.c_2 = object : o_2.c_2 {
        override fun marshaller(): f_2 = f_2 { writer ->
            writer.e(
                "updateShareSaveableInput",
                updateShareSaveableInput.marshaller()
            )
        }

        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also { map ->
            map["updateShareSaveableInput"] = updateShareSaveableInput
        }
    }

    override fun name(): p_2 = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun responseFieldMapper(): m_2<Data> = m_2 { reader ->
        Data.invoke(reader)
    }

    override fun variables(): o_2.c_2 = variables

    /**
     * Passes false and true as autoPersistQueries and withQueryDocument, so the full query text is
     * sent rather than relying on a persisted query.
     */
    fun composeRequestBody(scalarTypeAdapters: u_2): i_2 =
        h_2.a(this, false, true, scalarTypeAdapters)

    fun composeRequestBody(): i_2 = h_2.a(this, false, true, u_2.d_4)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: u_2
    ): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    fun parse(source: nf.h_2, scalarTypeAdapters: u_2): r_2<Data> =
        q_2.b(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    fun parse(byteString: i_2, scalarTypeAdapters: u_2): r_2<Data> =
        parse(nf.f_2().t0(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    fun parse(source: nf.h_2): r_2<Data> = parse(source, u_2.d_4)

    @Throws(IOException::class)
    fun parse(byteString: i_2): r_2<Data> = parse(byteString, u_2.d_4)

    override fun operationId(): String = OPERATION_ID

    /**
     * The raw and wrapped data types are both Data, so the value passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    data class UpdateShareSaveable(
        val code: String,
        val __typename: String = "Response"
    ) {
        fun marshaller(): k2.n_2 = k2.n_2 { writer ->
            writer.h(RESPONSE_FIELDS[0], code)
            writer.h(RESPONSE_FIELDS[1], __typename)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
                s_2.g.i("code", "code", null, false, null),
                s_2.g.i("__typename", "__typename", null, false, null)
            )

            fun Mapper(): m_2<UpdateShareSaveable> = m_2 { reader ->
                invoke(reader)
            }

            /**
             * Fields are read by their position in RESPONSE_FIELDS. The !! throws
             * NullPointerException if the response leaves either field out.
             */
            operator fun invoke(reader: k2.o_2): UpdateShareSaveable {
                return UpdateShareSaveable(
                    reader.c(RESPONSE_FIELDS[0])!!,
                    reader.c(RESPONSE_FIELDS[1])!!
                )
            }
        }
    }

    data class Data(
        val updateShareSaveable: UpdateShareSaveable
    ) : o_2.b_2 {
        override fun marshaller(): k2.n_2 = k2.n_2 { writer ->
            writer.c(RESPONSE_FIELDS[0], updateShareSaveable.marshaller())
        }

        companion object {
            /**
             * The argument refers to the variable named updateShareSaveableInput. That name must
             * match the key written by the variables marshaller, the key in valueMap, and
             * $updateShareSaveableInput in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
                s_2.g.h(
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

            fun Mapper(): m_2<Data> = m_2 { reader -> invoke(reader) }

            operator fun invoke(reader: k2.o_2): Data {
                // Throws if updateShareSaveable is missing from the response, so a parsed Data
                // always holds one.
                return Data(
                    reader.h(RESPONSE_FIELDS[0]) { reader2 ->
                        UpdateShareSaveable.invoke(reader2)
                    }!! as UpdateShareSaveable
                )
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "d482bdb3dfcee223eb8e34e151d48b34d2a41d99b5817b1a8a9ae258291dd5b9"

        val QUERY_DOCUMENT: String = k_2.a(
            "mutation updateShareSaveableMutation(\$updateShareSaveableInput: UpdateShareSaveableInput!) {\n  updateShareSaveable(updateShareSaveableInput: \$updateShareSaveableInput) {\n    code\n    __typename\n  }\n}"
        )

        val OPERATION_NAME: p_2 = object : p_2 {
            override fun name(): String = "updateShareSaveableMutation"
        }
    }
}
