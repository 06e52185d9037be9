package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Two-step read: ResponseReader.ListItemReader here, then FieldFromReader builds the Field.
 */
internal object FieldReader : Function1<ResponseReader.ListItemReader, TaskflowApprovalNode.Field> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): TaskflowApprovalNode.Field =
      reader.readObject<TaskflowApprovalNode.Field>(FieldFromReader)
}
