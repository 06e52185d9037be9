/*
 * Maps one reasons list item from its string form through safeValueOf; Field.invoke forces the
 * result non-null, so a null result there throws.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.type.TaskflowTaskInvalidFieldReason
import com.apollographql.apollo.api.internal.ResponseReader

object ReadReason : (ResponseReader.ListItemReader) -> TaskflowTaskInvalidFieldReason? {
  override fun invoke(reader: ResponseReader.ListItemReader): TaskflowTaskInvalidFieldReason? =
      TaskflowTaskInvalidFieldReason.safeValueOf(reader.readString())
}
