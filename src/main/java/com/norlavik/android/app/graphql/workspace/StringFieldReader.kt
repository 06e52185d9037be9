package com.norlavik.android.app.graphql.workspace

import k2.o_2
import kotlin.Function1

class StringFieldReader : Function1<o_2.b_2, String> {
    /**
     * Returns reader.c() as is; nothing here trims, checks or defaults it.
     */
    override fun invoke(reader: o_2.b_2): String = reader.c()

  companion object {
    val instance = StringFieldReader()
  }
}
