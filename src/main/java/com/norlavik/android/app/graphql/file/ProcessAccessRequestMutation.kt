package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.AccessRequestStatus
import com.norlavik.android.app.graphql.type.ProcessAccessRequestInput
import i2.l_2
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

data class ProcessAccessRequestMutation(
    val processAccessRequestInput: l_2<ProcessAccessRequestInput> = l_2.c.a()
) :
    n_2<ProcessAccessRequestMutation.Data, ProcessAccessRequestMutation.Data, o_2.c_2> {
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): p_2 = OPERATION_NAME

    /**
     * Returns the single instance built below, so valueMap and marshaller read the same property.
     */
    override fun variables(): o_2.c_2 = variables
    override fun responseFieldMapper(): m_2<Data> {
        return m_2.invoke {
            Data.invoke(it)
        }
    }
    override fun wrapData(data: Data): Data = data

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

    // Request body without persisted queries, carrying the query document
    fun composeRequestBody(scalarTypeAdapters: u_2): i_2 =
        h_2.a(this, false, true, scalarTypeAdapters)

    /**
     * Same as the overload above, but with the default adapters u_2.d_4.
     */
    fun composeRequestBody(): i_2 = h_2.a(this, false, true, u_2.d_4)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: u_2
    ): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val processAccessRequest: AccessRequestStatus
    ) : o_2.b_2 {

        override fun marshaller(): k2.n_2 =
            k2.n_2.invoke {
                // Writes the enum's rawValue string, which the reader below turns back through
                // safeValueOf, so the two must stay paired.
                it.h(RESPONSE_FIELDS[0], processAccessRequest.rawValue)
            }

        companion object {
            /**
             * "processAccessRequestInput" must match the variable name in QUERY_DOCUMENT and the
             * key written in variables.
             */
            private val RESPONSE_FIELDS = arrayOf(
                s_2.g.d(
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

            fun Mapper(): m_2<Data> = m_2.invoke {
                Data.invoke(it)
            }

            operator fun invoke(reader: k2.o_2): Data {
                return Data(
                    processAccessRequest = AccessRequestStatus.safeValueOf(reader.c(RESPONSE_FIELDS[0])!!),
                )
            }
        }
    }

    /**
     * Kept out of Java serialization of this data class.
     */
    @Transient
    private val variables: o_2.c_2 =
        object : o_2.c_2 {
            override fun valueMap(): Map<String, Any?> {
                return mutableMapOf<String, Any?>().also { map ->
                    // The input is only sent when it has been defined
                    if (processAccessRequestInput.b) {
                        // When defined but holding null, the key is still added with a null value,
                        // unlike the undefined case, which omits the key.
                        map["processAccessRequestInput"] = processAccessRequestInput.a
                    }

                }
            }

            override fun marshaller(): f_2 {
                return f_2.invoke { writer ->
                    if (processAccessRequestInput.b) {
                        // Uses the same condition as valueMap, so both leave out the same key.
                        writer.e(
                            "processAccessRequestInput",
                            processAccessRequestInput.a?.marshaller()
                        )
                    }

                }
            }
        }

    companion object {
        const val OPERATION_ID: String =
            "155c3a2b7833fbd77d4d3568804eb9b006598c30f323a83c240c9b45103c1ee6"
        val QUERY_DOCUMENT: String = k_2.a(
            """
            |mutation processAccessRequestMutation(${'$'}processAccessRequestInput: ProcessAccessRequestInput) {
            |  processAccessRequest(processAccessRequestInput: ${'$'}processAccessRequestInput)
            |}
            """.trimMargin()
        )
        /**
         * The name starts lowercase to match the operation name in QUERY_DOCUMENT, not the class
         * name.
         */
        val OPERATION_NAME: p_2 = object : p_2 {
            override fun name(): String {
                return "processAccessRequestMutation"
            }
        }
    }
}
