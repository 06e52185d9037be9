/*
 * Adapts SubField parsing to ResponseFieldMapper by passing the reader straight to SubFieldReader
 * and returning its result.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeSubFieldMapper : ResponseFieldMapper<TaskflowFillInNode.SubField> {
  override fun map(reader: ResponseReader): TaskflowFillInNode.SubField =
      SubFieldReader.invoke(reader)
}
