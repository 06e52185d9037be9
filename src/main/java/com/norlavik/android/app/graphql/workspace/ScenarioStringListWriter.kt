package com.norlavik.android.app.graphql.workspace

import k2.p_2
import kotlin.Function2
import kotlin.Unit

class ScenarioStringListWriter : Function2<List<String>?, p_2.b_2, Unit> {
    override fun invoke(scenarios: List<String>?,
    listItemWriter: p_2.b_2) {
    // A null list writes nothing; otherwise each item is passed on in list order.
    if (scenarios != null)         for (scenarios_item in scenarios) {
      listItemWriter.a(scenarios_item)
    }
  }

  companion object {
    val instance: ScenarioStringListWriter = ScenarioStringListWriter()
  }
}
