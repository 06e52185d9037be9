package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Takes ResponseReader directly, with no ResponseReader.ListItemReader step like FieldReader has.
 */
internal object ExpirationReader : Function1<ResponseReader, TaskflowApprovalNode.Expiration> {
  override operator fun invoke(reader: ResponseReader): TaskflowApprovalNode.Expiration =
      TaskflowApprovalNode.Expiration.invoke(reader)
}
