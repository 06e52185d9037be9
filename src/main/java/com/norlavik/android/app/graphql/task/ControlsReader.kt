/*
 * Builds a Controls value directly from the given response reader, with no list or nested-object
 * step.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object ControlsReader : (ResponseReader) -> GetTaskflowTableDataQuery.Controls {
  override fun invoke(reader: ResponseReader): GetTaskflowTableDataQuery.Controls =
      GetTaskflowTableDataQuery.Controls(reader)
}
