package com.norlavik.android.app.graphql.fragment

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Reads SecondaryField's fragments through the Fragments reader constructor.
 */
internal class SecondaryFieldFragmentsMapper : ResponseFieldMapper<TaskflowFragment.SecondaryField.Fragments> {
  public override fun map(reader: ResponseReader): TaskflowFragment.SecondaryField.Fragments {
    return TaskflowFragment.SecondaryField.Fragments(reader) }
  }
