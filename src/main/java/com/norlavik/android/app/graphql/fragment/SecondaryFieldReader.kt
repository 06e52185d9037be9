package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Single shared instance; the SecondaryField constructor does all field parsing.
 */
internal object SecondaryFieldReader : Function1<ResponseReader, TaskflowFragment.SecondaryField>
    {
  override fun invoke(reader: ResponseReader): TaskflowFragment.SecondaryField =
      TaskflowFragment.SecondaryField(reader)
}
