package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Reads each nodes list item as an object through NodeReader.
 */
object NodeListReader : Function1<ResponseReader.ListItemReader, TaskflowInstance.Node> {
  override fun invoke(p1: ResponseReader.ListItemReader): TaskflowInstance.Node = p1.readObject(NodeReader)
}
