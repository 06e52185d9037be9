package com.norlavik.android.app.graphql.task

import k2.m_2
import k2.o_2

/**
 * Narrows map's return type to the error model while still satisfying m_2<Any>.
 */
class AsGetTaskflowTaskErrorMapper : m_2<Any> {
  override fun map(reader: o_2): GetTaskflowTaskQuery.AsGetTaskflowTaskError =
      GetTaskflowTaskQuery.AsGetTaskflowTaskError(reader)
}
