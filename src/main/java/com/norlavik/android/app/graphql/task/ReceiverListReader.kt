/*
 * Reads the current list item as an object and delegates decoding of that object's fields to
 * ReceiverReader.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Receiver
import com.apollographql.apollo.api.internal.ResponseReader

internal val ReceiverListReader: (ResponseReader.ListItemReader) -> Receiver = { reader ->
  reader.readObject(ReceiverReader)
}
