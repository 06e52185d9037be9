/*
 * Writes each string of a nullable list through the list item writer, in list order.
 */
package com.norlavik.android.app.graphql.workspace

import kotlin.Function2
import kotlin.Unit
import com.apollographql.apollo.api.internal.ResponseWriter

class ScenarioStringListWriter : Function2<List<String>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(scenarios: List<String>?,
    listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, and an empty one makes no calls either.
    if (scenarios != null)         for (scenarios_item in scenarios) {
      listItemWriter.writeString(scenarios_item)
    }
  }

  companion object {
    val instance: ScenarioStringListWriter = ScenarioStringListWriter()
  }
}
