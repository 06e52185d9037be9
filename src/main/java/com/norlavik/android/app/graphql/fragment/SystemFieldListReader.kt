/*
 * Reads one list element as a nested object, delegating to SystemFieldReader to produce a
 * TaskflowFragment.SystemField.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object SystemFieldListReader : Function1<ResponseReader.ListItemReader, TaskflowFragment.SystemField> {
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFragment.SystemField =
      reader.readObject(SystemFieldReader)
}
