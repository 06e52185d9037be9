package com.norlavik.android.app.graphql.file

import i2.o_2
import i2.p_2
import i2.q_2
import i2.r_2
import i2.s_2
import i2.u_2
import java.io.IOException
import k2.f_2
import k2.h_2
import k2.k_2
import k2.m_2
import k2.n_2
import nf.i_2

data class IsFollowingFeedQuery(
    val followingFeedName: String,
    val followerFeedName: String
) :
    q_2<IsFollowingFeedQuery.Data, IsFollowingFeedQuery.Data, o_2.c_2> {
    /**
     * Both query and data type parameters are Data, so wrapData returns its argument unchanged.
     */
    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): p_2 = OPERATION_NAME

    /**
     * Returns the single instance built below, so both variables methods read the constructor
     * values.
     */
    override fun variables(): o_2.c_2 = variables
    override fun responseFieldMapper(): m_2<Data> {
        return m_2.invoke {
            Data.invoke(it)
        }
    }
    /**
     * Identity: the response needs no wrapping.
     */
    override fun wrapData(data: Data): Data = data

    @Throws(IOException::class)
    fun parse(source: nf.h_2, scalarTypeAdapters: u_2): r_2<Data> =
        k2.q_2.b(source, this, scalarTypeAdapters)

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
        val isFollowingFeed: Boolean
    ) : o_2.b_2 {

        override fun marshaller(): n_2 =
            n_2.invoke {
                // Index 0 is shared with the reader below, so writing and reading refer to the
                // same entry.
                it.b(RESPONSE_FIELDS[0], isFollowingFeed)
            }

        companion object {
            /**
             * The "variableName" entries must match the $ variable names in QUERY_DOCUMENT and the
             * keys written in variables.
             */
            private val RESPONSE_FIELDS = arrayOf(
                s_2.g.a(
                    "isFollowingFeed",
                    "isFollowingFeed",
                    mapOf(
                        "followingFeedName" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "followingFeedName"
                        ),
                        "followerFeedName" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "followerFeedName"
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
                    isFollowingFeed = reader.f(RESPONSE_FIELDS[0])!!,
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
                // Both values are always present, since the constructor takes non-null Strings.
                return mutableMapOf<String, Any?>().also { map ->
                    map["followingFeedName"] = followingFeedName
                    map["followerFeedName"] = followerFeedName


                }
            }

            // Writes the same keys as valueMap, and both must stay in step.
            override fun marshaller(): f_2 {
                return f_2.invoke { writer ->
                    writer.g("followingFeedName", followingFeedName)
                    writer.g("followerFeedName", followerFeedName)

                }
            }
        }

    companion object {
        const val OPERATION_ID: String =
            "63f94c4219c72364428d4d42686eca3ec6d57dfdb49db082ccc49a9b8f8f542f"
        val QUERY_DOCUMENT: String = k_2.a(
            """
            |query IsFollowingFeedQuery(${'$'}followingFeedName: String!, ${'$'}followerFeedName: String!) {
            |  isFollowingFeed(followingFeedName: ${'$'}followingFeedName, followerFeedName: ${'$'}followerFeedName)
            |}
            """.trimMargin()
        )
        /**
         * Must equal the operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: p_2 = object : p_2 {
            override fun name(): String {
                return "IsFollowingFeedQuery"
            }
        }
    }
}
