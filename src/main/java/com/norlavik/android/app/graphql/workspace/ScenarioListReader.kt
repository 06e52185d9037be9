/*
 * Reads one list element as a Scenario by opening it as an object and parsing it with
 * ScenarioReader.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object ScenarioListReader : (ResponseReader.ListItemReader) -> GetRecommendedTemplatesQuery.Scenario  {
  override fun invoke(reader: ResponseReader.ListItemReader): GetRecommendedTemplatesQuery.Scenario =
      reader.readObject(ScenarioReader)
}
