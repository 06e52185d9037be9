package com.norlavik.android.app.graphql.type

import i2.l_2
import i2.m_2
import k2.f_2
import k2.g_2

data class FilterGroup(
  val operatorType: OperatorType,
  val filters: List<FilterValue>,
  val subGroups: l_2<List<FilterGroup>> = l_2.a()
) : m_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      writer.g("operatorType", operatorType.rawValue)
      // filters is always handed to the writer, even when the list is empty.
      writer.c("filters", object : Function1<g_2.b_2, Unit> {
        override fun invoke(listItemWriter: g_2.b_2) {
          filters.forEach {
            listItemWriter.b(it?.marshaller())
          }
        }
      })
      // subGroups is written only when subGroups.b is true; otherwise the key is left out.
      if (subGroups.b) {
        writer.b("subGroups", subGroups.a?.let { value ->
          object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              value.forEach {
                // Each nested group writes itself through its own marshaller, so groups nest to
                // any depth.
                listItemWriter.b(it?.marshaller())
              }
            }
          }
        })
      }
    }
  }
}
