/*
 * Adapts TaskflowApprovalNode.Expiration.Fragments' invoke to ResponseFieldMapper, so an
 * Expiration's fragments can be read through a mapper instance.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ExpirationFragmentsMapper : ResponseFieldMapper<TaskflowApprovalNode.Expiration.Fragments> {
  override fun map(reader: ResponseReader): TaskflowApprovalNode.Expiration.Fragments =
      TaskflowApprovalNode.Expiration.Fragments.invoke(reader)
}
