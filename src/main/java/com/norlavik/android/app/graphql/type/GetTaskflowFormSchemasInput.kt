package com.norlavik.android.app.graphql.type

import i2.m_2
import k2.f_2

data class GetTaskflowFormSchemasInput(
  val workspaceId: String,
  val tableId: String,
  val formSchemaIds: List<String>
) : m_2 {
  override fun marshaller(): f_2 = f_2 { writer->
    writer.g("workspaceId", workspaceId)
    writer.g("tableId", tableId)
    // Ids go out in list order; an empty list makes no calls on listItemWriter.
    writer.c("formSchemaIds") { listItemWriter->
      formSchemaIds.forEach {
        listItemWriter.a(it)
      }
    }
  }
}
