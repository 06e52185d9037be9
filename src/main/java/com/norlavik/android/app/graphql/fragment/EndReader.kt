package com.norlavik.android.app.graphql.fragment

import k2.ResponseReader

/**
 * Single shared instance; the End constructor does all field parsing.
 */
internal object EndReader : Function1<ResponseReader, TaskflowFragment.End> {
  override fun invoke(reader: ResponseReader): TaskflowFragment.End = TaskflowFragment.End(reader)
}
