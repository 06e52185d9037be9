/*
 * Maps a ResponseReader to TaskflowFragment.SecondaryField.Fragments by passing it unchanged to
 * that constructor, so this fieldless mapper does no reading of its own.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class SecondaryFieldFragmentsMapper : ResponseFieldMapper<TaskflowFragment.SecondaryField.Fragments> {
  public override fun map(reader: ResponseReader): TaskflowFragment.SecondaryField.Fragments {
    return TaskflowFragment.SecondaryField.Fragments(reader) }
  }
