/*
 * Wraps Field.invoke as a stateless Function1; FillInNodeFieldMapper routes every map call through
 * this object.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeFieldReader : Function1<ResponseReader, TaskflowFillInNode.Field> {
  override fun invoke(reader: ResponseReader): TaskflowFillInNode.Field =
      TaskflowFillInNode.Field.invoke(reader)
}
