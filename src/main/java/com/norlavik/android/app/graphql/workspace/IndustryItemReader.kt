package com.norlavik.android.app.graphql.workspace

import k2.o_2
import kotlin.Function1

class IndustryItemReader : Function1<o_2.b_2, GetRecommendedTemplatesQuery.Industry1>
     {
   /**
    * Passes the shared IndustryReader to reader.b instead of making one per item.
    */
   override fun invoke(reader: o_2.b_2):
      GetRecommendedTemplatesQuery.Industry1 = reader.b(IndustryReader.instance)


  companion object {
    val instance : IndustryItemReader = IndustryItemReader()
  }
}
