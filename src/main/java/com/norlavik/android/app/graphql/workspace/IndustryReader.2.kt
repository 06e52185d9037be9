package com.norlavik.android.app.graphql.workspace

import k2.o_2
import kotlin.Function1

class IndustryReader : Function1<o_2, GetRecommendedTemplatesQuery.Industry1> {
    /**
     * Stateless, so the shared instance serves every caller; parsing stays in Industry1.invoke.
     */
    override fun invoke(reader: o_2):
            GetRecommendedTemplatesQuery.Industry1 = GetRecommendedTemplatesQuery.Industry1.invoke(reader)

  companion object {
    val instance: IndustryReader = IndustryReader()
  }
}
