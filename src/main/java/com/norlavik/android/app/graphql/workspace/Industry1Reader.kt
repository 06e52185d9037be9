/*
 * Function1 that parses a GetRecommendedTemplatesQuery.Industry1 through Industry1.invoke; the
 * companion's instance gives one shared object that callers can reuse.
 */
package com.norlavik.android.app.graphql.workspace

import kotlin.Function1
import com.apollographql.apollo.api.internal.ResponseReader

class Industry1Reader : Function1<ResponseReader, GetRecommendedTemplatesQuery.Industry1> {
    override fun invoke(reader: ResponseReader):
            GetRecommendedTemplatesQuery.Industry1 = GetRecommendedTemplatesQuery.Industry1.invoke(reader)

  companion object {
    val instance: Industry1Reader = Industry1Reader()
  }
}
