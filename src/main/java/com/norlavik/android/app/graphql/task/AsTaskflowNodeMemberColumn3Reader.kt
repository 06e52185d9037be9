/*
 * Wraps construction of AsTaskflowNodeMemberColumn3 from a ResponseReader in a function value that
 * other readers can pass around.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn3
import com.apollographql.apollo.api.internal.ResponseReader

internal val AsTaskflowNodeMemberColumn3Reader: (ResponseReader) -> AsTaskflowNodeMemberColumn3 =
    { reader ->
  AsTaskflowNodeMemberColumn3(reader)
}
