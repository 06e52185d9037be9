/*
 * Maps one ViewColumnData GraphQL fragment between Apollo's response reader/writer and an
 * immutable Kotlin value. RESPONSE_FIELDS is the shared field table: marshaller() writes and
 * invoke() reads by the same index, so indices 0–6 must stay aligned with the constructor
 * properties and with FRAGMENT_DEFINITION. Mapper() hands invoke to Apollo so responses parse into
 * this class.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ViewColumnField(
  val __typename: String = "ViewColumnData",
  val id: String,
  val `order`: Double,
  val width: Int,
  val isHidden: Boolean?,
  val isHiddenInKanban: Boolean?,
  val isHiddenInGallery: Boolean?
) {
  fun marshaller(): ResponseFieldMarshaller {
    // Each write uses the descriptor at the matching index; the three nullable visibility flags
    // are written as null when unset.
    return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeDouble(RESPONSE_FIELDS[2], `order`)
      writer.writeInt(RESPONSE_FIELDS[3], width)
      writer.writeBoolean(RESPONSE_FIELDS[4], isHidden)
      writer.writeBoolean(RESPONSE_FIELDS[5], isHiddenInKanban)
      writer.writeBoolean(RESPONSE_FIELDS[6], isHiddenInGallery)
    }
  }

  companion object {
    /**
     * Arguments are response name, schema field name, no arguments, the optional flag (false for
     * the four required fields, true for the three visibility flags) and no conditions.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = run {
      val builder = ResponseField.Companion
      arrayOf(
          builder.forString("__typename", "__typename", null, false, null),
          builder.forString("id", "id", null, false, null),
          builder.forDouble("order", "order", null, false, null),
          builder.forInt("width", "width", null, false, null),
          builder.forBoolean("isHidden", "isHidden", null, true, null),
          builder.forBoolean("isHiddenInKanban", "isHiddenInKanban", null, true, null),
          builder.forBoolean("isHiddenInGallery", "isHiddenInGallery", null, true, null)
      )
    }

    /**
     * trimMargin drops each line's leading whitespace and "|", so the fragment text starts at
     * column zero.
     */
    val FRAGMENT_DEFINITION: String = """fragment viewColumnField on ViewColumnData {
    |  __typename
    |  id
    |  order
    |  width
    |  isHidden
    |  isHiddenInKanban
    |  isHiddenInGallery
    |}
    """.trimMargin()


    fun Mapper(): ResponseFieldMapper<ViewColumnField> {
      return ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }

    operator fun invoke(reader: ResponseReader): ViewColumnField {
      // The !! on the first four reads throws NullPointerException when a required field is null;
      // the visibility flags stay nullable.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val `order` = reader.readDouble(RESPONSE_FIELDS[2])!!
      val width = reader.readInt(RESPONSE_FIELDS[3])!!
      val isHidden = reader.readBoolean(RESPONSE_FIELDS[4])
      val isHiddenInKanban = reader.readBoolean(RESPONSE_FIELDS[5])
      val isHiddenInGallery = reader.readBoolean(RESPONSE_FIELDS[6])
      return ViewColumnField(
        __typename = __typename,
        id = id,
        `order` = `order`,
        width = width,
        isHidden = isHidden,
        isHiddenInKanban = isHiddenInKanban,
        isHiddenInGallery = isHiddenInGallery
      )
    }
  }
}
