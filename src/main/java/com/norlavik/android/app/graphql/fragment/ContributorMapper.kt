/*
 * Maps an Apollo ResponseReader to TaskflowFragment.Contributor by passing the reader to that
 * class's constructor, which reads the fields.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ContributorMapper : ResponseFieldMapper<TaskflowFragment.Contributor> {
  override fun map(reader: ResponseReader): TaskflowFragment.Contributor =
      TaskflowFragment.Contributor(reader)
}
