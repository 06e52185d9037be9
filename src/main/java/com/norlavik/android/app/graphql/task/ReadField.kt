/*
 * Exposes Field.invoke as a function value, so ReadFieldList can pass it to readObject for each
 * list item.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.ApproveTaskflowMutation.Field
import com.apollographql.apollo.api.internal.ResponseReader

object ReadField : (ResponseReader) -> Field {
  override fun invoke(reader: ResponseReader): Field = Field.invoke(reader)
}
