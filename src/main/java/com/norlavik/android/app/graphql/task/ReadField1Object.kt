package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadField1Object : Function1<o_2.b_2, GetTaskflowTaskQuery.Field1>
    {
  override operator fun invoke(reader: o_2.b_2):
      GetTaskflowTaskQuery.Field1 = reader.b(ReadField1.instance)

  companion object {
    val instance: ReadField1Object = ReadField1Object()
  }
}
