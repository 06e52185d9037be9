/*
 * Function form of TaskflowFragment.Node construction; NodeListReader passes it to readObject for
 * each list element.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeReader : Function1<ResponseReader, TaskflowFragment.Node> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.Node = TaskflowFragment.Node(reader)
}
