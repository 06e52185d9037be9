/*
 * Wraps Next.invoke as a stateless Function1; FillInNodeNextMapper routes every map call through
 * this object.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object FillInNodeNextReader : Function1<ResponseReader, TaskflowFillInNode.Next> {
  override fun invoke(reader: ResponseReader): TaskflowFillInNode.Next =
      TaskflowFillInNode.Next.invoke(reader)
}
