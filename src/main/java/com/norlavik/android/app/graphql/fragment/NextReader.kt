package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Direct ResponseReader read; parsing of Next belongs to Next's companion invoke.
 */
internal object NextReader : Function1<ResponseReader, TaskflowApprovalNode.Next> {
  override operator fun invoke(reader: ResponseReader): TaskflowApprovalNode.Next =
      TaskflowApprovalNode.Next.invoke(reader)
}
