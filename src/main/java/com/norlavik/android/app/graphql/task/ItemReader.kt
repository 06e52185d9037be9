package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Item
import k2.ResponseReader

public object ItemReader : Function1<ResponseReader, Item> {
  /**
   * ItemListReader calls this for each list element once readObject has opened it.
   */
  public override fun invoke(reader: ResponseReader): Item = Item(reader)
}
