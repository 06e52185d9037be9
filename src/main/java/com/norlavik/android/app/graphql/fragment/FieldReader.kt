package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Two-step read: o_2.b_2 here, then FieldFromReader builds the Field.
 */
internal object FieldReader : Function1<o_2.b_2, TaskflowApprovalNode.Field> {
  override operator fun invoke(reader: o_2.b_2): TaskflowApprovalNode.Field =
      reader.b<TaskflowApprovalNode.Field>(FieldFromReader)
}
