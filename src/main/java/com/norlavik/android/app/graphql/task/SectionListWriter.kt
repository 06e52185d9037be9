/*
 * Writes Section values one by one, in list order, to a list-item writer using each section's
 * marshaller; invoke only forwards to writeSections.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Section
import com.apollographql.apollo.api.internal.ResponseWriter

public object SectionListWriter :
    Function2<List<Section>?, ResponseWriter.ListItemWriter, Unit> {
  public fun writeSections(sections: List<Section>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit {
    // A null list leaves the writer untouched.
    if (sections != null) {
      sections.forEach {
        listItemWriter.writeObject(it.marshaller())
      }
    }
  }

  public override fun invoke(sections: List<Section>?,
      listItemWriter: ResponseWriter.ListItemWriter): Unit {
    writeSections(sections, listItemWriter)
  }
}
