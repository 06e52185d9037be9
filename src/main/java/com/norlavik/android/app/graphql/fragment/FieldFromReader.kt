package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds the Field from ResponseReader; serves as FieldReader's inner step.
 */
internal object FieldFromReader : Function1<ResponseReader, TaskflowApprovalNode.Field> {
  override operator fun invoke(reader: ResponseReader): TaskflowApprovalNode.Field =
      TaskflowApprovalNode.Field.invoke(reader)
}
