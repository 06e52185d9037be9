package com.norlavik.android.app.graphql.fragment

import k2.p_2

object StringListWriter {
  public fun writeStrings(`data`: List<String>?, listItemWriter: p_2.b_2)
      {
    // A null list writes nothing; items are passed as they are.
    `data`?.forEach { value ->
      listItemWriter.a(value)
    }
  }
}
