package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.DenyCode
import com.norlavik.android.app.graphql.type.VerifyNodeInput
import i2.l_2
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

data class VerifyNodeQuery(
    val verifyNodeInput: l_2<VerifyNodeInput> = l_2.c.a(),
) : q_2<VerifyNodeQuery.Data, VerifyNodeQuery.Data, o_2.c_2> {
  @Transient
  private val variables: o_2.c_2 = object : o_2.c_2 {
    // Only an input that was explicitly set is sent.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // This check and the one in marshaller() must stay in step, so the variable map and the
      // written request agree.
      if (verifyNodeInput.b) {
        result["verifyNodeInput"] = verifyNodeInput.a
      }
      return result
    }

    override fun marshaller(): f_2 {
      return f_2.a { writer ->
        if (verifyNodeInput.b) {
          writer.e("verifyNodeInput", verifyNodeInput.a?.marshaller())
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): o_2.c_2 = variables

  override fun responseFieldMapper(): m_2<Data> = m_2.a { reader ->
    Data.invoke(reader)
  }

  override fun name(): p_2 = OPERATION_NAME

  /**
   * Defaults to sending the full query document without automatic persisted queries.
   */
  fun composeRequestBody(): i_2 = h_2.a(
    this,
    false,
    true,
    u_2.d_4
  )

  fun composeRequestBody(scalarTypeAdapters: u_2): i_2 =
      h_2.a(
    this,
    false,
    true,
    scalarTypeAdapters
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: u_2,
  ): i_2 = h_2.a(
    this,
    autoPersistQueries,
    withQueryDocument,
    scalarTypeAdapters
  )

  @Throws(IOException::class)
  fun parse(source: nf.h_2): r_2<Data> = parse(source,
      u_2.d_4)

  @Throws(IOException::class)
  fun parse(byteString: i_2): r_2<Data> = parse(byteString,
      u_2.d_4)

  @Throws(IOException::class)
  fun parse(source: nf.h_2, scalarTypeAdapters: u_2): r_2<Data> =
      k2.q_2.b(source,
      this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a buffer so both inputs share one parsing path.
   */
  @Throws(IOException::class)
  fun parse(byteString: i_2, scalarTypeAdapters: u_2): r_2<Data> =
      parse(nf.f_2().t0(byteString),
      scalarTypeAdapters)

  data class Data(
    val verifyNode: VerifyNode,
  ) : o_2.b_2 {
    override fun marshaller(): n_2 = n_2.a_5 { writer ->
      writer.c(RESPONSE_FIELDS[0], verifyNode.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
          s_2.g.h("verifyNode", "verifyNode",
          mapOf<String, Any>("verifyNodeInput" to mapOf<String, Any>("kind" to "Variable",
          "variableName" to "verifyNodeInput")), false, null)
      )

      operator fun invoke(reader: k2.o_2): Data {
        val verifyNode = reader.h(
            RESPONSE_FIELDS[0]) { reader2: k2.o_2 ->
          VerifyNode.invoke(reader2)
        }!!

        return Data(
            verifyNode = verifyNode
        )
      }

      fun Mapper(): m_2<Data> = m_2.a { reader ->
        Data.invoke(reader)
      }
    }
  }

  data class VerifyNode(
    val nodeId: String?,
    val nodeType: String?,
    val access: Boolean,
    val denyCode: DenyCode?,
    val __typename: String = "VerifyNodeOutput",
  ) {
    fun marshaller(): n_2 = n_2.a_5 { writer ->
      writer.h(RESPONSE_FIELDS[0], nodeId)
      writer.h(RESPONSE_FIELDS[1], nodeType)
      writer.b(RESPONSE_FIELDS[2], access)
      writer.h(RESPONSE_FIELDS[3], denyCode?.rawValue)
      writer.h(RESPONSE_FIELDS[4], __typename)
    }

    companion object {
      /**
       * Indexes into this array are used by marshaller() and invoke(). Reordering or inserting
       * fields means updating both, and the selection in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
          s_2.g.i("nodeId", "nodeId", null, true, null),
          s_2.g.i("nodeType", "nodeType", null, true, null),
          s_2.g.a("access", "access", null, false, null),
          s_2.g.d("denyCode", "denyCode", null, true, null),
          s_2.g.i("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: k2.o_2): VerifyNode {
        val nodeId = reader.c(RESPONSE_FIELDS[0])
        val nodeType = reader.c(RESPONSE_FIELDS[1])
        // access is required; a missing value throws NullPointerException.
        val access = reader.f(RESPONSE_FIELDS[2])!!
        // denyCode arrives as a string and stays null when absent; otherwise it is mapped through
        // DenyCode.safeValueOf.
        val denyCode = reader.c(RESPONSE_FIELDS[3])?.let {
          DenyCode.safeValueOf(it)
        }
        // __typename is required; absence throws.
        val __typename = reader.c(RESPONSE_FIELDS[4])!!

        return VerifyNode(
            nodeId = nodeId,
            nodeType = nodeType,
            access = access,
            denyCode = denyCode,
            __typename = __typename
        )
      }

      fun Mapper(): m_2<VerifyNode> = m_2.a { reader ->
        VerifyNode.invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "1e74a46b4a5bae0a15219ca41df1a3bfc31ddb7a0775f3797c48b8c244aaf5d6"

    /**
     * trimMargin() removes the leading "|" margins before the text is passed on. The selected
     * fields must match the RESPONSE_FIELDS arrays.
     */
    val QUERY_DOCUMENT: String = k_2.a("""
        |query verifyNodeQuery(${'$'}verifyNodeInput: VerifyNodeInput) {
        |  verifyNode(verifyNodeInput: ${'$'}verifyNodeInput) {
        |    nodeId
        |    nodeType
        |    access
        |    denyCode
        |    __typename
        |  }
        |}
        """.trimMargin())

    val OPERATION_NAME: p_2 = object : p_2 {
      override fun name(): String = "verifyNodeQuery"
    }
  }
}
