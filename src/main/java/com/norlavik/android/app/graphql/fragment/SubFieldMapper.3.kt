package com.norlavik.android.app.graphql.fragment

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Builds SubField from the reader; parsing is delegated to its reader constructor.
 */
internal class SubFieldMapper : ResponseFieldMapper<TaskflowFragment.SubField> {
  public override fun map(reader: ResponseReader): TaskflowFragment.SubField {
    return TaskflowFragment.SubField(reader) }
  }
