/*
 * Holds the columnDefinitionField GraphQL fragment as a Kotlin value and converts it to and from
 * Apollo's response format. The companion's RESPONSE_FIELDS table describes each selected field.
 * invoke reads a response through it to build an instance, and marshaller writes an instance back
 * through the same entries, so both depend on the array's index order. Mapper wraps invoke for
 * Apollo callers, and FRAGMENT_DEFINITION supplies the matching query text.
 */
package com.norlavik.android.app.graphql.fragment

import com.norlavik.android.app.graphql.type.ColumnType
import com.norlavik.android.app.graphql.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ColumnDefinitionField(
  val __typename: String = "ColumnDefinition",
  val id: String,
  val name: String,
  val type: ColumnType?,
  val typeOptions: Any?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], id)
    writer.writeString(RESPONSE_FIELDS[2], name)
    writer.writeString(RESPONSE_FIELDS[3], type?.rawValue)
    // The cast holds only because index 4 is built with forCustomType, so reordering the array
    // would make it throw ClassCastException.
    writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, typeOptions)
  }

  companion object {
    private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forEnum("type", "type", null, true, null),
      ResponseField.forCustomType("typeOptions", "typeOptions", null, true, CustomType.JSONSCALAR,
          null)
    )

    val FRAGMENT_DEFINITION: String = """
      |fragment columnDefinitionField on ColumnDefinition {
      |  __typename
      |  id
      |  name
      |  type
      |  typeOptions
      |}
      """.trimMargin()

    fun Mapper(): ResponseFieldMapper<ColumnDefinitionField> = ResponseFieldMapper {
      invoke(it)
    }

    operator fun invoke(reader: ResponseReader): ColumnDefinitionField = run {
      // The three required strings use !!, so a response missing any of them throws
      // NullPointerException instead of building a partial object.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val name = reader.readString(RESPONSE_FIELDS[2])!!
      // type is optional here, so a null read stays null and only a present string goes through
      // safeValueOf.
      val type = reader.readString(RESPONSE_FIELDS[3])?.let { ColumnType.safeValueOf(it) }
      val typeOptions = reader.readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
      ColumnDefinitionField(
        __typename = __typename,
        id = id,
        name = name,
        type = type,
        typeOptions = typeOptions
      )
    }
  }
}
