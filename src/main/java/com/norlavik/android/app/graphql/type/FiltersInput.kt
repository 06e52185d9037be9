package com.norlavik.android.app.graphql.type

import i2.l_2
import i2.m_2
import k2.f_2
import k2.g_2

data class FiltersInput(
  val filterValues: l_2<List<FilterValue>?> = l_2.c.a(),
  val operatorType: OperatorType
) : m_2 {
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      // Optional fields are only written when a value was supplied
      if (filterValues.b) {
        // A supplied null list makes let return null, so null is passed instead of a list writer.
        writer.b("filterValues", filterValues.a?.let { it ->
          object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              for (item in it) {
                listItemWriter.b(item.marshaller())
              }
            }
          }
        })
      }
      // Required, so it is written unconditionally as its rawValue.
      writer.g("operatorType", operatorType.rawValue)
    }
  }
}
