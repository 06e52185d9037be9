/*
 * Module-internal ResponseFieldMapper that turns the reader into a TaskflowFragment.SubField
 * through its constructor, so each call returns a new SubField.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

internal class TaskflowFragmentSubFieldMapper : ResponseFieldMapper<TaskflowFragment.SubField> {
  public override fun map(reader: ResponseReader): TaskflowFragment.SubField {
    return TaskflowFragment.SubField(reader) }
  }
