/*
 * Builds one GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn from a ResponseReader by calling that
 * type's invoke, and adds no state or checks of its own.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The Function1 form of AsTaskflowNodeMemberColumn.invoke, beside the ResponseFieldMapper-based
 * AsTaskflowNodeMemberColumnMapper.
 */
object AsTaskflowNodeMemberColumnReader : Function1<ResponseReader,
    GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn> {
  override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn =
      GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn.invoke(reader)
}
