package com.norlavik.android.app.graphql.fragment

import k2.p_2

object FieldListWriter {
  public fun writeFields(`data`: List<TaskflowApprovalNode.Field>?,
      listItemWriter: p_2.b_2) {
    // A null list writes nothing; an empty one makes no calls either.
    `data`?.forEach { value ->
      listItemWriter.b(value.marshaller())
    }
  }
}
