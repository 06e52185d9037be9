/*
 * Wraps Column's reader-based invoke as a function object so it can be passed to readObject.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object ColumnFromReader : (ResponseReader)->GetTasksListQuery.Column {
  override fun invoke(reader: ResponseReader): GetTasksListQuery.Column = GetTasksListQuery.Column.invoke(reader)

}
