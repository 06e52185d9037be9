package com.norlavik.android.app.graphql.workspace

import k2.o_2
import kotlin.Function1

class OptionalStringFieldReader : Function1<o_2.b_2, String>
     {
    /**
     * Typed as non-null String and reads exactly as StringFieldReader does.
     */
    override fun invoke(reader: o_2.b_2): String = reader.c()

  companion object {
    val instance : OptionalStringFieldReader = OptionalStringFieldReader()
  }
}
