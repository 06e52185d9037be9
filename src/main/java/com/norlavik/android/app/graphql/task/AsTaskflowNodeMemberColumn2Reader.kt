package com.norlavik.android.app.graphql.task

import k2.o_2

/**
 * The Function1 form of AsTaskflowNodeMemberColumn2.invoke, beside
 * AsTaskflowNodeMemberColumn2Mapper.
 */
object AsTaskflowNodeMemberColumn2Reader : Function1<o_2,
    GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn2> {
  override fun invoke(reader: o_2): GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn2 =
      GetTaskflowTaskQuery.AsTaskflowNodeMemberColumn2.invoke(reader)
}
