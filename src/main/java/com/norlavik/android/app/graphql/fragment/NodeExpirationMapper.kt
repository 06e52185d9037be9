/*
 * Adapts TaskflowFillInNode.Expiration.Fragments.invoke to the ResponseFieldMapper interface, so
 * it can be passed wherever a field mapper is expected.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object NodeExpirationMapper : ResponseFieldMapper<TaskflowFillInNode.Expiration.Fragments> {
  override fun map(reader: ResponseReader): TaskflowFillInNode.Expiration.Fragments =
      TaskflowFillInNode.Expiration.Fragments.invoke(reader)
}
