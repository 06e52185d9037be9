package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Single shared instance; the TaskflowPermissionConfiguration constructor does the parsing.
 */
internal object TaskflowPermissionConfigurationReader :
    Function1<ResponseReader, TaskflowFragment.TaskflowPermissionConfiguration> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.TaskflowPermissionConfiguration =
      TaskflowFragment.TaskflowPermissionConfiguration(reader)
}
