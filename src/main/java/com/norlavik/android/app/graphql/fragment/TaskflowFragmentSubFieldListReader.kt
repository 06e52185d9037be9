package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as a nested object through TaskflowFragmentSubFieldReader.
 */
internal object TaskflowFragmentSubFieldListReader : Function1<ResponseReader.ListItemReader, TaskflowFragment.SubField>
    {
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFragment.SubField =
      reader.readObject(TaskflowFragmentSubFieldReader)
}
