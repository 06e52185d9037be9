package com.norlavik.android.app.graphql.type

import i2.l_2
import i2.m_2
import k2.f_2
import k2.g_2

data class FilterValue(
  val id: l_2<String> = l_2.a(),
  val columnId: String,
  val filterType: FilterType,
  val filterCondition: FilterCondition,
  val dateComparisonOptions: l_2<DateComparisonOptions> = l_2.a(),
  val attachmentFileTypeOptions: l_2<AttachmentFileTypeOptions> = l_2.a(),
  val filterString: l_2<Any> = l_2.a(),
  val filterByMe: l_2<Boolean> = l_2.a(),
  val isGlobal: l_2<Boolean> = l_2.a()
) : m_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      // Each l_2 field is written only when its b is true; columnId, filterType and
      // filterCondition are always written.
      if (id.b) {
        writer.g("id", id.a)
      }
      writer.g("columnId", columnId)
      writer.g("filterType", filterType.rawValue)
      writer.g("filterCondition", filterCondition.rawValue)
      if (dateComparisonOptions.b) {
        // The ?. passes null on when a is null instead of skipping the key.
        writer.g("dateComparisonOptions", dateComparisonOptions.a?.rawValue)
      }
      if (attachmentFileTypeOptions.b) {
        writer.g("attachmentFileTypeOptions", attachmentFileTypeOptions.a?.rawValue)
      }
      if (filterString.b) {
        // filterString is typed Any, so it is written with d and the CustomType.FILTERSTRING tag
        // instead of g.
        writer.d("filterString", CustomType.FILTERSTRING, filterString.a)
      }
      if (filterByMe.b) {
        writer.h("filterByMe", filterByMe.a)
      }
      if (isGlobal.b) {
        writer.h("isGlobal", isGlobal.a)
      }
    }
  }
}
