package com.norlavik.android.app.graphql.task

import k2.o_2

/**
 * The Function1 form of AsTaskflowSubject2.invoke, beside the m_2-based AsTaskflowSubject2Mapper.
 */
object AsTaskflowSubject2Reader : Function1<o_2, GetTaskflowTaskQuery.AsTaskflowSubject2>
    {
  override fun invoke(reader: o_2): GetTaskflowTaskQuery.AsTaskflowSubject2 =
      GetTaskflowTaskQuery.AsTaskflowSubject2.invoke(reader)
}
