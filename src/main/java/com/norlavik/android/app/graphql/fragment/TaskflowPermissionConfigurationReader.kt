/*
 * Builds TaskflowFragment.TaskflowPermissionConfiguration from a ResponseReader by passing the
 * reader to its constructor, packaged as a reader function for nested objects.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object TaskflowPermissionConfigurationReader :
    Function1<ResponseReader, TaskflowFragment.TaskflowPermissionConfiguration> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.TaskflowPermissionConfiguration =
      TaskflowFragment.TaskflowPermissionConfiguration(reader)
}
