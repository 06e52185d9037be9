/*
 * Adapts Industry parsing to Apollo's ResponseFieldMapper, the same delegation that IndustryReader
 * offers as a function value.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class IndustryMapper : ResponseFieldMapper<GetRecommendedTemplatesQuery.Industry> {
  override fun map(reader: ResponseReader): GetRecommendedTemplatesQuery.Industry =
      GetRecommendedTemplatesQuery.Industry.invoke(reader)
}
