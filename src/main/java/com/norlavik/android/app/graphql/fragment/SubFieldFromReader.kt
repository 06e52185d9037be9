package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Builds one SubField from o_2; serves as SubFieldListReader's inner step.
 */
internal object SubFieldFromReader : Function1<o_2, TaskflowApprovalNode.SubField> {
  override operator fun invoke(reader: o_2): TaskflowApprovalNode.SubField =
      TaskflowApprovalNode.SubField.invoke(reader)
}
