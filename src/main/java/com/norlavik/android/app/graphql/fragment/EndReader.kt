/*
 * Function form of TaskflowFragment.End construction, usable wherever a reader function for nested
 * objects is expected.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object EndReader : Function1<ResponseReader, TaskflowFragment.End> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.End = TaskflowFragment.End(reader)
}
