package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Single shared instance; the SubField constructor does all field parsing.
 */
internal object SubFieldReader : Function1<ResponseReader, TaskflowFragment.SubField> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.SubField =
      TaskflowFragment.SubField(reader)
}
