package com.norlavik.android.app.graphql.fragment

import k2.o_2

/**
 * Declared non-null String, so callers never receive null from this reader.
 */
internal object StringReader : Function1<o_2.b_2, String> {
  override operator fun invoke(reader: o_2.b_2): String = reader.c()
}
