package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.AddRowInput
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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName")
data class AddRowMutation(
  val addRowInput: AddRowInput
) : n_2<AddRowMutation.Data, AddRowMutation.Data, o_2.c_2> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data): Data = data

  override fun variables(): o_2.c_2 = variables

  override fun responseFieldMapper(): m_2<Data> = object :
      m_2<Data> {
    override fun map(reader: k2.o_2) = Data(reader)
  }

  override fun name(): p_2 = OPERATION_NAME

  /**
   * This property is outside the constructor, so data-class equals, hashCode and copy depend only
   * on addRowInput.
   */
  @Transient
  private val variables = object : o_2.c_2 {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      // The key must equal the variableName used in Data's RESPONSE_FIELDS and the variable
      // declared in QUERY_DOCUMENT.
      result["addRowInput"] = addRowInput
      return result
    }

    override fun marshaller(): f_2 {
      return f_2 {
        writer ->
        writer.e("addRowInput", addRowInput.marshaller())
      }
    }
  }

  /**
   * Equivalent to the three-argument form with withQueryDocument false and autoPersistQueries
   * true.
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
    withQueryDocument: Boolean,
    autoPersistQueries: Boolean,
    scalarTypeAdapters: u_2
  ) = h_2.a(
      this,
      withQueryDocument,
      autoPersistQueries,
      scalarTypeAdapters
  )

  @Throws(IOException::class)
  fun parse(source: nf.h_2): r_2<Data> = parse(
      source = source,
      scalarTypeAdapters = u_2.d_4
  )

  @Throws(IOException::class)
  fun parse(source: nf.h_2, scalarTypeAdapters: u_2):
      r_2<Data> = q_2.b(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(byteString: i_2): r_2<Data> = parse(
      byteString = byteString,
      scalarTypeAdapters = u_2.d_4
  )

  /**
   * The bytes are copied into a fresh buffer and parsed like any other source.
   */
  @Throws(IOException::class)
  fun parse(byteString: i_2, scalarTypeAdapters: u_2):
      r_2<Data> = parse(nf.f_2().t0(byteString), scalarTypeAdapters)

  data class AddRow(
    val id: String,
    val __typename: String = "RowId"
  ) {
    fun marshaller(): k2.n_2 = k2.n_2 {
      it.h(RESPONSE_FIELDS[0], id)
      it.h(RESPONSE_FIELDS[1], __typename)
    }

    companion object {
      /**
       * The marshaller and invoke index this array by position, so the entry order must stay id,
       * then __typename.
       */
      private val RESPONSE_FIELDS = arrayOf(
          s_2.g.i("id", "id", null, false, null),
          s_2.g.i("__typename", "__typename", null, false, null)
      )

      /**
       * Both fields are non-null in RESPONSE_FIELDS, so a null read here throws
       * NullPointerException rather than building a partial row.
       */
      operator fun invoke(reader: k2.o_2): AddRow = AddRow(
          id = reader.c(RESPONSE_FIELDS[0])!!,
          __typename = reader.c(RESPONSE_FIELDS[1])!!
      )

      fun Mapper(): m_2<AddRow> = m_2 {
          AddRow(it)
      }
    }
  }

  data class Data(
    val addRow: AddRow?
  ) : o_2.b_2 {
    override fun marshaller(): k2.n_2 = k2.n_2 {
      it.c(RESPONSE_FIELDS[0], addRow?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          s_2.g.h("addRow", "addRow", mapOf<String, Any>("addRowInput" to mapOf<String,
              Any>(
              "kind" to "Variable", "variableName" to "addRowInput")), true, null)
      )

      operator fun invoke(reader: k2.o_2): Data = Data(
          addRow = reader.h(RESPONSE_FIELDS[0]) { reader ->
            AddRow(reader)
          }
      )

      fun Mapper(): m_2<Data> = m_2 {
          Data(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "5572680282c9e6b030d5088ecc008de3a52709cd62f1f760f42e0f3ee6da87d1"

    val QUERY_DOCUMENT: String = k_2.a("""
        |mutation AddRowMutation(${'$'}addRowInput: AddRowInput!) {
        |  addRow(addRowInput: ${'$'}addRowInput) {
        |    id
        |    __typename
        |  }
        |}
        """.trimMargin())

    val OPERATION_NAME: p_2 = object : p_2 {
      override fun name(): String = "AddRowMutation"
    }
  }
}
