/*
 * Reads one Tab from a list element: readObject yields a nested reader that TabReader converts
 * into the Tab.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Tab
import com.apollographql.apollo.api.internal.ResponseReader

public object TabListReader : Function1<ResponseReader.ListItemReader, Tab> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Tab = reader.readObject<Tab> {
    TabReader(it)
  }
}
