/*
 * Parses one entry of an Apollo response list as a Node object.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Node
import com.apollographql.apollo.api.internal.ResponseReader

/** Reads one list item as a [Node] object. */
internal object ReadNodeList : Function1<ResponseReader.ListItemReader, Node> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Node = reader.readObject<Node> {
      // ReadNode receives the item's object reader and passes it to Node's companion invoke.
      ReadNode.invoke(it)
  }
}
