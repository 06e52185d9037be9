package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Per-item step; each SubField is then built by SubFieldFromReader.
 */
internal object SubFieldListReader : Function1<o_2.b_2, TaskflowApprovalNode.SubField> {
  override operator fun invoke(reader: o_2.b_2): TaskflowApprovalNode.SubField =
      reader.b<TaskflowApprovalNode.SubField>(SubFieldFromReader)
}
