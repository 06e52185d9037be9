package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Single shared instance; the Node constructor does all field parsing.
 */
internal object NodeReader : Function1<ResponseReader, TaskflowFragment.Node> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.Node = TaskflowFragment.Node(reader)
}
