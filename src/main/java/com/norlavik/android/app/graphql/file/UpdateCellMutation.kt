package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.UpdateCellInput
import i2.n_2
import i2.o_2
import i2.p_2
import i2.r_2
import i2.s_2
import i2.u_2
import k2.f_2
import k2.h_2
import k2.k_2
import k2.m_2
import k2.q_2
import nf.i_2

/**
 * GraphQL mutation that updates a cell and reads back its id.
 */
data class UpdateCellMutation(
  val updateCellInput: UpdateCellInput
) : n_2<UpdateCellMutation.Data, UpdateCellMutation.Data, o_2.c_2> {
  /**
   * Not a constructor parameter, so it takes no part in equals, hashCode or copy. Each instance
   * builds its own, bound to its own input.
   */
  @Transient
  private val variables: o_2.c_2 = object : o_2.c_2 {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The key must match the $updateCellInput variable declared in QUERY_DOCUMENT and the
      // "variableName" in Data's field arguments.
      result["updateCellInput"] = this@UpdateCellMutation.updateCellInput
      return result
    }

    override fun marshaller(): f_2 {
      return  f_2 {
        it.e("updateCellInput", this@UpdateCellMutation.updateCellInput.marshaller())
      }
    }
  }

  override fun name(): p_2 = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): o_2.c_2 = variables

  override fun wrapData(data: Data): Data = data

  override fun responseFieldMapper(): m_2<Data> {
    return m_2 { Data.invoke(it) }
  }

  /**
   * Same as the three-argument overload with auto-persist off, the query document included and the
   * u_2.d_4 adapters.
   */
  override fun composeRequestBody(): i_2 = h_2.a(
      this,
      false,
      true,
      u_2.d_4
  )

  override fun composeRequestBody(scalarTypeAdapters: u_2): i_2 =
      h_2.a(
      this,
      false,
      true,
      scalarTypeAdapters
  )

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: u_2
  ): i_2 = h_2.a(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  /**
   * Every parse overload ends in the two-argument source version, with u_2.d_4 when no adapters
   * are given.
   */
  override fun parse(byteString: i_2): r_2<Data> = parse(nf.f_2().t0(byteString), u_2.d_4)

  override fun parse(byteString: i_2, scalarTypeAdapters: u_2): r_2<Data> = parse(nf.f_2().t0(byteString), scalarTypeAdapters)

  override fun parse(source: nf.h_2): r_2<Data> = parse(source, u_2.d_4)

  override fun parse(source: nf.h_2, scalarTypeAdapters: u_2):
      r_2<Data> {
    return q_2.b(source, this, scalarTypeAdapters)
  }

  override fun operationId(): String = OPERATION_ID

  data class Data(
    val updateCell: UpdateCell?
  ) : o_2.b_2 {

    override fun marshaller(): k2.n_2 = k2.n_2 {
      it.c(RESPONSE_FIELDS[0], this@Data.updateCell?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
                          s_2.g.h("updateCell", "updateCell",
                          mapOf<String, Any>("updateCellInput" to mapOf<String, Any>("kind"
                          to "Variable", "variableName" to "updateCellInput")),
                          true,
                          null)
        )

      operator fun invoke(reader: k2.o_2): Data {
        val updateCell = reader.h(RESPONSE_FIELDS[0]) {
          UpdateCell.invoke(it)
        }
        return Data(updateCell = updateCell)
      }

      fun Mapper(): m_2<Data> {
        return m_2 { invoke(it) }
      }
    }
  }

  data class UpdateCell(
    val id: String,
    val __typename: String = "CellId"
  ) {

    fun marshaller(): k2.n_2 = k2.n_2 {
      // Writes fields in the same index order as RESPONSE_FIELDS.
      it.h(RESPONSE_FIELDS[0], this@UpdateCell.id)
      it.h(RESPONSE_FIELDS[1], this@UpdateCell.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
                          s_2.g.i("id", "id", null, false,
                          null),
                          s_2.g.i("__typename", "__typename", null, false,
                          null)
        )

      operator fun invoke(reader: k2.o_2): UpdateCell {
        // Both fields are declared non-null, so a response without id or __typename throws
        // NullPointerException here.
        val id = reader.c(RESPONSE_FIELDS[0])!!
        val __typename = reader.c(RESPONSE_FIELDS[1])!!
        return UpdateCell(id = id, __typename = __typename)
      }

      fun Mapper(): m_2<UpdateCell> {
        return m_2 { invoke(it) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "640ed8cb3990b02f6082047b0b367ab3503cf22ec108c6277e26a530c79e86b4"

    val QUERY_DOCUMENT: String = k_2.a(
          """
        |mutation UpdateCellMutation(${'$'}updateCellInput: UpdateCellInput!) {
        |  updateCell(updateCellInput: ${'$'}updateCellInput) {
        |    id
        |    __typename
        |  }
        |}
        """.trimMargin()
        )

    val OPERATION_NAME: p_2 = object : p_2 {
      override fun name(): String = "UpdateCellMutation"
    }
  }
}
