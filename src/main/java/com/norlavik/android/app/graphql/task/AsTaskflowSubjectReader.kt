package com.norlavik.android.app.graphql.task

import k2.o_2

/**
 * The Function1 form of AsTaskflowSubject.invoke, beside the m_2-based AsTaskflowSubjectMapper.
 */
object AsTaskflowSubjectReader : Function1<o_2, GetTaskflowTaskQuery.AsTaskflowSubject>
    {
  override fun invoke(reader: o_2): GetTaskflowTaskQuery.AsTaskflowSubject =
      GetTaskflowTaskQuery.AsTaskflowSubject.invoke(reader)
}
