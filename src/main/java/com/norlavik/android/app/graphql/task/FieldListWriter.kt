package com.norlavik.android.app.graphql.task

import k2.p_2

object FieldListWriter : Function2<List<GetTaskflowTaskQuery.Field2>?, p_2.b_2, kotlin.Unit> {
  override fun invoke(list: List<GetTaskflowTaskQuery.Field2>?,
      listItemWriter: p_2.b_2) {
    // A null list is treated like an empty one, and no b calls are made.
    if (list != null) { for (item in list) { listItemWriter.b(item.marshaller()) } }
  }
}
