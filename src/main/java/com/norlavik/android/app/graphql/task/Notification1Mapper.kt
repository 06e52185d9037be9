/*
 * Exposes Notification1's invoke(reader) factory as an Apollo ResponseFieldMapper, for callers
 * that expect a mapper rather than a plain function.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Notification1
import com.apollographql.apollo.api.internal.ResponseFieldMapper

internal val Notification1Mapper: ResponseFieldMapper<Notification1> = ResponseFieldMapper {
      reader ->
    Notification1.invoke(reader)
  }
