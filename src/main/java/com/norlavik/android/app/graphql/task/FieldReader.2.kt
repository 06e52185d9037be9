package com.norlavik.android.app.graphql.task

import k2.o_2

/**
 * Wraps Field2.invoke as a Function1; FieldListReader passes this object to b.
 */
object FieldReader : Function1<o_2, GetTaskflowTaskQuery.Field2> {
  override fun invoke(reader: o_2): GetTaskflowTaskQuery.Field2 = GetTaskflowTaskQuery.Field2.invoke(reader)
}
