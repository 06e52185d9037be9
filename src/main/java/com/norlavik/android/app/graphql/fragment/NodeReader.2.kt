package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Function adapter that forwards readObject calls to Node.invoke.
 */
object NodeReader : Function1<ResponseReader, TaskflowInstance.Node> {
  override fun invoke(reader: ResponseReader): TaskflowInstance.Node =
      TaskflowInstance.Node.invoke(reader)
}
