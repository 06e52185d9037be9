/*
 * Adapts TaskflowFillInNode.invoke to ResponseFieldMapper, so one map call builds a complete
 * TaskflowFillInNode from the given reader.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object TaskflowFillInNodeMapper : ResponseFieldMapper<TaskflowFillInNode> {
  override fun map(reader: ResponseReader): TaskflowFillInNode =
      TaskflowFillInNode.invoke(reader)
}
