package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.GetNodesPermissionsInput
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

data class GetNodesPermissionsQuery(
  val getNodesPermissionsInput: GetNodesPermissionsInput
) : q_2<GetNodesPermissionsQuery.Data, GetNodesPermissionsQuery.Data, o_2.c_2> {
  /**
   * Only the constructor parameter takes part in data-class equality and copying; this object is
   * rebuilt from it and kept out of Java serialization.
   */
  @Transient
  private val variables: o_2.c_2 = object : o_2.c_2() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // This key must match the variable name used in QUERY_DOCUMENT and the "variableName" entry
      // in Data's RESPONSE_FIELDS, or the argument will not resolve.
      result["getNodesPermissionsInput"] = getNodesPermissionsInput
      return result
    }

    override fun marshaller(): f_2 = f_2 {
      it.e("getNodesPermissionsInput", getNodesPermissionsInput.marshaller())
    }
  }

  override fun operationId(): String =
      OPERATION_ID

  override fun queryDocument(): String =
      QUERY_DOCUMENT

  /**
   * Data is used for both the raw and the wrapped type, so nothing is converted.
   */
  override fun wrapData(data: Data?): Data? =
      data

  override fun variables(): o_2.c_2 = variables

  override fun name(): p_2 = OPERATION_NAME

  override fun responseFieldMapper(): m_2<Data> = m_2 { Data.invoke(it) }

  @Throws(IOException::class)
  fun parse(source: nf.h_2, scalarTypeAdapters: u_2): r_2<Data> =
      k2.q_2.b(source, this, scalarTypeAdapters)

  /**
   * The byte-string overloads delegate to the source overloads, and overloads without adapters
   * fall back to u_2.d_4.
   */
  @Throws(IOException::class)
  fun parse(byteString: i_2, scalarTypeAdapters: u_2): r_2<Data> =
      parse(nf.f_2().t0(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(source: nf.h_2): r_2<Data> =
      parse(source, u_2.d_4)

  @Throws(IOException::class)
  fun parse(byteString: i_2): r_2<Data> =
      parse(byteString, u_2.d_4)

  override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: u_2): i_2 = h_2.a(this, autoPersist,
      withQueryDocument, scalarTypeAdapters)

  /**
   * Both shorter overloads fix autoPersist to false and withQueryDocument to true, so the full
   * document is always sent.
   */
  fun composeRequestBody(scalarTypeAdapters: u_2): i_2 =
      h_2.a(this, false, true, scalarTypeAdapters)

  fun composeRequestBody(): i_2 =
      h_2.a(this, false, true, u_2.d_4)

  data class Data(
    val getNodesPermissions: List<GetNodesPermission>
  ) : o_2.b_2 {
    override fun marshaller(): n_2 = n_2 {
      it.f(RESPONSE_FIELDS[0], getNodesPermissions) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.b(value.marshaller()) } }
    }

    companion object {
      /**
       * Each RESPONSE_FIELDS entry is addressed by index in marshaller and invoke, so entries must
       * keep the order used there. Across these classes the fourth argument is false for fields
       * read with !! and true for those left nullable.
       */
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g("getNodesPermissions", "getNodesPermissions", mapOf<String, Any?>("getNodesPermissionsInput" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "getNodesPermissionsInput")), false, null)
          )

      operator fun invoke(reader: k2.o_2): Data = reader.run {
        // A null list or any null item throws NullPointerException here, so the result never holds
        // nulls.
        val getNodesPermissions = g(RESPONSE_FIELDS[0]) {
          it.b { reader ->
            GetNodesPermission(reader)
          }
        }!!.map { it!! }
        Data(
          getNodesPermissions = getNodesPermissions
        )
      }

      fun Mapper(): m_2<Data> = m_2 { invoke(it) }
    }
  }

  data class GetNodesPermission(
    val nodeId: String,
    val permission: Permission,
    val __typename: String = "GetNodesPermissionsOutput"
  ) {
    fun marshaller(): n_2 = n_2 {
      it.h(RESPONSE_FIELDS[0], nodeId)
      it.c(RESPONSE_FIELDS[1], permission.marshaller())
      it.h(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.i("nodeId", "nodeId", null, false, null),
          s_2.h("permission", "permission", null, false, null),
          s_2.i("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: k2.o_2): GetNodesPermission = reader.run {
        // The __typename default only applies when built by hand; here the read value always
        // replaces it, and a missing value throws.
        val nodeId = c(RESPONSE_FIELDS[0])!!
        val permission = h(RESPONSE_FIELDS[1]){ reader -> Permission(reader) }!!
        val __typename = c(RESPONSE_FIELDS[2])!!
        GetNodesPermission(
          nodeId = nodeId,
          permission = permission,
          __typename = __typename
        )
      }

      fun Mapper(): m_2<GetNodesPermission> = m_2 { invoke(it) }
    }
  }

  data class Permission(
    val roles: List<Role?>,
    val effect: Effect?,
    val __typename: String = "Permissions"
  ) {
    fun marshaller(): n_2 = n_2 {
      it.f(RESPONSE_FIELDS[0], roles) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.b(value?.marshaller()) } }
      it.c(RESPONSE_FIELDS[1], effect?.marshaller())
      it.h(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g("roles", "roles", null, false, null),
          s_2.h("effect", "effect", null, true, null),
          s_2.i("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: k2.o_2): Permission = reader.run {
        // The list itself must be present, but null entries are kept, so List<Role?> can hold
        // nulls; the marshaller writes them back as null.
        val roles = g(RESPONSE_FIELDS[0]) {
          it.b { reader ->
            Role(reader)
          }
        }!!
        // Effect is optional: a null value stays null and the marshaller writes null.
        val effect = h(RESPONSE_FIELDS[1]){ reader -> Effect(reader) }
        val __typename = c(RESPONSE_FIELDS[2])!!
        Permission(
          roles = roles,
          effect = effect,
          __typename = __typename
        )
      }

      fun Mapper(): m_2<Permission> = m_2 { invoke(it) }
    }
  }

  data class Effect(
    val actions: Any?,
    val dataAccess: DataAccess?,
    val __typename: String = "Effect"
  ) {
    fun marshaller(): n_2 = n_2 {
      // Only the first field is built with s_2.b and CustomType.ACTIONEFFECTS, so it alone is cast
      // to s_2.d_2 here and at line 195; changing how that field is built makes the cast throw
      // ClassCastException.
      it.i(RESPONSE_FIELDS[0] as s_2.d_2, actions)
      it.c(RESPONSE_FIELDS[1], dataAccess?.marshaller())
      it.h(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.b("actions", "actions", null, true, CustomType.ACTIONEFFECTS, null),
          s_2.h("dataAccess", "dataAccess", null, true, null),
          s_2.i("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: k2.o_2): Effect = reader.run {
        val actions = i<Any>(RESPONSE_FIELDS[0] as s_2.d_2)
        val dataAccess = h(RESPONSE_FIELDS[1]){ reader -> DataAccess(reader) }
        val __typename = c(RESPONSE_FIELDS[2])!!
        Effect(
          actions = actions,
          dataAccess = dataAccess,
          __typename = __typename
        )
      }

      fun Mapper(): m_2<Effect> = m_2 { invoke(it) }
    }
  }

  data class Role(
    val id: String,
    val name: String,
    val description: String?,
    val __typename: String = "RoleBrief"
  ) {
    fun marshaller(): n_2 = n_2 {
      it.h(RESPONSE_FIELDS[0], id)
      it.h(RESPONSE_FIELDS[1], name)
      it.h(RESPONSE_FIELDS[2], description)
      it.h(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.i("id", "id", null, false, null),
          s_2.i("name", "name", null, false, null),
          s_2.i("description", "description", null, true, null),
          s_2.i("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: k2.o_2): Role = reader.run {
        val id = c(RESPONSE_FIELDS[0])!!
        val name = c(RESPONSE_FIELDS[1])!!
        val description = c(RESPONSE_FIELDS[2])
        val __typename = c(RESPONSE_FIELDS[3])!!
        Role(
          id = id,
          name = name,
          description = description,
          __typename = __typename
        )
      }

      fun Mapper(): m_2<Role> = m_2 { invoke(it) }
    }
  }

  data class DataAccess(
    val editAllow: EditAllow?,
    val partialRead: Boolean?,
    val columnAllow: List<String>?,
    val __typename: String = "DataAccessRule"
  ) {
    fun marshaller(): n_2 = n_2 {
      it.c(RESPONSE_FIELDS[0], editAllow?.marshaller())
      it.b(RESPONSE_FIELDS[1], partialRead)
      it.f(RESPONSE_FIELDS[2], columnAllow) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.a(value) } }
      it.h(RESPONSE_FIELDS[3], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.h("editAllow", "editAllow", null, true, null),
          s_2.a("partialRead", "partialRead", null, true, null),
          s_2.g("columnAllow", "columnAllow", null, true, null),
          s_2.i("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: k2.o_2): DataAccess = reader.run {
        val editAllow = h(RESPONSE_FIELDS[0]){ reader -> EditAllow(reader) }
        val partialRead = f(RESPONSE_FIELDS[1])
        // The list may be absent and stays null, but once present a null item throws.
        val columnAllow = g(RESPONSE_FIELDS[2]) {
          it.c()
        }?.map { it!! }
        val __typename = c(RESPONSE_FIELDS[3])!!
        DataAccess(
          editAllow = editAllow,
          partialRead = partialRead,
          columnAllow = columnAllow,
          __typename = __typename
        )
      }

      fun Mapper(): m_2<DataAccess> = m_2 { invoke(it) }
    }
  }

  data class EditAllow(
    val createdByMe: Boolean?,
    val collabColumns: List<String>?,
    val __typename: String = "RowEditCondition"
  ) {
    fun marshaller(): n_2 = n_2 {
      it.b(RESPONSE_FIELDS[0], createdByMe)
      it.f(RESPONSE_FIELDS[1], collabColumns) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.a(value) } }
      it.h(RESPONSE_FIELDS[2], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.a("createdByMe", "createdByMe", null, true, null),
          s_2.g("collabColumns", "collabColumns", null, true, null),
          s_2.i("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: k2.o_2): EditAllow = reader.run {
        val createdByMe = f(RESPONSE_FIELDS[0])
        val collabColumns = g(RESPONSE_FIELDS[1]) {
          it.c()
        }?.map { it!! }
        val __typename = c(RESPONSE_FIELDS[2])!!
        EditAllow(
          createdByMe = createdByMe,
          collabColumns = collabColumns,
          __typename = __typename
        )
      }

      fun Mapper(): m_2<EditAllow> = m_2 { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "10034bf389517bbfb4bf0ac986bae7724ddf52cd3bd387437a8ffea4454abfb8"

    /**
     * trimMargin strips each line up to its '|', and ${'$'} yields a literal dollar sign. Every
     * field selected here must have a matching RESPONSE_FIELDS entry in its class.
     */
    val QUERY_DOCUMENT: String = k_2.a(
      """
        |query GetNodesPermissionsQuery(${'$'}getNodesPermissionsInput: GetNodesPermissionsInput!) {
        |  getNodesPermissions(getNodesPermissionsInput: ${'$'}getNodesPermissionsInput) {
        |    nodeId
        |    permission {
        |      roles {
        |        id
        |        name
        |        description
        |        __typename
        |      }
        |      effect {
        |        actions
        |        dataAccess {
        |          editAllow {
        |            createdByMe
        |            collabColumns
        |            __typename
        |          }
        |          partialRead
        |          columnAllow
        |          __typename
        |        }
        |        __typename
        |      }
        |      __typename
        |    }
        |    __typename
        |  }
        |}
        """.`trimMargin`()
    )

    /**
     * This must stay equal to the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: p_2 = object : p_2 {
      override fun name(): String = "GetNodesPermissionsQuery"
    }
  }
}
