/*
 * Reads one Item out of a list: readObject on the list-item reader supplies a nested
 * ResponseReader, which ItemReader turns into the Item.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Item
import com.apollographql.apollo.api.internal.ResponseReader

public object ItemListReader : Function1<ResponseReader.ListItemReader, Item> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Item = reader.readObject<Item>
      {
    ItemReader(it)
  }
}
