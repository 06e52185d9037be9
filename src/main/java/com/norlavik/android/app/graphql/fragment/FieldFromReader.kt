package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Builds the Field from o_2; serves as FieldReader's inner step.
 */
internal object FieldFromReader : Function1<o_2, TaskflowApprovalNode.Field> {
  override operator fun invoke(reader: o_2): TaskflowApprovalNode.Field =
      TaskflowApprovalNode.Field.invoke(reader)
}
