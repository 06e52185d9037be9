/*
 * Converts a VisibleName fragment between Apollo's response reader/writer and a Kotlin value
 * holding an id and display text. marshaller() and invoke() share RESPONSE_FIELDS by indices 0–2,
 * which must match both the constructor order and FRAGMENT_DEFINITION; Mapper() exposes invoke for
 * Apollo's parser.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class VisibleNameField(
  val __typename: String = "VisibleName",
  val id: String,
  val visibleName: String
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], visibleName)
    }
  }

  companion object {
    /**
     * All three descriptors pass false as the optional flag, marking every field as required.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = run {
      val builder = ResponseField.Companion
      arrayOf(
          builder.forString("__typename", "__typename", null, false, null),
          builder.forString("id", "id", null, false, null),
          builder.forString("visibleName", "visibleName", null, false, null)
      )
    }

    val FRAGMENT_DEFINITION: String = """fragment visibleNameField on VisibleName {
    |  __typename
    |  id
    |  visibleName
    |}
    """.trimMargin()


    fun Mapper(): ResponseFieldMapper<VisibleNameField> {
      return ResponseFieldMapper.invoke { reader: ResponseReader ->
        invoke(reader)
      }
    }

    operator fun invoke(reader: ResponseReader): VisibleNameField {
      // Because every field is required, each read is forced with !!, so a null in the response
      // throws NullPointerException instead of producing a partial object.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readString(RESPONSE_FIELDS[1])!!
      val visibleName = reader.readString(RESPONSE_FIELDS[2])!!
      return VisibleNameField(
        __typename = __typename,
        id = id,
        visibleName = visibleName
      )
    }
  }
}
