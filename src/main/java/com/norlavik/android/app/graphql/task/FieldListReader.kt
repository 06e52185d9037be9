package com.norlavik.android.app.graphql.task

import k2.o_2

/**
 * Per-item reader for Field2 lists, declared nullable although FieldReader itself is not.
 */
object FieldListReader : Function1<o_2.b_2, GetTaskflowTaskQuery.Field2?> {
  override
      fun invoke(reader: o_2.b_2): GetTaskflowTaskQuery.Field2? =
      reader.b(FieldReader)
}
