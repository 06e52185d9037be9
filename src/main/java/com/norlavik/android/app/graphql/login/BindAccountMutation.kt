package com.norlavik.android.app.graphql.login

import bd.i_2
import com.norlavik.android.app.graphql.type.DeviceType
import h2.n_2
import h2.o_2
import h2.p_2
import h2.r_2
import h2.s_2
import h2.u_2
import j2.f_2
import j2.h_2
import j2.k_2
import j2.m_2
import j2.q_2
import java.io.IOException

/**
 * Equality and hashCode use only pushToken and deviceType, because the variables object below is
 * not a constructor property.
 */
data class BindAccountMutation(
    val pushToken: String,
    val deviceType: DeviceType,
) : n_2<BindAccountMutation.Data, BindAccountMutation.Data, o_2.c_2> {
    @Transient
    private val variables: o_2.c_2 = object : o_2.c_2 {
        // valueMap holds the DeviceType enum itself, while the marshaller below writes
        // deviceType.rawValue. Both keys must match the $ names in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> = mapOf(
            "pushToken" to pushToken,
            "deviceType" to deviceType
        )

        override fun marshaller(): f_2 = f_2 { writer ->
            writer.g("pushToken", pushToken)
            writer.g("deviceType", deviceType.rawValue)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): p_2 = OPERATION_NAME

    override fun variables(): o_2.c_2 = variables

    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): m_2<Data> = m_2 {
        Data(it)
    }

    /**
     * Passes autoPersistQueries false and withQueryDocument true, so the full query text goes with
     * the request.
     */
    fun composeRequestBody(): i_2 = composeRequestBody(false, true, u_2.d_4)

    fun composeRequestBody(scalarTypeAdapters: u_2): i_2 =
        composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: u_2
    ): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    fun parse(byteString: i_2): r_2<Data> = parse(byteString, u_2.d_4)

    @Throws(IOException::class)
    fun parse(byteString: i_2, scalarTypeAdapters: u_2): r_2<Data> =
        parse(bd.f_2().g0(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    fun parse(source: bd.h_2): r_2<Data> = parse(source, u_2.d_4)

    @Throws(IOException::class)
    fun parse(source: bd.h_2, scalarTypeAdapters: u_2): r_2<Data> =
        q_2.a(source, this, scalarTypeAdapters)

    data class Data(
        val bindAccount: String,
    ) : o_2.b_2 {
        override fun marshaller(): j2.n_2 = j2.n_2 { writer ->
            writer.b(RESPONSE_FIELDS[0], bindAccount)
        }

        companion object {
            /**
             * Both variables sit inside a nested bindAccountInput map, mirroring the inline input
             * object in QUERY_DOCUMENT. Renaming a variable means changing it here, in valueMap
             * and in the document.
             */
            private val RESPONSE_FIELDS: kotlin.Array<s_2> = arrayOf(
                s_2.g.i("bindAccount", "bindAccount", mapOf(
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

            operator fun invoke(reader: j2.o_2): Data {
                // The !! throws NullPointerException when the reader yields no bindAccount string.
                val bindAccount = reader.d(RESPONSE_FIELDS[0])!!
                return Data(bindAccount)
            }

            fun Mapper(): m_2<Data> = m_2 {
                Data(it)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "b00ff2a066cdfd2a14231400f82ba2510a9cbba3dcbe49ef023a729659db63eb"

        /**
         * The operation is named bindAccount in lower case, unlike the class name, and
         * OPERATION_NAME must stay equal to it.
         */
        val QUERY_DOCUMENT: String = k_2.a("""
        |mutation bindAccount(${'$'}pushToken: String!, ${'$'}deviceType: DeviceType!) {
        |  bindAccount(bindAccountInput: {pushToken: ${'$'}pushToken, deviceType: ${'$'}deviceType})
        |}
        """.trimMargin())

        val OPERATION_NAME: p_2 = object : p_2 {
            override fun name(): String = "bindAccount"
        }
    }
}
