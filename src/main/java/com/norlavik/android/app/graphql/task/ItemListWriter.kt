/*
 * Writes a list of Item values to a list-item writer, one writeObject call per element using that
 * element's own marshaller, in list order.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Item
import com.apollographql.apollo.api.internal.ResponseWriter

public object ItemListWriter : Function2<List<Item>?, ResponseWriter.ListItemWriter, Unit> {
  public fun writeItems(items: List<Item>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
    // A null list writes nothing.
    if (items != null) {
      items.forEach {
        listItemWriter.writeObject(it.marshaller())
      }
    }
  }

  public override fun invoke(items: List<Item>?, listItemWriter: ResponseWriter.ListItemWriter):
      Unit {
    writeItems(items, listItemWriter)
  }
}
