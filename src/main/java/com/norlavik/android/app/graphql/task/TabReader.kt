/*
 * Function object that constructs a Tab from a ResponseReader, used by TabListReader for each list
 * element.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Tab
import com.apollographql.apollo.api.internal.ResponseReader

public object TabReader : Function1<ResponseReader, Tab> {
  public override fun invoke(reader: ResponseReader): Tab = Tab(reader)
}
