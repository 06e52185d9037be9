/*
 * Reads one list element as a nested object, delegating to NodeReader to build each
 * TaskflowFragment.Node.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeListReader : Function1<ResponseReader.ListItemReader, TaskflowFragment.Node> {
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFragment.Node =
      reader.readObject(NodeReader)
}
