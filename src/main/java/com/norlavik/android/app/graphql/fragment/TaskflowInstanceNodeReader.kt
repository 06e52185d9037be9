/*
 * Function1 form of Node.invoke; TaskflowInstanceNodeListReader passes it to readObject for each
 * nodes list item.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object TaskflowInstanceNodeReader : Function1<ResponseReader, TaskflowInstance.Node> {
  override fun invoke(reader: ResponseReader): TaskflowInstance.Node =
      TaskflowInstance.Node.invoke(reader)
}
