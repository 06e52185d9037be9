/*
 * Function-object form of Scenario parsing, which ScenarioListReader passes to readObject for
 * every list element.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object ScenarioReader : (ResponseReader) -> GetRecommendedTemplatesQuery.Scenario  {
  override fun invoke(reader: ResponseReader): GetRecommendedTemplatesQuery.Scenario =
      GetRecommendedTemplatesQuery.Scenario.invoke(reader)
}
