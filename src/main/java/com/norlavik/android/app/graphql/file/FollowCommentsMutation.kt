package com.norlavik.android.app.graphql.file

import bd.i_2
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
 * Equality and hashCode use only feedName and sessionId, because the variables object below is not
 * a constructor property.
 */
data class FollowCommentsMutation(
    val feedName: String,
    val sessionId: String,
) : n_2<FollowCommentsMutation.Data, FollowCommentsMutation.Data, o_2.c_2> {
    @Transient
    private val variables: o_2.c_2 = object : o_2.c_2 {
        // These keys must equal the $ variable names in QUERY_DOCUMENT and the variableName
        // entries in RESPONSE_FIELDS. Renaming only one of them breaks the binding.
        override fun valueMap(): Map<String, Any?> = mapOf(
            "feedName" to feedName,
            "sessionId" to sessionId
        )

        override fun marshaller(): f_2 = f_2 { writer ->
            writer.g("feedName", feedName)
            writer.g("sessionId", sessionId)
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
        val followComments: Boolean,
    ) : o_2.b_2 {
        override fun marshaller(): j2.n_2 = j2.n_2 { writer ->
            writer.d(RESPONSE_FIELDS[0], followComments)
        }

        companion object {
            /**
             * Both marshaller and invoke read index 0, so any added field has to keep the same
             * order in both.
             */
            private val RESPONSE_FIELDS: kotlin.Array<s_2> = arrayOf(
                s_2.g.a("followComments", "followComments", mapOf(
                        "feedName" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "feedName"
                        ),
                        "sessionId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "sessionId"
                        )
                ), false, null)
            )

            operator fun invoke(reader: j2.o_2): Data {
                // The !! throws NullPointerException when the reader yields no followComments
                // value, rather than building Data with null.
                val followComments = reader.i(RESPONSE_FIELDS[0])!!
                return Data(followComments)
            }

            fun Mapper(): m_2<Data> = m_2 {
                Data(it)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "aa5a1efcb3437e5c7f3827d755d0a03afa5b567b96850664b6e906e0d2eb7786"

        val QUERY_DOCUMENT: String = k_2.a("""
        |mutation FollowCommentsMutation(${'$'}feedName: String!, ${'$'}sessionId: String!) {
        |  followComments(feedName: ${'$'}feedName, sessionId: ${'$'}sessionId)
        |}
        """.trimMargin())

        /**
         * Must stay equal to the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: p_2 = object : p_2 {
            override fun name(): String = "FollowCommentsMutation"
        }
    }
}
