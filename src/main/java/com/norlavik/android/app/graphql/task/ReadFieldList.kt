/*
 * Reads one element of the fields list as a nested object through ReadField;
 * AsTaskflowTaskInvalidFieldsError.invoke passes this to readList.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.ApproveTaskflowMutation.Field
import com.apollographql.apollo.api.internal.ResponseReader

object ReadFieldList : (ResponseReader.ListItemReader) -> Field {
  override fun invoke(reader: ResponseReader.ListItemReader): Field =
      reader.readObject(ReadField)
}
