/*
 * A function value that builds an Initiator from the ResponseReader, used by InitiatorListReader
 * for each list item.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Initiator
import com.apollographql.apollo.api.internal.ResponseReader

internal val InitiatorReader: (ResponseReader) -> Initiator = { reader ->
  Initiator(reader)
}
