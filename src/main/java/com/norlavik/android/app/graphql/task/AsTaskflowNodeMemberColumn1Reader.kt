/*
 * Wraps construction of AsTaskflowNodeMemberColumn1 from a ResponseReader in a function value that
 * other readers can pass around.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn1
import com.apollographql.apollo.api.internal.ResponseReader

internal val AsTaskflowNodeMemberColumn1Reader: (ResponseReader) -> AsTaskflowNodeMemberColumn1 =
    { reader ->
  AsTaskflowNodeMemberColumn1(reader)
}
