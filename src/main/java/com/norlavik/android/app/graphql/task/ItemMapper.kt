/*
 * ResponseFieldMapper adapter that creates an Item from whatever ResponseReader it is given,
 * keeping no state between calls.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Item
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ItemMapper : ResponseFieldMapper<Item> {
  public override fun map(reader: ResponseReader): Item = Item(reader)
}
