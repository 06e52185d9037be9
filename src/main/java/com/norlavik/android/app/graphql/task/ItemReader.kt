/*
 * Singleton Function1 that turns a ResponseReader into an Item by calling the reader-based
 * constructor.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Item
import com.apollographql.apollo.api.internal.ResponseReader

public object ItemReader : Function1<ResponseReader, Item> {
  public override fun invoke(reader: ResponseReader): Item = Item(reader)
}
