/*
 * Builds the input payload for one cell value sent to a GraphQL API, written out through Apollo's
 * InputFieldWriter. The caller picks a ColumnType and fills only the fields that fit it, while all
 * other fields stay absent. When the request is built, marshaller() writes type unconditionally,
 * then checks each remaining field in declaration order and emits only those whose Input is
 * defined.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * With every default being Input.absent(), an instance built with only type and a defined number
 * of 3.0 serialises to just the keys "type" and "number".
 */
data class TaskflowCellValueInput(
  val type: ColumnType,
  val text: Input<String> = Input.absent(),
  val foreignRowIds: Input<List<String>?> = Input.absent(),
  val foreignLookupColumnId: Input<String?> = Input.absent(),
  val foreignLookupRowId: Input<String?> = Input.absent(),
  val number: Input<Double?> = Input.absent(),
  val checked: Input<Boolean?> = Input.absent(),
  val selectedOptionId: Input<String?> = Input.absent(),
  val selectedOptionIds: Input<List<String>?> = Input.absent(),
  val attachments: Input<List<TaskflowAttachmentInput>?> = Input.absent(),
  val groups: Input<List<String>> = Input.absent(),
  val dateTime: Input<String?> = Input.absent(),
  val rating: Input<Int?> = Input.absent(),
  val phone: Input<String?> = Input.absent(),
  val email: Input<String?> = Input.absent(),
  val statusId: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("type", type.rawValue)
    // A defined input reaches the writer even when its value is null, while an absent one is
    // skipped entirely, so leaving a field out and sending it as null stay distinct.
    if (text.defined) {
      writer.writeString("text", text.value)
    }
    if (foreignRowIds.defined) {
      // A null list is handed to writeList as a null ListWriter rather than an empty one;
      // otherwise each string is written as its own list element.
      writer.writeList("foreignRowIds", foreignRowIds.value?.let { _item -> InputFieldWriter.ListWriter { listItemWriter -> for (element in _item) {
        listItemWriter.writeString(element)
      } } })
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
      writer.writeList("selectedOptionIds", selectedOptionIds.value?.let { _item -> InputFieldWriter.ListWriter { listItemWriter -> for (element in _item) {
        listItemWriter.writeString(element)
      } } })
    }
    if (attachments.defined) {
      writer.writeList("attachments", attachments.value?.let { _item -> InputFieldWriter.ListWriter { listItemWriter -> for (element in _item) {
        // Each attachment serialises itself through its own marshaller, so this list holds one
        // nested object per element.
        listItemWriter.writeObject(element?.marshaller())
      } } })
    }
    if (groups.defined) {
      writer.writeList("groups", groups.value?.let { _item -> InputFieldWriter.ListWriter { listItemWriter -> for (element in _item) {
        listItemWriter.writeString(element)
      } } })
    }
    if (dateTime.defined) {
      writer.writeString("dateTime", dateTime.value)
    }
    if (rating.defined) {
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
