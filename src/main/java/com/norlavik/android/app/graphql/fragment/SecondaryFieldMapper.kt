/*
 * Serves as the ResponseFieldMapper for TaskflowFragment.SecondaryField, handing each reader
 * straight to its constructor and keeping no fields between calls.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class SecondaryFieldMapper : ResponseFieldMapper<TaskflowFragment.SecondaryField> {
  public override fun map(reader: ResponseReader): TaskflowFragment.SecondaryField {
    return TaskflowFragment.SecondaryField(reader) }
  }
