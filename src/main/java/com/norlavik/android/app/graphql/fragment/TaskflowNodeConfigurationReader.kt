/*
 * Builds TaskflowFragment.TaskflowNodeConfiguration from a ResponseReader by passing the reader to
 * that class's constructor, exposed as a function for reading nested objects.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskflowNodeConfigurationReader :
    Function1<ResponseReader, TaskflowFragment.TaskflowNodeConfiguration> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.TaskflowNodeConfiguration =
      TaskflowFragment.TaskflowNodeConfiguration(reader)
}
