package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission
import i2.s_2
import k2.m_2
import k2.n_2
import k2.o_2
import k2.p_2

data class TaskflowFieldFragment(
  val id: String,
  val name: String,
  val type: ColumnType,
  val sourceTableId: String,
  val access: TaskflowColumnAccessPermission?,
  val typeOptions: Any?,
  val isDefault: Boolean?,
  val __typename: String = "TaskflowTableColumnOutput"
) {
  /**
   * The indices follow RESPONSE_FIELDS order, which matches FRAGMENT_DEFINITION's selection order.
   * Reordering one without the other pairs values with the wrong fields.
   */
  public fun marshaller(): n_2 = object : n_2 {
    override fun marshal(writer: p_2) {
      writer.h(RESPONSE_FIELDS[0], id)
      writer.h(RESPONSE_FIELDS[1], name)
      writer.h(RESPONSE_FIELDS[2], type.rawValue)
      writer.h(RESPONSE_FIELDS[3], sourceTableId)
      writer.h(RESPONSE_FIELDS[4], access?.rawValue)
      // The cast only holds for the entry built with CustomType.TASKFLOWJSONSCALAR. Moving that
      // entry makes it throw ClassCastException.
      writer.i(RESPONSE_FIELDS[5] as s_2.d_2, typeOptions)
      writer.b(RESPONSE_FIELDS[6], isDefault)
      writer.h(RESPONSE_FIELDS[7], __typename)
    }
  }

  companion object {
    public val FRAGMENT_DEFINITION: String =
        """
        |fragment TaskflowFieldFragment on TaskflowTableColumnOutput {
        |  id
        |  name
        |  type
        |  sourceTableId
        |  access
        |  typeOptions
        |  isDefault
        |  __typename
        |}
        """.trimMargin()

    /**
     * The fourth argument is true exactly for the properties declared nullable.
     */
    private val RESPONSE_FIELDS: Array<s_2> = arrayOf(
        s_2.g.i("id", "id", null, false, null),
        s_2.g.i("name", "name", null, false, null),
        s_2.g.d("type", "type", null, false, null),
        s_2.g.i("sourceTableId", "sourceTableId", null, false, null),
        s_2.g.d("access", "access", null, true, null),
        s_2.g.b("typeOptions", "typeOptions", null, true, CustomType.TASKFLOWJSONSCALAR,
            null),
        s_2.g.a("isDefault", "isDefault", null, true, null),
        s_2.g.i("__typename", "__typename", null, false, null)
        )

    public fun Mapper(): m_2<TaskflowFieldFragment> = object : m_2<TaskflowFieldFragment> {
      override fun map(reader: o_2): TaskflowFieldFragment = invoke(reader)
    }

    /**
     * A null id, name, type, sourceTableId or __typename throws NullPointerException. A null
     * access stays null and skips safeValueOf.
     */
    public operator fun invoke(reader: o_2): TaskflowFieldFragment = TaskflowFieldFragment(
        id = reader.c(RESPONSE_FIELDS[0])!!,
        name = reader.c(RESPONSE_FIELDS[1])!!,
        type = reader.c(RESPONSE_FIELDS[2])!!.let { ColumnType.safeValueOf(it) },
        sourceTableId = reader.c(RESPONSE_FIELDS[3])!!,
        access = reader.c(RESPONSE_FIELDS[4])?.let { TaskflowColumnAccessPermission.safeValueOf(it) },
        typeOptions = reader.i<Any>(RESPONSE_FIELDS[5] as s_2.d_2),
        isDefault = reader.f(RESPONSE_FIELDS[6]),
        __typename = reader.c(RESPONSE_FIELDS[7])!!
        )
  }
}
