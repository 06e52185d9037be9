/*
 * Models the tableColumnField GraphQL fragment for a table column and converts it between Apollo
 * responses and Kotlin values. Reading and writing both index into the companion's
 * RESPONSE_FIELDS, so entry order must agree across invoke, marshaller and the array itself.
 * Unlike ColumnDefinitionField, type here is required, and the column also carries sourceTableId
 * and an optional access permission.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.ColumnAccessPermission
import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TableColumnField(
  val __typename: String = "TableColumnOutput",
  val id: String,
  val name: String,
  val type: ColumnType,
  val typeOptions: Any?,
  val sourceTableId: String,
  val access: ColumnAccessPermission?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    writer.writeString(RESPONSE_FIELDS[2], name)
    // type is non-null in this class, so its rawValue is written directly, while access below can
    // be null and then writes a null string.
    writer.writeString(RESPONSE_FIELDS[3], type.rawValue)
    writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, typeOptions)
    writer.writeString(RESPONSE_FIELDS[5], sourceTableId)
    writer.writeString(RESPONSE_FIELDS[6], access?.rawValue)
  }

  companion object {
    /**
     * Entries 0 to 6 line up with the selection in FRAGMENT_DEFINITION, and the fourth argument
     * marks which may be null, here only typeOptions and access.
     */
    private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forCustomType("typeOptions", "typeOptions", null, true, CustomType.JSONSCALAR,
          null),
      ResponseField.forString("sourceTableId", "sourceTableId", null, false, null),
      ResponseField.forEnum("access", "access", null, true, null)
    )

    /**
     * trimMargin removes everything up to each leading | so the query text carries no source
     * indentation.
     */
    val FRAGMENT_DEFINITION: String = """
      |fragment tableColumnField on TableColumnOutput {
      |  __typename
      |  id
      |  name
      |  type
      |  typeOptions
      |  sourceTableId
      |  access
      |}
      """.trimMargin()

    fun Mapper(): ResponseFieldMapper<TableColumnField> = ResponseFieldMapper {
      invoke(it)
    }

    operator fun invoke(reader: ResponseReader): TableColumnField = run {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val name = reader.readString(RESPONSE_FIELDS[2])!!
      // Unlike the nullable read of access below, a missing type throws NullPointerException here
      // because the field is declared non-null.
      val type = reader.readString(RESPONSE_FIELDS[3])!!.let { ColumnType.safeValueOf(it) }
      val typeOptions = reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
      val sourceTableId = reader.readString(RESPONSE_FIELDS[5])!!
      val access = reader.readString(RESPONSE_FIELDS[6])?.let { ColumnAccessPermission.safeValueOf(it) }
      TableColumnField(
        __typename = __typename,
        id = id,
        name = name,
        type = type,
        typeOptions = typeOptions,
        sourceTableId = sourceTableId,
        access = access
      )
    }
  }
}
