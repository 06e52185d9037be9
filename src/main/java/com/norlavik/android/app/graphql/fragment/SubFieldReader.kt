/*
 * Wraps TaskflowFillInNode.SubField.invoke as a function object, which SubFieldItemReader passes
 * to readObject for each element.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object SubFieldReader : Function1<ResponseReader, TaskflowFillInNode.SubField> {
  override fun invoke(reader: ResponseReader): TaskflowFillInNode.SubField =
      TaskflowFillInNode.SubField.invoke(reader)
}
