/*
 * Reads the current list item as an object and delegates decoding of that object's fields to
 * Receiver1Reader.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Receiver1
import com.apollographql.apollo.api.internal.ResponseReader

internal val Receiver1ListReader: (ResponseReader.ListItemReader) -> Receiver1 = { reader ->
  reader.readObject(Receiver1Reader)
}
