/*
 * Reads one list element by opening it as a nested object and delegating to ViewReader to build a
 * TaskflowFragment.View.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ViewListReader : Function1<ResponseReader.ListItemReader, TaskflowFragment.View> {
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFragment.View =
      reader.readObject(ViewReader)
}
