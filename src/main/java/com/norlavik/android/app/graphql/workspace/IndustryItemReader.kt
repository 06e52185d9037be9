package com.norlavik.android.app.graphql.workspace

import kotlin.Function1
import com.apollographql.apollo.api.internal.ResponseReader

class IndustryItemReader : Function1<ResponseReader.ListItemReader, GetRecommendedTemplatesQuery.Industry1>
     {
   /**
    * Passes the shared Industry1Reader to reader.readObject instead of making one per item.
    */
   override fun invoke(reader: ResponseReader.ListItemReader):
      GetRecommendedTemplatesQuery.Industry1 = reader.readObject(Industry1Reader.instance)


  companion object {
    val instance : IndustryItemReader = IndustryItemReader()
  }
}
