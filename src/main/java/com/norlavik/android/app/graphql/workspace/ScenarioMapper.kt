/*
 * Adapts Scenario parsing to Apollo's ResponseFieldMapper, delegating to the companion invoke of
 * Scenario with the same reader.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ScenarioMapper : ResponseFieldMapper<GetRecommendedTemplatesQuery.Scenario> {
  override fun map(reader: ResponseReader): GetRecommendedTemplatesQuery.Scenario =
      GetRecommendedTemplatesQuery.Scenario.invoke(reader)
}
