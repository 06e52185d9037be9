package com.norlavik.android.app.graphql.fragment

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Builds Next from the reader; parsing is delegated to Next's reader constructor.
 */
internal class NextMapper : ResponseFieldMapper<TaskflowFragment.Next> {
  public override fun map(reader: ResponseReader): TaskflowFragment.Next {
    return TaskflowFragment.Next(reader) }
  }
