/*
 * Stateless ResponseFieldMapper for Expiration that matches ExpirationReader, since both call
 * Expiration's invoke.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ExpirationMapper : ResponseFieldMapper<TaskflowApprovalNode.Expiration> {
  override fun map(reader: ResponseReader): TaskflowApprovalNode.Expiration =
      TaskflowApprovalNode.Expiration.invoke(reader)
}
