package com.norlavik.android.app.graphql.type

import api.CellValueHelper
import api.InputType
import marshal.InputFieldWriter
import marshal.VariablesMarshaller

/**
 * Cell value input for a taskflow. Only type is required. Every other field defaults to absent and
 * is left out of the written variables unless set, so one class serves every column type.
 */
data class TaskflowCellValueInput(
  val type: ColumnType,
  val text: CellValueHelper<String> = CellValueHelper.absent(),
  val foreignRowIds: CellValueHelper<List<String>?> = CellValueHelper.absent(),
  val foreignLookupColumnId: CellValueHelper<String?> = CellValueHelper.absent(),
  val foreignLookupRowId: CellValueHelper<String?> = CellValueHelper.absent(),
  val number: CellValueHelper<Double?> = CellValueHelper.absent(),
  val checked: CellValueHelper<Boolean?> = CellValueHelper.absent(),
  val selectedOptionId: CellValueHelper<String?> = CellValueHelper.absent(),
  val selectedOptionIds: CellValueHelper<List<String>?> = CellValueHelper.absent(),
  val attachments: CellValueHelper<List<TaskflowAttachmentInput>?> = CellValueHelper.absent(),
  val groups: CellValueHelper<List<String>> = CellValueHelper.absent(),
  val dateTime: CellValueHelper<String?> = CellValueHelper.absent(),
  val rating: CellValueHelper<Int?> = CellValueHelper.absent(),
  val phone: CellValueHelper<String?> = CellValueHelper.absent(),
  val email: CellValueHelper<String?> = CellValueHelper.absent(),
  val statusId: CellValueHelper<String?> = CellValueHelper.absent()
) : InputType {
  /**
   * Writes type first, then each defined field in declaration order. A field that is defined with
   * a null value still reaches the writer under its key, unlike an absent field, which is skipped.
   */
  override fun marshaller(): VariablesMarshaller = VariablesMarshaller { writer ->
    writer.writeString("type", type.rawValue)
    if (text.defined) {
      writer.writeString("text", text.value)
    }
    if (foreignRowIds.defined) {
      // A null list passes null instead of a list writer, so a null list and an empty list stay
      // distinct.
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
