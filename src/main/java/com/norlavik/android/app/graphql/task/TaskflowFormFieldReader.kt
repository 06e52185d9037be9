/*
 * Singleton Function1 that builds the TaskflowFormField fragment from a ResponseReader by calling
 * its reader-based constructor.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.fragment.TaskflowFormField
import com.apollographql.apollo.api.internal.ResponseReader

public object TaskflowFormFieldReader : Function1<ResponseReader, TaskflowFormField> {
  public override fun invoke(reader: ResponseReader): TaskflowFormField = TaskflowFormField(reader)
}
