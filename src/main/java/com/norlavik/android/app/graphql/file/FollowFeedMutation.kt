package com.norlavik.android.app.graphql.file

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

data class FollowFeedMutation(val followingFeedName: String, val followerFeedName: String) :
    n_2<FollowFeedMutation.Data, FollowFeedMutation.Data, o_2.c_2> {
    /**
     * Marked transient so Java serialization skips this object; it only reads the two constructor
     * properties.
     */
    @Transient
    private val variables = object : o_2.c_2 {
        // These keys must match the $-variables in QUERY_DOCUMENT and the variableName entries in
        // RESPONSE_FIELDS, or the arguments won't bind.
        override fun valueMap() = mutableMapOf<String, Any>().apply {
            put("followingFeedName", followingFeedName)
            put("followerFeedName", followerFeedName)
        }

        override fun marshaller(): f_2 = f_2.invoke { writer ->
            writer.g("followingFeedName", followingFeedName)
            writer.g("followerFeedName", followerFeedName)
        }
    }

    /**
     * Data is both the raw and the wrapped type, so it is returned unchanged.
     */
    override fun wrapData(data: Data): Data = data

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): o_2.c_2 = variables

    override fun responseFieldMapper(): m_2<Data> = m_2.invoke { Data(it) }

    override fun name(): p_2 = OPERATION_NAME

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

    fun composeRequestBody(scalarTypeAdapters: u_2): i_2 =
        h_2.a(this, false, true, scalarTypeAdapters)

    /**
     * Keeps autoPersistQueries off, includes the query document, and uses the default u_2.d_4
     * adapters.
     */
    fun composeRequestBody(): i_2 = h_2.a(this, false, true, u_2.d_4)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: u_2
    ): i_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val followFeed: Boolean
    ) : o_2.b_2 {
        override fun marshaller(): k2.n_2 = k2.n_2.invoke { writer ->
            writer.b(RESPONSE_FIELDS[0], followFeed)
        }

        companion object {
            /**
             * Index 0 is the only field, and both the marshaller and invoke read it by that index.
             */
            private val RESPONSE_FIELDS = arrayOf(
                s_2.a(
                    "followFeed",
                    "followFeed",
                    mapOf(
                        "followingFeedName" to mapOf("kind" to "Variable", "variableName" to "followingFeedName"),
                        "followerFeedName" to mapOf("kind" to "Variable", "variableName" to "followerFeedName")
                    ),
                    false,
                    null
                )
            )

            operator fun invoke(reader: k2.o_2): Data {
                // The !! throws NullPointerException when the response holds no value for
                // followFeed, since Data needs a non-null Boolean.
                val followFeed = reader.f(RESPONSE_FIELDS[0])!!
                return Data(followFeed)
            }

            @Suppress("FunctionName")
            fun Mapper(): m_2<Data> = m_2.invoke { invoke(it) }
        }
    }

    companion object {
        const val OPERATION_ID = "6939f0aedd304d3b476a6a855982a00a674c833edb8e7c609bc8701fdb492281"

        val QUERY_DOCUMENT: String = k_2.a(
            "mutation FollowFeedMutation(\$followingFeedName: String!, \$followerFeedName: String!) {\n  followFeed(followingFeedName: \$followingFeedName, followerFeedName: \$followerFeedName)\n}"
        )

        val OPERATION_NAME: p_2 = object : p_2 {
            override fun name(): String = "FollowFeedMutation"
        }
    }
}
