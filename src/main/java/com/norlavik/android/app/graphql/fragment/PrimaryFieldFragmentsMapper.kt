/*
 * Maps a ResponseReader to TaskflowFragment.PrimaryField.Fragments by passing it as is to that
 * type's constructor; the mapper itself has no fields and reads nothing.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class PrimaryFieldFragmentsMapper : ResponseFieldMapper<TaskflowFragment.PrimaryField.Fragments> {
  public override fun map(reader: ResponseReader): TaskflowFragment.PrimaryField.Fragments {
    return TaskflowFragment.PrimaryField.Fragments(reader) }
  }
