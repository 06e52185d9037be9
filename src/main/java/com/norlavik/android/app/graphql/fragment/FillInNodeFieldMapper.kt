package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeFieldMapper : ResponseFieldMapper<TaskflowFillInNode.Field> {
  /**
   * Delegates through FillInNodeFieldReader so single and list reads share one parsing path.
   */
  override fun map(reader: ResponseReader): TaskflowFillInNode.Field = FillInNodeFieldReader.invoke(reader)
}
