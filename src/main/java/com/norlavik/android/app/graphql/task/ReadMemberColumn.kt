/*
 * Wraps AsTaskflowNodeMemberColumn's companion invoke as a function value, on the same path as
 * AsTaskflowNodeMemberColumnMapper.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.AsTaskflowNodeMemberColumn
import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadMemberColumn : Function1<ResponseReader, AsTaskflowNodeMemberColumn> {
  /**
   * The reader passes through unchanged.
   */
  public override fun invoke(reader: ResponseReader): AsTaskflowNodeMemberColumn =
      AsTaskflowNodeMemberColumn.invoke(reader)
}
