/*
 * Holds one cell's value as a GraphQL input object and writes it out through Apollo's
 * InputFieldWriter. The type field is always written. Every other field is written only when its
 * Input wrapper is defined, so absent fields are left out of the request entirely, while a defined
 * null value is still passed to the writer. List fields are written item by item through a
 * ListWriter, and attachment items delegate to their own marshaller.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Every property except type defaults to Input.absent(), so callers set only the fields that fit
 * the column type; nothing here checks that the fields they set match type.
 */
data class CellValueInput(
    val type: ColumnType,
    val text: Input<String> = Input.absent(),
    val foreignRowIds: Input<List<String?>?> = Input.absent(),
    val foreignLookupColumnId: Input<String> = Input.absent(),
    val foreignLookupRowId: Input<String> = Input.absent(),
    val number: Input<Double> = Input.absent(),
    val checked: Input<Boolean> = Input.absent(),
    val selectedOptionId: Input<String> = Input.absent(),
    val selectedOptionIds: Input<List<String?>?> = Input.absent(),
    val attachments: Input<List<AttachmentInput?>?> = Input.absent(),
    val groups: Input<List<String?>?> = Input.absent(),
    val dateTime: Input<String> = Input.absent(),
    val rating: Input<Int> = Input.absent(),
    val phone: Input<String> = Input.absent(),
    val email: Input<String> = Input.absent(),
    val statusId: Input<String> = Input.absent()
) : InputType {
  /**
   * Each call builds a new marshaller lambda that writes the fields in declaration order once the
   * writer runs it.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("type", type.rawValue)
    if (text.defined) {
      writer.writeString("text", text.value)
    }
    if (foreignRowIds.defined) {
      // A defined list whose value is null makes let yield null, so writeList receives null
      // instead of a ListWriter; a non-null list writes each element, null elements included, as a
      // string.
      writer.writeList("foreignRowIds", foreignRowIds.value?.let { it ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (__item in it) {
            listItemWriter.writeString(__item)
          }
        }
      })
    }
    if (foreignLookupColumnId.defined) {
      writer.writeString("foreignLookupColumnId", foreignLookupColumnId.value)
    }
    if (foreignLookupRowId.defined) {
      writer.writeString("foreignLookupRowId", foreignLookupRowId.value)
    }
    if (number.defined) {
      writer.writeDouble("number", number.value)
    }
    if (checked.defined) {
      writer.writeBoolean("checked", checked.value)
    }
    if (selectedOptionId.defined) {
      writer.writeString("selectedOptionId", selectedOptionId.value)
    }
    if (selectedOptionIds.defined) {
      writer.writeList("selectedOptionIds", selectedOptionIds.value?.let { it ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (__item in it) {
            listItemWriter.writeString(__item)
          }
        }
      })
    }
    if (attachments.defined) {
      writer.writeList("attachments", attachments.value?.let { it ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (__item in it) {
            // A null attachment item passes a null marshaller to writeObject, while a non-null one
            // writes its own nested fields.
            listItemWriter.writeObject(__item?.marshaller())
          }
        }
      })
    }
    if (groups.defined) {
      writer.writeList("groups", groups.value?.let { it ->
        InputFieldWriter.ListWriter { listItemWriter ->
          for (__item in it) {
            listItemWriter.writeString(__item)
          }
        }
      })
    }
    if (dateTime.defined) {
      writer.writeString("dateTime", dateTime.value)
    }
    if (rating.defined) {
      // Rating goes through writeInt, whereas dateTime is sent as a plain string with no
      // formatting applied here.
      writer.writeInt("rating", rating.value)
    }
    if (phone.defined) {
      writer.writeString("phone", phone.value)
    }
    if (email.defined) {
      writer.writeString("email", email.value)
    }
    if (statusId.defined) {
      writer.writeString("statusId", statusId.value)
    }
  }
}
