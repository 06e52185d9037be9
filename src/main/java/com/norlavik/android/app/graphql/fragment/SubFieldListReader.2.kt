package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Reads one list element as a nested object through SubFieldReader.
 */
internal object SubFieldListReader : Function1<ResponseReader.ListItemReader, TaskflowFragment.SubField>
    {
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowFragment.SubField =
      reader.readObject(SubFieldReader)
}
