/*
 * Holds one table column's data from a GraphQL fragment and converts it to and from Apollo
 * response data. Reading and writing both index the private RESPONSE_FIELDS array, so each
 * descriptor's position must match its slot in invoke and in marshal. Mapper hands readers to
 * invoke, and marshaller writes the same eight fields back in the same order.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CustomType
import com.norlavik.android.app.graphql.type.TaskflowColumnAccessPermission
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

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
  public fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(RESPONSE_FIELDS[0], id)
      writer.writeString(RESPONSE_FIELDS[1], name)
      // Enums are written as their rawValue strings, which invoke turns back into values through
      // safeValueOf.
      writer.writeString(RESPONSE_FIELDS[2], type.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], sourceTableId)
      // access is nullable, so a missing permission writes null, matching the nullable descriptor
      // at index 4.
      writer.writeString(RESPONSE_FIELDS[4], access?.rawValue)
      // The array is typed as ResponseField, so the cast is needed; it holds only while index 5
      // stays the forCustomType entry, otherwise it throws ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, typeOptions)
      writer.writeBoolean(RESPONSE_FIELDS[6], isDefault)
      writer.writeString(RESPONSE_FIELDS[7], __typename)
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
     * Order fixes the indexes, from id at 0 to __typename at 7. The fourth argument marks optional
     * fields: only access, typeOptions and isDefault are true, matching the nullable properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forString("sourceTableId", "sourceTableId", null, false, null),
        ResponseField.forEnum("access", "access", null, true, null),
        ResponseField.forCustomType("typeOptions", "typeOptions", null, true, CustomType.TASKFLOWJSONSCALAR,
            null),
        ResponseField.forBoolean("isDefault", "isDefault", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

    /**
     * Wraps invoke so Apollo can build the fragment from a reader.
     */
    public fun Mapper(): ResponseFieldMapper<TaskflowFieldFragment> = object : ResponseFieldMapper<TaskflowFieldFragment> {
      override fun map(reader: ResponseReader): TaskflowFieldFragment = invoke(reader)
    }

    /**
     * Required fields are force-unwrapped, so a null id, name, type, sourceTableId or __typename
     * throws NullPointerException; nullable fields pass null through.
     */
    public operator fun invoke(reader: ResponseReader): TaskflowFieldFragment = TaskflowFieldFragment(
        id = reader.readString(RESPONSE_FIELDS[0])!!,
        name = reader.readString(RESPONSE_FIELDS[1])!!,
        type = reader.readString(RESPONSE_FIELDS[2])!!.let { ColumnType.safeValueOf(it) },
        sourceTableId = reader.readString(RESPONSE_FIELDS[3])!!,
        access = reader.readString(RESPONSE_FIELDS[4])?.let { TaskflowColumnAccessPermission.safeValueOf(it) },
        typeOptions = reader.readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField),
        isDefault = reader.readBoolean(RESPONSE_FIELDS[6]),
        __typename = reader.readString(RESPONSE_FIELDS[7])!!
        )
  }
}
