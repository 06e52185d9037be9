package com.norlavik.android.app.graphql.task

import k2.o_2

internal class ReadString : Function1<o_2.b_2, String> {
  override operator fun invoke(reader: o_2.b_2): String = reader.c()

  companion object {
    // Stateless, so this one shared instance can serve every String read.
    val instance: ReadString = ReadString()
  }
}
