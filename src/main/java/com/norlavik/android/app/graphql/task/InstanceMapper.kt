/*
 * Lets Apollo parse an Instance through the ResponseFieldMapper interface.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Instance
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class InstanceMapper : ResponseFieldMapper<Instance> {
  /**
   * Follows the same construction path as ReadInstance, since both call the companion invoke.
   */
  override fun map(reader: ResponseReader): Instance = Instance.invoke(reader)
}
