/*
 * Describes one filter on a column. The column id, filter type and condition are required. The id,
 * comparison value and option fields are wrapped in Apollo Input so they can be left absent.
 * Marshalling writes fields in declaration order, and enum-typed fields are sent as their rawValue
 * strings. FilterGroup embeds a list of these as its filters.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class FilterValue(
  val id: Input<String> = Input.absent(),
  val columnId: String,
  val filterType: FilterType,
  val filterCondition: FilterCondition,
  val dateComparisonOptions: Input<DateComparisonOptions> = Input.absent(),
  val attachmentFileTypeOptions: Input<AttachmentFileTypeOptions> = Input.absent(),
  val filterString: Input<Any> = Input.absent(),
  val filterByMe: Input<Boolean> = Input.absent(),
  val isGlobal: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Each Input field is written only when its b is true; columnId, filterType and
      // filterCondition are always written.
      if (id.defined) {
        writer.writeString("id", id.value)
      }
      writer.writeString("columnId", columnId)
      writer.writeString("filterType", filterType.rawValue)
      writer.writeString("filterCondition", filterCondition.rawValue)
      if (dateComparisonOptions.defined) {
        // A defined option holding null writes the key with a null value, whereas an absent one
        // leaves the key out.
        writer.writeString("dateComparisonOptions", dateComparisonOptions.value?.rawValue)
      }
      if (attachmentFileTypeOptions.defined) {
        writer.writeString("attachmentFileTypeOptions", attachmentFileTypeOptions.value?.rawValue)
      }
      if (filterString.defined) {
        // filterString is typed Any, so it goes through the FILTERSTRING custom scalar rather than
        // writeString. How it is encoded depends on the adapter registered for that type.
        writer.writeCustom("filterString", CustomType.FILTERSTRING, filterString.value)
      }
      if (filterByMe.defined) {
        writer.writeBoolean("filterByMe", filterByMe.value)
      }
      if (isGlobal.defined) {
        writer.writeBoolean("isGlobal", isGlobal.value)
      }
    }
  }
}
