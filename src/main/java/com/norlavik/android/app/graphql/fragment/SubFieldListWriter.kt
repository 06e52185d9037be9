package com.norlavik.android.app.graphql.fragment

import k2.p_2

/**
 * Items are written in list order, each through its own marshaller().
 */
object SubFieldListWriter : Function2<List<TaskflowApprovalNode.SubField>?, p_2.b_2, Unit> {
  fun writeSubFields(list: List<TaskflowApprovalNode.SubField>?, listItemWriter: p_2.b_2) {
    // Null writes nothing, so null and empty lists give identical output.
    list?.forEach { listItemWriter.b(it.marshaller()) }
  }

  override operator fun invoke(list: List<TaskflowApprovalNode.SubField>?, listItemWriter: p_2.b_2) {
    writeSubFields(list, listItemWriter)
  }
}
