/*
 * Wraps Instance's companion invoke as a function value.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Instance
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ReadInstanceList uses it to parse each list item.
 */
internal object ReadInstance : Function1<ResponseReader, Instance> {
  public override fun invoke(reader: ResponseReader): Instance = Instance.invoke(reader)
}
