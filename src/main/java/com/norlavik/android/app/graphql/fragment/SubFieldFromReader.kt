package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds one SubField from ResponseReader; serves as SubFieldListReader's inner step.
 */
internal object SubFieldFromReader : Function1<ResponseReader, TaskflowApprovalNode.SubField> {
  override operator fun invoke(reader: ResponseReader): TaskflowApprovalNode.SubField =
      TaskflowApprovalNode.SubField.invoke(reader)
}
