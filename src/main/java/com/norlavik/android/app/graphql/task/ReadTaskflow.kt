/*
 * Produces a Taskflow model from a response reader through the model's constructor, with one
 * shared instance kept in the companion.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

internal class ReadTaskflow : Function1<ResponseReader, GetTaskflowTaskQuery.Taskflow> {
  override operator fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Taskflow =
      GetTaskflowTaskQuery.Taskflow(reader)

  companion object {
    val instance: ReadTaskflow = ReadTaskflow()
  }
}
