package com.norlavik.android.app.graphql.fragment

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Builds Style from the reader; Style1 has its own separate mapper.
 */
internal class StyleMapper : ResponseFieldMapper<TaskflowFragment.Style> {
  public override fun map(reader: ResponseReader): TaskflowFragment.Style {
    return TaskflowFragment.Style(reader) }
  }
