/*
 * Builds TaskflowFragment.AsTaskflowParallelNode from an Apollo ResponseReader by passing the
 * reader to its constructor; this mapper adds no reading logic.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsTaskflowParallelNodeMapper : ResponseFieldMapper<TaskflowFragment.AsTaskflowParallelNode>
    {
  override fun map(reader: ResponseReader): TaskflowFragment.AsTaskflowParallelNode =
      TaskflowFragment.AsTaskflowParallelNode(reader)
}
