package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object FieldMapper : ResponseFieldMapper<TaskflowFillInNode.Field> {
  /**
   * Delegates through FieldReader so single and list reads share one parsing path.
   */
  override fun map(reader: ResponseReader): TaskflowFillInNode.Field = FieldReader.invoke(reader)
}
