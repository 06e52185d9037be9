/*
 * Reads the current list item as an object and delegates decoding of that object's fields to
 * InitiatorReader.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Initiator
import com.apollographql.apollo.api.internal.ResponseReader

internal val InitiatorListReader: (ResponseReader.ListItemReader) -> Initiator = { reader ->
  reader.readObject(InitiatorReader)
}
