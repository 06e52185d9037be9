/*
 * Exposes AsTaskflowNodeMemberColumn parsing through Apollo's ResponseFieldMapper interface.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.AsTaskflowNodeMemberColumn
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class AsTaskflowNodeMemberColumnMapper : ResponseFieldMapper<AsTaskflowNodeMemberColumn> {
  /**
   * The companion invoke reads the fields and builds the object, and the mapper only passes the
   * reader on.
   */
  override fun map(reader: ResponseReader): AsTaskflowNodeMemberColumn =
      AsTaskflowNodeMemberColumn.invoke(reader)
}
