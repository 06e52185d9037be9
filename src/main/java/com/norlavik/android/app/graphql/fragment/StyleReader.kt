/*
 * Wraps TaskflowFillInNode.Style.invoke as a function object, which StyleMapper delegates to for
 * each style read.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object StyleReader : Function1<ResponseReader, TaskflowFillInNode.Style> {
  override fun invoke(reader: ResponseReader): TaskflowFillInNode.Style =
      TaskflowFillInNode.Style.invoke(reader)
}
