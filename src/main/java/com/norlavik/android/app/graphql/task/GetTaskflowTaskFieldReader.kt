/*
 * Lambda form of the Field constructor; GetTaskflowTaskFieldListReader passes it to readObject for
 * each element.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Field
import com.apollographql.apollo.api.internal.ResponseReader

internal val GetTaskflowTaskFieldReader: (ResponseReader) -> Field = { reader ->
  Field(reader)
}
