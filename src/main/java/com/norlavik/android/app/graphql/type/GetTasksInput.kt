package com.norlavik.android.app.graphql.type

import h2.l_2
import h2.m_2
import j2.f_2
import j2.g_2

data class GetTasksInput(
  val workspaceId: String,
  val tableIds: l_2<List<String>> = l_2.c.a(),
) : m_2 {
  override fun marshaller(): f_2 = f_2 { writer ->
    writer.g("workspaceId", workspaceId)
    // tableIds is written only when its b flag is set; when b is set but a is null, null is passed
    // instead of a list writer.
    if (tableIds.b) {
      writer.c("tableIds", tableIds.a?.let { value ->
        g_2.c_2 { listItemWriter ->
          value.forEach { listItemWriter.a(it) }
        }
      })
    }
  }
}
