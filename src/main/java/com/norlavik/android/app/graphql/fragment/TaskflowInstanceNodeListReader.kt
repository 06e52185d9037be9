package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads each nodes list item as an object through TaskflowInstanceNodeReader.
 */
object TaskflowInstanceNodeListReader : Function1<ResponseReader.ListItemReader, TaskflowInstance.Node> {
  override fun invoke(p1: ResponseReader.ListItemReader): TaskflowInstance.Node = p1.readObject(TaskflowInstanceNodeReader)
}
